package com.mividex.playpoly.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mividex.playpoly.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The party QR list turns one page (the list's width) per swipe and reports the page it lands on.
 */
public class PagingScrollHelperTest extends Screens {

    @Test
    public void onePagePerSwipe() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(300, 300));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 5;
            }
        });
        activity.setContentView(list, new ViewGroup.LayoutParams(600, 300));
        PagingScrollHelper helper = new PagingScrollHelper();
        helper.setUpRecycleView(list);
        final List<Integer> pages = new ArrayList<>();
        helper.setOnPageChangeListener(new PagingScrollHelper.onPageChangeListener() {
            @Override
            public void onPageChange(int index) {
                pages.add(index);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, helper.getPageCount());

        swipe(list, 20000);
        assertEquals(600, list.computeHorizontalScrollOffset());
        swipe(list, 20000);
        assertEquals(900, list.computeHorizontalScrollOffset());
        swipe(list, -20000);
        assertEquals(600, list.computeHorizontalScrollOffset());
        helper.scrollToPosition(0);
        assertEquals(0, list.computeHorizontalScrollOffset());
        assertEquals("[1, 2, 1, 0]", pages.toString());
    }

    private static void swipe(RecyclerView list, int velocityX) {
        list.fling(velocityX, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
