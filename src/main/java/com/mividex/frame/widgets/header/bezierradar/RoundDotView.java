/*
 * Draws seven dots in a row. The fraction spreads them apart and, past one, lifts them, while the
 * view's height sets their size and fade.
 */
package com.mividex.frame.widgets.header.bezierradar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.view.View;

import com.mividex.base.tools.DensityUtils;

public class RoundDotView extends View {

    private Paint mPath;
    private float mRadius;
    private int num = 7;
    private float fraction;


    public RoundDotView(Context context) {
        super(context);
        mPath = new Paint();
        mPath.setAntiAlias(true);
        mPath.setColor(Color.WHITE);
        mRadius = DensityUtils.dp2px(7);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(
                resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    public void setDotColor(@ColorInt int color) {
        mPath.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // This is integer division, so a width of 700 gives a step of 100 pixels.
        float step = width / num;

        // With fraction 2 and width 700 this is 200 - 100/2 = 150, so the spread grows more slowly
        // once fraction passes 1.
        float dx = fraction * step - (fraction > 1 ? (fraction - 1) * (width / num) / fraction : 0);
        float dy = height - (fraction > 1 ? (fraction - 1) * height / 2 / fraction : 0);

        for (int i = 0; i < num; i++) {
            // This centres the indices on zero, from -3 to 3, so alpha runs from 255 in the middle
            // to about 36 at each end.
            float value = 1 + i - (1f + num) / 2f;
            float alpha = 255 * (1 - 2 * (Math.abs(value) / num));
            float px2dp = DensityUtils.px2dp(height);
            // This factor and the radius factor both rise from 0 toward 1 as the height in dp
            // grows, so a short view draws small, faint dots.
            float v = (float) (1.0 - 1.0 / (Math.pow(px2dp / 800.0 + 1, 15)));
            mPath.setAlpha((int) (alpha * v));
            float radius = mRadius * (1 - 1 / (px2dp / 10 + 1));
            canvas.drawCircle(width / 2 - radius / 2 + dx * value, dy / 2, radius, mPath);
        }

    }

    public void setFraction(float fraction) {
        this.fraction = fraction;
    }
}
