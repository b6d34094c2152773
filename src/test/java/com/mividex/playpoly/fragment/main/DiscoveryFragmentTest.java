/*
 * One test opens the Discovery tab, waits for the first page, and taps a row into party details.
 * It then drives paging and reloading through the fragment's own callbacks: onLoadMoreSuccess, a
 * posted PartyOrSubjectEvent and the pull-to-refresh listener. Last, it reopens the tab offline to
 * read the cached first page and the network banner. discoveryList starts a new main screen on
 * each call, so the offline check runs on a fresh fragment.
 */
package com.mividex.playpoly.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mividex.playpoly.R;
import com.mividex.playpoly.evnet.PartyOrSubjectEvent;
import com.mividex.playpoly.Screens;
import com.mividex.playpoly.activity.h5.PartyDetailsActivity;
import com.mividex.playpoly.activity.natives.MainActivity;
import com.mividex.playpoly.adapter.DiscoveryAdapter;
import com.mividex.playpoly.bean.entities.ItemDiscovery;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;

/**
 * The discovery feed from the Discovery tab against the backend stand-in.
 */
public class DiscoveryFragmentTest extends Screens {

    @Test
    public void feedPagesRefreshesOpensAPartyAndComesFromTheCacheOffline() {
        RecyclerView list = discoveryList();
        DiscoveryAdapter adapter = (DiscoveryAdapter) list.getAdapter();
        // The first page holds 4 items.
        await(() -> adapter.getData().size() == 4);
        // newest first: the party two days ahead
        ItemDiscovery first = adapter.getData().get(0);
        assertEquals(2, first.getType());
        // Row 1 shows data item 0: the party id checked below is item 0's, so rows sit one ahead
        // of the data.
        row(list, 1).performClick();
        Intent party = next();
        assertEquals(PartyDetailsActivity.class.getName(), party.getComponent().getClassName());
        assertEquals(first.getId(), party.getIntExtra("party_id", 0));

        // a further page adds to the rows shown; a pull reloads the first page alone
        DiscoveryFragment fragment = (DiscoveryFragment) ReflectionHelpers.getField(list.getContext(), "mDiscovery");
        // Fed straight in as page 2 with one item, so 4 + 1 = 5 rows.
        fragment.onLoadMoreSuccess(new ArrayList<>(adapter.getData().subList(0, 1)), 2);
        assertEquals(5, adapter.getData().size());
        // a favourite on a party page reloads the first page, and paging starts again from it
        EventBus.getDefault().post(new PartyOrSubjectEvent());
        quiet();
        assertEquals(4, adapter.getData().size());
        // The event reload also resets paging, so the next load asks for page 2 again.
        assertEquals(1, (int) ReflectionHelpers.getField(fragment, "mCurrentPage"));
        // Grows the list to 5 again, so the refresh below has to shrink it.
        fragment.onLoadMoreSuccess(new ArrayList<>(adapter.getData().subList(0, 1)), 2);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.getParent();
        // Set first so the wait on isRefreshing ends only when the fragment itself stops the
        // spinner.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> !refresh.isRefreshing());
        // Back from 5 to the first page's 4.
        assertEquals(4, adapter.getData().size());

        // offline the last first page comes from the cache
        offline();
        list = discoveryList();
        assertEquals(4, ((DiscoveryAdapter) list.getAdapter()).getData().size());
        // Three parents up from the list is the fragment root that holds the network banner.
        View root = (View) list.getParent().getParent().getParent();
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_layout_network).getVisibility());
    }

    private static RecyclerView discoveryList() {
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.main_tab_discovery).performClick();
        // Runs the tab switch and its first load before the list is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(R.id.rl_list_type);
    }
}
