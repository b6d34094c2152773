/*
 * A ScrollView subclass that forwards the two standard constructors. It declares the
 * ScrollViewListener callback shape, which receives the view plus the new and old x and y scroll
 * positions.
 */
package com.mividex.playpoly.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 标题栏渐变用的ScrollView，滚动位置交给 ScrollViewListener
 */
public class GradationScrollView extends ScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    public GradationScrollView(Context context) {
        super(context);
    }

    public GradationScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
