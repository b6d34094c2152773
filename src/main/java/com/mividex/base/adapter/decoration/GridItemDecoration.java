/*
 * Offsets grid items so that every column ends up the same width. Each gap between neighbouring
 * columns is split between them, and outer margins can be added.
 */
package com.mividex.base.adapter.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格条目间距，每列宽度相同
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpanCount;
    private int mSpacing;
    private boolean mIncludeEdge;

    /**
     * @param spanCount   列数
     * @param spacing     间距，px
     * @param includeEdge 四周是否也留间距
     */
    public GridItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        mSpanCount = spanCount;
        mSpacing = spacing;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The column is derived from the adapter position, which matches the layout only when
        // every item spans one column.
        int column = position % mSpanCount;
        // 每列左右间距之和相同，列宽才一致
        if (mIncludeEdge) {
            // Example: spanCount 3, spacing 30 with edges gives columns 0, 1 and 2 left 30, 20, 10
            // and right 10, 20, 30, each summing 40.
            outRect.left = mSpacing - column * mSpacing / mSpanCount;
            outRect.right = (column + 1) * mSpacing / mSpanCount;
            if (position < mSpanCount) outRect.top = mSpacing;
            outRect.bottom = mSpacing;
        } else {
            // Without edges, spanCount 3 and spacing 30 give left 0, 10, 20 and right 20, 10, 0,
            // so each inner gap totals 30 and each column gives up 20.
            outRect.left = column * mSpacing / mSpanCount;
            outRect.right = mSpacing - (column + 1) * mSpacing / mSpanCount;
            // Only rows after the first get top space, so the first row stays flush.
            if (position >= mSpanCount) outRect.top = mSpacing;
        }
    }
}
