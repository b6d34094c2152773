/*
 * Overrides measurement so the list's height is capped at 300dp unless the parent requires an
 * exact height; taller content then scrolls inside the list.
 */
package com.mividex.playpoly.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 限制最大高度的RecyclerView，超出时在列表内滚动
 */
public class MaxHeightRecyclerView extends RecyclerView {

    /**
     * 最大高度（dp）
     */
    private static final int MAX_HEIGHT = 300;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int maxHeight = (int) (MAX_HEIGHT * getResources().getDisplayMetrics().density);
        int heightMode = MeasureSpec.getMode(heightSpec);
        // An EXACTLY spec, such as a fixed layout_height, is passed through unchanged and the cap
        // does not apply.
        if (heightMode == MeasureSpec.EXACTLY) {
            super.onMeasure(widthSpec, heightSpec);
            return;
        }
        if (heightMode == MeasureSpec.AT_MOST) {
            // Under AT_MOST the smaller limit wins: at density 2.0 the cap is 600 px, so a 400 px
            // parent limit gives 400 and a 900 px one gives 600. An UNSPECIFIED spec gets the cap
            // alone.
            maxHeight = Math.min(maxHeight, MeasureSpec.getSize(heightSpec));
        }
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }
}
