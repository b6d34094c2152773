/*
 * Read-only View that draws five circles, each 12dp across, with centres two diameters apart. Each
 * circle is painted in the fineline colour, then partly overpainted in the main colour through a
 * clip rectangle whose width is that star's share of the clamped mark.
 */
package com.mividex.playpoly.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.mividex.playpoly.R;

/**
 * 只读评分条：5颗星（圆点），按分数填色，小数部分填一部分
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mStarSize;
    private float mStarMark;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStarSize = 12 * getResources().getDisplayMetrics().density;
    }

    /**
     * 评分 0-5
     */
    public void setStarMark(float mark) {
        mStarMark = Math.max(0, Math.min(STAR_COUNT, mark));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The desired size is five slots, each two star sizes wide, by one star size high;
        // resolveSize then fits it to the parent's spec.
        setMeasuredDimension(resolveSize((int) (mStarSize * 2 * STAR_COUNT), widthMeasureSpec),
                resolveSize((int) mStarSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = mStarSize / 2;
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = mStarSize * 2 * i + radius;
            mPaint.setColor(ContextCompat.getColor(getContext(), R.color.fineline));
            canvas.drawCircle(cx, radius, radius, mPaint);
            // For mark 3.4, stars 0 to 2 get fill 1, star 3 gets 0.4, and star 4 gets -0.6, which
            // skips the overpaint.
            float fill = Math.min(1, mStarMark - i);
            if (fill > 0) {
                // save and restore limit the clip to this star, so the next circle is drawn
                // unclipped.
                canvas.save();
                canvas.clipRect(cx - radius, 0, cx - radius + mStarSize * fill, mStarSize);
                mPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorMain));
                canvas.drawCircle(cx, radius, radius, mPaint);
                canvas.restore();
            }
        }
    }
}
