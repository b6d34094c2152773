/*
 * Wheel picker that draws strings around a centre selection band and can wrap from the last item
 * back to the first. Its state is positon, the index the wheel is anchored at, plus totalScrollY,
 * the pixel offset from that anchor. Drags add to totalScrollY directly, while flings give the
 * velocity to a LoopTimerTask that a Timer runs every 20 ms. settleScroll snaps the offset to
 * whole rows and posts to the LoopHandler, and notifyItemSelected passes getSelectedItem to the
 * listener.
 */
package com.mividex.frame.widgets.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.mividex.frame.widgets.interfaces.LoopListener;
import com.mividex.frame.widgets.utils.LoopHandler;
import com.mividex.frame.widgets.utils.LoopTimerTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 滚轮选择控件
 */
public class LoopView extends View {

    private static final int ITEMS_VISIBLE = 5;     // 可见条目数

    public Handler handler;
    public int totalScrollY;                        // 相对positon滚动的距离
    public boolean isLoop = true;                   // 是否循环
    public int positon;                             // 初始选中项
    public float lineSpacingMultiplier = 2.0F;      // 行高 = 文字高度 * 倍数
    public int textHeight;                          // 文字高度
    /**
     * setList replaces this reference without copying. An empty list makes onDraw draw nothing and
     * getSelectedItem return 0.
     */
    public List<String> arrayList = new ArrayList<>();

    private LoopListener mListener;
    private GestureDetector mGestureDetector;
    private Timer mTimer;
    private Paint mPaintCenter;
    private Paint mPaintOuter;
    private Paint mPaintLine;
    private float mLastY;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new LoopHandler(this);
        // Text height is 16sp converted to pixels. It must be set before createPaint runs, because
        // all three paints and the row height are derived from it.
        textHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        mPaintCenter = createPaint(0xff333333);
        mPaintOuter = createPaint(0xffafafaf);
        mPaintLine = createPaint(0xffd5d5d5);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Any running fling timer is cancelled before a new one starts, so only one task
                // moves the wheel. Returning true makes onTouchEvent skip its own switch for this
                // event.
                cancelTimer();
                mTimer = new Timer();
                mTimer.schedule(new LoopTimerTask(LoopView.this, velocityY, mTimer), 0, 20);
                return true;
            }
        });
    }

    private Paint createPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(textHeight);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    public void setListener(LoopListener listener) {
        mListener = listener;
    }

    public void setNotLoop() {
        isLoop = false;
    }

    public void setList(List<String> list) {
        arrayList = list;
        positon = 0;
        totalScrollY = 0;
        invalidate();
    }

    /**
     * 设置选中项，稍后通知监听
     */
    public void setCurrentItem(int item) {
        positon = item;
        totalScrollY = 0;
        invalidate();
        handler.sendEmptyMessage(3000);
    }

    /**
     * @return 当前选中项的下标
     */
    public int getSelectedItem() {
        if (arrayList.isEmpty()) return 0;
        // Rounds the scroll to whole rows. For example, with 64px rows, totalScrollY 100 is about
        // 1.56 rows and rounds to 2, so positon 3 selects index 5.
        int index = positon + Math.round(totalScrollY / getItemHeight());
        // The double modulo keeps negative indices in range, so -1 with 10 items gives 9. Without
        // looping, the index is clamped to 0..size-1.
        return isLoop ? (index % arrayList.size() + arrayList.size()) % arrayList.size()
                : Math.max(0, Math.min(arrayList.size() - 1, index));
    }

    public void notifyItemSelected() {
        if (mListener != null && !arrayList.isEmpty()) {
            mListener.onItemSelect(getSelectedItem());
        }
    }

    /**
     * 滚动停止后对齐到最近的条目，再通知选中项
     */
    public static void settleScroll(LoopView loopView) {
        float itemHeight = loopView.getItemHeight();
        // Snaps to the nearest row. Without looping, the row offset is clamped so that positon +
        // index stays within the list; for example, positon 2 in 5 items allows -2..2.
        int index = Math.round(loopView.totalScrollY / itemHeight);
        if (!loopView.isLoop) {
            index = Math.max(-loopView.positon, Math.min(loopView.arrayList.size() - 1 - loopView.positon, index));
        }
        // This makes totalScrollY a whole number of rows, apart from int truncation, so onDraw's
        // leftover offset becomes about 0.
        loopView.totalScrollY = (int) (index * itemHeight);
        loopView.invalidate();
        loopView.handler.sendEmptyMessage(3000);
    }

    private float getItemHeight() {
        return lineSpacingMultiplier * textHeight;
    }

    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for ITEMS_VISIBLE rows of height, bounded by the parent's spec.
        int height = (int) (getItemHeight() * ITEMS_VISIBLE);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (arrayList.isEmpty()) return;
        float itemHeight = getItemHeight();
        float centerY = getHeight() / 2F;
        // scrolled is the number of whole rows moved, truncated toward zero, and offset is the
        // remaining pixels. For example, 150px with 96px rows gives 1 row and 54px.
        int scrolled = (int) (totalScrollY / itemHeight);
        float offset = totalScrollY - scrolled * itemHeight;
        // 选中区域上下两条线
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, mPaintLine);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, mPaintLine);
        // Draws rows -3 to +3, one beyond each visible edge, so rows partly scrolled into view
        // still appear.
        for (int i = -ITEMS_VISIBLE / 2 - 1; i <= ITEMS_VISIBLE / 2 + 1; i++) {
            int index = positon + scrolled + i;
            if (isLoop) {
                index = (index % arrayList.size() + arrayList.size()) % arrayList.size();
            } else if (index < 0 || index >= arrayList.size()) {
                continue;
            }
            float y = centerY + i * itemHeight - offset;
            // Only the row whose centre lies within half a row of the middle uses the dark centre
            // paint.
            Paint paint = Math.abs(y - centerY) < itemHeight / 2 ? mPaintCenter : mPaintOuter;
            canvas.drawText(arrayList.get(index), getWidth() / 2F, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mGestureDetector.onTouchEvent(event)) return true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelTimer();
                mLastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up lowers getRawY, so totalScrollY grows and later items move
                // to the centre. Each delta is truncated to int.
                totalScrollY += (int) (mLastY - event.getRawY());
                mLastY = event.getRawY();
                invalidate();
                break;
            default:
                // Every other action, including ACTION_UP and ACTION_CANCEL, posts message 2000 to
                // the handler.
                handler.sendEmptyMessage(2000);
                break;
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelTimer();
        super.onDetachedFromWindow();
    }
}
