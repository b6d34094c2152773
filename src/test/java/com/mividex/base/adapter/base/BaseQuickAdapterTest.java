/*
 * Checks the quick adapter on a Robolectric RecyclerView: the header, item and child click
 * reporting, the empty view, and the load-more footer's loading, failed and ended states. setUp
 * binds two items, "a" and "b", into a share-menu row. Each test reads rows through child, which
 * lays the list out at 480x800 so adapter changes appear as views. Extending Screens, each test
 * starts from the shared seeded state and ends with its cleanup.
 */
package com.mividex.base.adapter.base;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mividex.frame.R;
import com.mividex.playpoly.Screens;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

public class BaseQuickAdapterTest extends Screens {

    private RecyclerView recyclerView;
    private BaseQuickAdapter<String, BaseViewHolder> adapter;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // A set-up empty activity hosts the list so the list is attached to a window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(recyclerView);
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.dialog_share_menu_item, new ArrayList<>(Arrays.asList("a", "b"))) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // Registers the logo as a child view whose taps go to the item-child listener.
                helper.setText(R.id.dialog_share_menu_item_name, item).addOnClickListener(R.id.dialog_share_menu_item_logo);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    private View child(int index) {
        // Measures and lays out on every call, so rows read after an adapter change reflect it.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);
        return recyclerView.getChildAt(index);
    }

    private String name(int index) {
        return ((TextView) child(index).findViewById(R.id.dialog_share_menu_item_name)).getText().toString();
    }

    @Test
    public void showsItemsHeaderAndEmptyViewAndReportsClicksWithDataPositions() {
        View header = new View(recyclerView.getContext());
        adapter.addHeaderView(header);
        // The header is wrapped in a container row at position 0, which moves the data rows to
        // positions 1 and 2.
        assertSame(header, ((android.view.ViewGroup) child(0)).getChildAt(0));
        assertEquals("a", name(1));
        assertEquals("b", name(2));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(BaseQuickAdapter<String, ? extends BaseViewHolder> a, View view, int position) {
                events.add("item " + a.getItem(position));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener<String>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<String, ? extends BaseViewHolder> a, View view, int position) {
                events.add("child " + a.getItem(position));
            }
        });
        // Listeners get data positions: tapping row 2 yields getItem(1), "b", and the logo in row
        // 1 yields getItem(0), "a".
        child(2).performClick();
        child(1).findViewById(R.id.dialog_share_menu_item_logo).performClick();
        assertEquals("[item b, child a]", events.toString());

        View empty = new View(recyclerView.getContext());
        adapter.setEmptyView(empty);
        // With null data and an empty view set, the list keeps a single row holding the empty
        // view, and the header row is gone.
        adapter.setNewData(null);
        child(0);
        assertEquals(1, recyclerView.getChildCount());
        assertSame(empty, ((android.view.ViewGroup) child(0)).getChildAt(0));
    }

    @Test
    public void requestsMoreAtTheEndAndShowsTheLoadMoreStates() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                events.add("more");
            }
        }, recyclerView);
        // With two items and no header, row 2 is the footer; laying it out is what starts the
        // load-more request.
        View footer = child(2);
        // The listener is checked only after the main looper runs, where the request is handled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[more]", events.toString());
        assertEquals(View.VISIBLE, footer.findViewById(com.mividex.base.R.id.default_load_more_loading).getVisibility());

        adapter.loadMoreFail();
        footer = child(2);
        assertEquals(View.VISIBLE, footer.findViewById(com.mividex.base.R.id.default_load_more_fail).getVisibility());
        // Tapping the failed footer asks again; the second request shows up after a relayout and a
        // looper run.
        footer.performClick();
        child(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[more, more]", events.toString());

        adapter.loadMoreEnd();
        footer = child(2);
        // After loadMoreEnd the end view replaces the loading view, and later layouts and looper
        // runs bring no further request.
        assertEquals(View.VISIBLE, footer.findViewById(com.mividex.base.R.id.default_load_more_end).getVisibility());
        assertEquals(View.GONE, footer.findViewById(com.mividex.base.R.id.default_load_more_loading).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[more, more]", events.toString());
    }
}
