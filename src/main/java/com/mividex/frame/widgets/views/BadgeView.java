/*
 * Draws a red rounded badge showing a count, capped as "99+", and attaches it to another view's
 * top-right corner by wrapping that view in a new FrameLayout. The setters change the paint or the
 * translation and request layout, so onMeasure can size the pill from the text metrics and onDraw
 * can paint it. Touch handling records where the finger went down. When the finger lifts farther
 * away than the badge's width, the badge hides itself and notifies the drag listener.
 */
package com.mividex.frame.widgets.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mividex.frame.widgets.interfaces.Badge;

/**
 * 数字角标，绑定到目标控件的右上角；拖出角标后角标消失
 */
public class BadgeView extends View implements Badge {

    private int mBadgeNumber;
    /**
     * View given to bindTarget; it is handed back to the drag listener together with this badge.
     */
    private View mTargetView;
    private OnDragStateChangedListener mDragStateChangedListener;
    private Paint mBackgroundPaint;
    private Paint mTextPaint;
    private RectF mRect = new RectF();
    /**
     * Raw screen coordinates of the last ACTION_DOWN. Raw values do not depend on this view's
     * position or translation, so they stay comparable with the ACTION_UP point.
     */
    private float mDownX, mDownY;

    public BadgeView(Context context) {
        super(context);
        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundPaint.setColor(0xffe84e40);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // Default text size is 11sp. This call must come after mTextPaint is created because
        // setBadgeTextSize writes into it.
        setBadgeTextSize(11, true);
    }

    private String getBadgeText() {
        return mBadgeNumber > 99 ? "99+" : String.valueOf(mBadgeNumber);
    }

    /**
     * 0时隐藏角标
     */
    @Override
    public Badge setBadgeNumber(int number) {
        mBadgeNumber = number;
        setVisibility(number == 0 ? GONE : VISIBLE);
        // The measured width depends on the text, for example going from 9 to 10 or to "99+", so a
        // layout pass is needed as well as a redraw.
        requestLayout();
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        // When isSpValue is true, the size is converted from sp to pixels with the display
        // metrics; otherwise it is used as pixels.
        mTextPaint.setTextSize(isSpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()) : size);
        requestLayout();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        float density = isDpValue ? getResources().getDisplayMetrics().density : 1;
        // X is negated so a positive offset moves the badge left, inward from the end-aligned
        // corner, while Y moves it down. For example, offsets 2 and 2 dp at density 3 shift it 6px
        // left and 6px down.
        setTranslationX(-offsetX * density);
        setTranslationY(offsetY * density);
        return this;
    }

    /**
     * 目标控件换成一个FrameLayout，里面放目标控件和角标
     */
    @Override
    public Badge bindTarget(View targetView) {
        mTargetView = targetView;
        ViewGroup parent = (ViewGroup) targetView.getParent();
        // If the target has no parent yet, nothing is wrapped and the badge is not added to any
        // hierarchy.
        if (parent != null) {
            int index = parent.indexOfChild(targetView);
            ViewGroup.LayoutParams params = targetView.getLayoutParams();
            parent.removeView(targetView);
            FrameLayout container = new FrameLayout(getContext());
            // The container reuses the target's index and layout params so it takes the target's
            // place. Inside the container the target keeps only its width and height.
            container.addView(targetView, new FrameLayout.LayoutParams(params.width, params.height));
            // Added after the target so it draws on top, pinned to the container's top end corner.
            container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
            parent.addView(container, index, params);
        }
        return this;
    }

    @Override
    public Badge setOnDragStateChangedListener(OnDragStateChangedListener listener) {
        mDragStateChangedListener = listener;
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        int height = (int) (metrics.descent - metrics.ascent);
        // Height is the font's ascent-to-descent span. Width is the text width plus half the
        // height, but never less than the height, so one digit gives a circle and longer text a
        // pill. For example, height 40 with text 50px wide gives width 70.
        int width = Math.max(height, (int) mTextPaint.measureText(getBadgeText()) + height / 2);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        // A corner radius of half the height makes both ends fully round.
        canvas.drawRoundRect(mRect, getHeight() / 2F, getHeight() / 2F, mBackgroundPaint);
        // Ascent is negative, so subtracting the average of ascent and descent moves the baseline
        // down just enough to centre the glyphs vertically.
        canvas.drawText(getBadgeText(), getWidth() / 2F, getHeight() / 2F - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                break;
            // For example, lifting 30px right and 40px below the down point is a distance of 50,
            // which hides any badge narrower than 50px.
            case MotionEvent.ACTION_UP:
                // 拖出角标自身大小以外才算拖出
                if (Math.hypot(event.getRawX() - mDownX, event.getRawY() - mDownY) > getWidth()) {
                    setVisibility(GONE);
                    if (mDragStateChangedListener != null) {
                        mDragStateChangedListener.onDragStateChanged(OnDragStateChangedListener.STATE_SUCCEED, this, mTargetView);
                    }
                }
                break;
            default:
                break;
        }
        // Returning true for every action keeps the gesture's later events, including ACTION_UP,
        // coming to this view.
        return true;
    }
}
