/*
 * Checks the bar search screen with a located city seeded in preferences before the screen is
 * built. A typed query must open SearchActivity with search_name, show in the history list after a
 * pause and resume, and leave it when its row's delete is tapped. The guess-you-like list must
 * load one bar and open it with member_id "2".
 */
package com.mividex.playpoly.activity.natives;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mividex.base.tools.PreferenceUtils;
import com.mividex.playpoly.R;
import com.mividex.playpoly.Screens;
import com.mividex.playpoly.activity.h5.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Searching bars in the located city: a search opens the results and stays in the history until
 * deleted; guess-you-like opens its bar.
 */
public class SearchMainActivityTest extends Screens {

    @Test
    public void searchIsRememberedAndGuessLikeOpensItsBar() {
        // The city AMap located, as LocationHelper stores it
        PreferenceUtils.putString("app_info", "current_city_code", "020");
        PreferenceUtils.putString("app_info", "current_lon", "113.33");
        PreferenceUtils.putString("app_info", "current_lat", "23.12");
        // setup() runs the screen through create and resume at once, so the three values above
        // must be stored first.
        ActivityController<SearchMainActivity> controller = Robolectric.buildActivity(SearchMainActivity.class).setup();
        SearchMainActivity search = controller.get();

        ((EditText) search.findViewById(R.id.et_input_search)).setText("蓝调");
        search.findViewById(R.id.iv_search).performClick();
        Intent results = next();
        assertEquals(SearchActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("蓝调", results.getStringExtra("search_name"));
        // The history is read only after pause and resume, so the check covers the list as it
        // stands on resume rather than as first built.
        controller.pause().resume();
        ListView history = (ListView) ((ViewGroup) search.findViewById(R.id.search_content_show_ll))
                .findViewById(R.id.rl_recyclerView_history);
        // getView with a null convertView inflates a fresh row for position 0, the only query
        // searched.
        ViewGroup row = (ViewGroup) history.getAdapter().getView(0, null, history);
        assertEquals("蓝调", ((TextView) row.findViewById(R.id.tv_search)).getText().toString());
        row.findViewById(R.id.ib_delete).performClick();
        // The delete must empty the adapter on its own, with no further lifecycle call.
        assertEquals(0, history.getAdapter().getCount());

        // The best rated bar of the city: 星空 Lounge
        RecyclerView like = search.findViewById(R.id.rl_recyclerView_like);
        // The like list fills later than the screen, so its single item is awaited.
        await(() -> like.getAdapter().getItemCount() == 1);
        row(like, 0).performClick();
        // Here member_id is read as a String extra.
        assertEquals("2", next().getStringExtra("member_id"));
    }
}
