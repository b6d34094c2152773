package com.mividex.playpoly.fragment.playpoly;

import static com.mividex.playpoly.fragment.H5CommonFragmentTest.async;
import static com.mividex.playpoly.fragment.H5CommonFragmentTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;

import com.mividex.frame.widgets.views.ShareView;
import com.mividex.playpoly.R;
import com.mividex.playpoly.Screens;
import com.mividex.playpoly.activity.h5.LoginActivity;
import com.mividex.playpoly.activity.h5.PartyDetailsActivity;
import com.mividex.playpoly.activity.h5.SpecialDetailsActivity;
import com.mividex.playpoly.activity.natives.LookShopMapActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The party and special detail pages: their header's favourite and share, and their own jumps.
 */
public class H5CommonPartyFragmentTest extends Screens {

    /** The party page as the party list opens it: a favourite before login asks for login; after it, the favourite shows; the page opens the order and the map. */
    @Test
    public void partyPageFavouritesAndOpensOrderAndMap() {
        Activity party = start(PartyDetailsActivity.class, new Intent().putExtra("party_id", 1));
        party.findViewById(R.id.iv_thumbs_up).performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        login("13800000001");
        party.findViewById(R.id.iv_thumbs_up).performClick();
        await(party, R.drawable.icon_thumbs_up_color);

        WebView page = page(party);
        async(page, "1", "jumpToNativeView", "{\"viewName\":\"partyOrder\",\"id\":\"1\"}");
        assertEquals("1", next().getStringExtra("id"));
        async(page, "2", "jumpToNativeView", "{\"viewName\":\"map\",\"name\":\"Bar\",\"longitude\":\"113.3\",\"latitude\":\"23.1\"}");
        Intent map = next();
        assertEquals(LookShopMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("Bar", map.getStringExtra("member_name"));
        // the map navigates to it by the name it reads
        assertEquals("Bar", map.getStringExtra("addres"));
        assertEquals("23.1", map.getStringExtra("latitude"));
    }

    /** A favourite shows on the special page, and share offers its link. */
    @Test
    public void specialPageShowsItsFavouriteAndShares() {
        login("13800000001");
        Activity special = start(SpecialDetailsActivity.class, new Intent().putExtra("detail_id", 1).putExtra("type", 1));
        // the special's own state first, so it can't answer after the favourite
        quiet();
        special.findViewById(R.id.iv_thumbs_up).performClick();
        await(special, R.drawable.icon_thumbs_up_color);
        special.findViewById(R.id.iv_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareView);
    }

    private static void await(Activity activity, int icon) {
        ImageView thumbs = activity.findViewById(R.id.iv_thumbs_up);
        Screens.await(() -> shadowOf(thumbs.getDrawable()).getCreatedFromResId() == icon);
    }
}
