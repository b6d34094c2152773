/*
 * setViewPager stores the dot count and the pager's current item modulo that count, then listens
 * for page selections to move the highlight and redraw. onDraw centres mCount dots horizontally;
 * each dot's radius is a quarter of the view height, and neighbouring centres are four radii
 * apart.
 */
package com.mividex.playpoly.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.mividex.playpoly.R;

/**
 * 轮播图的圆点指示器：count个圆点居中排列，当前页（position % count）的圆点高亮
 */
public class ViewPagerIndicator extends View {

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCount;
    private int mSelected;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager, int count) {
        mCount = count;
        // The modulo maps a looping pager's large item index onto a dot: item 7 with 3 dots
        // selects dot 1. A count of 0 skips the modulo, avoiding division by zero.
        mSelected = count > 0 ? viewPager.getCurrentItem() % count : 0;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mCount > 0) {
                    mSelected = position % mCount;
                    invalidate();
                }
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 4f;
        float gap = radius * 4;
        // The centres span gap × (count − 1). With width 200 and height 20, the radius is 5 and
        // the gap 20, so three dots sit at 80, 100 and 120.
        float start = (getWidth() - gap * (mCount - 1)) / 2;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(ContextCompat.getColor(getContext(), i == mSelected ? R.color.colorMain : R.color.white));
            canvas.drawCircle(start + gap * i, getHeight() / 2f, radius, mPaint);
        }
    }
}
