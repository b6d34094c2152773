/*
 * Subclass of the frame library's FadingScrollView that only forwards the two standard View
 * constructors and adds no behaviour.
 */
package com.mividex.playpoly.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 滚动时渐显标题栏的ScrollView，同 frame 的 FadingScrollView
 */
public class FadingScrollView extends com.mividex.frame.widgets.views.FadingScrollView {

    public FadingScrollView(Context context) {
        super(context);
    }

    public FadingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
