/*
 * Refresh-header view for SmartRefreshLayout that draws nothing itself and passes progress colours
 * on to its parent.
 */
package com.mividex.frame.widgets.views;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * SmartRefreshLayout的刷新头：刷新时显示的Material圆形进度，颜色设置给所在的刷新布局
 */
public class MaterialHeader extends View {

    public MaterialHeader(Context context) {
        super(context);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColorSchemeColors(int... colors) {
        // Colours apply only when the direct parent is a SwipeRefreshLayout; otherwise the call
        // does nothing.
        if (getParent() instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout) getParent()).setColorSchemeColors(colors);
        }
    }
}
