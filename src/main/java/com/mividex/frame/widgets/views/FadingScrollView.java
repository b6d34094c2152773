/*
 * Scroll container that fades one view in as the content scrolls, using another view's height as
 * the fade distance. Alpha only changes once both views are set and the height view has a nonzero
 * laid-out height.
 */
package com.mividex.frame.widgets.views;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 滚动时渐显指定控件：滚过高度控件的高度时完全显示
 */
public class FadingScrollView extends NestedScrollView {

    private View mFadingView;
    private View mFadingHeightView;

    public FadingScrollView(Context context) {
        super(context);
    }

    public FadingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFadingView(View view) {
        mFadingView = view;
    }

    public void setFadingHeightView(View view) {
        mFadingHeightView = view;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mFadingView != null && mFadingHeightView != null && mFadingHeightView.getHeight() > 0) {
            // Alpha is the scroll offset divided by that height, capped at 1. For example, with a
            // 200px height view, scrolling 50px gives 0.25.
            mFadingView.setAlpha(Math.min(1F, (float) t / mFadingHeightView.getHeight()));
        }
    }
}
