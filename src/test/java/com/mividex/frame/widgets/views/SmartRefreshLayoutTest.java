/*
 * Checks that a pull-down gesture on SmartRefreshLayout starts exactly one refresh, that the
 * layout itself is passed to the listener, and that finishRefresh ends the refreshing state. The
 * spinner animates through drawing, so the test moves the main looper's clock and draws frames by
 * hand with draw.
 */
package com.mividex.frame.widgets.views;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.mividex.frame.widgets.listener.OnRefreshListener;
import com.mividex.frame.widgets.listener.RefreshLayout;
import com.mividex.playpoly.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

public class SmartRefreshLayoutTest extends Screens {

    @Test
    public void pullingDownCallsTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SmartRefreshLayout layout = new SmartRefreshLayout(activity);
        // A plain child gives the layout content to pull.
        layout.addView(new View(activity));
        activity.setContentView(layout);
        final List<RefreshLayout> refreshed = new ArrayList<>();
        layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshed.add(refreshlayout);
            }
        });
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 800);

        // Every event carries this same timestamp.
        long time = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // 25 moves in 20-pixel steps from 120 to 600, a 500-pixel drag down from the touch at y
        // 100.
        for (int y = 120; y <= 600; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 100, 600, 0));
        // the spinner's animation runs as the layout is drawn; the listener is called after its last frame
        draw(layout);
        // Moves the looper clock one second so the animation reaches its last frame.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        draw(layout);
        draw(layout);

        assertEquals(1, refreshed.size());
        assertSame(layout, refreshed.get(0));
        layout.finishRefresh();
        assertFalse(layout.isRefreshing());
    }

    /**
     * Robolectric draws no frames by itself: draws one as the window would, at the current time.
     */
    private static void draw(View view) {
        // The view reads mDrawingTime as the frame time; setting it to the looper clock's now lets
        // animations advance.
        ReflectionHelpers.setField(ReflectionHelpers.getField(view, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
        // Draws into a throwaway bitmap of the layout's size.
        view.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
    }
}
