/*
 * Custom View that draws two round-capped arcs on the same rectangle: a fineline-coloured
 * background arc of 270°, and a main-coloured arc whose sweep scales with the clamped progress.
 * setProgress and setOnCenterDraw store their value and invalidate, so the change shows on the
 * next onDraw. After both arcs are drawn, an optional OnCenterDraw callback paints the centre,
 * given the arc rectangle, its centre point, the stroke width and the progress.
 */
package com.mividex.playpoly.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.mividex.playpoly.R;

/**
 * 圆弧进度条：270°的底弧上画出 progress/100 的进度弧，中间内容交给 OnCenterDraw
 */
public class ArcProgress extends View {

    /**
     * Canvas angles run clockwise from 3 o'clock, so the arc starts at the lower left and the 270°
     * sweep ends at the lower right, leaving a gap at the bottom.
     */
    private static final float START_ANGLE = 135;
    private static final float SWEEP_ANGLE = 270;
    private static final int MAX = 100;

    public interface OnCenterDraw {
        void draw(Canvas canvas, RectF rect, float x, float y, float storkeWidth, int progress);
    }

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();
    private float mStrokeWidth;
    private int mProgress;
    private OnCenterDraw mOnCenterDraw;

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An 8dp stroke in pixels, for example 24 px at density 3.0.
        mStrokeWidth = 8 * getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(mStrokeWidth);
    }

    public void setOnCenterDraw(OnCenterDraw onCenterDraw) {
        mOnCenterDraw = onCenterDraw;
        invalidate();
    }

    /**
     * 进度 0-100，超出时取边界值
     */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the path, so insetting the rectangle by half its width keeps
        // the whole stroke inside the padding.
        float half = mStrokeWidth / 2;
        mRect.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.fineline));
        canvas.drawArc(mRect, START_ANGLE, SWEEP_ANGLE, false, mPaint);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorMain));
        // SWEEP_ANGLE is a float, so the sweep is computed in floating point: progress 50 gives
        // 135°, and 0 gives an empty arc.
        canvas.drawArc(mRect, START_ANGLE, SWEEP_ANGLE * mProgress / MAX, false, mPaint);
        if (mOnCenterDraw != null) {
            mOnCenterDraw.draw(canvas, mRect, mRect.centerX(), mRect.centerY(), mStrokeWidth, mProgress);
        }
    }
}
