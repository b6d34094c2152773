/*
 * Base for RecyclerView dividers: it holds a divider drawable and its thickness, and offers grid
 * helpers that report the column count and whether a position sits in the last column or last row,
 * so subclasses can skip the right or bottom edge there. The helpers handle only GridLayoutManager
 * and StaggeredGridLayoutManager. With any other layout manager, getSpanCount returns -1 and both
 * edge tests return false.
 */
package com.mividex.base.adapter.decoration;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

public abstract class BaseDecoration extends RecyclerView.ItemDecoration {

    /**
     * Single-entry attribute array naming the platform listDivider theme attribute.
     */
    public static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    public Drawable mDivider;
    public int mDividerHeight = 1;//分割线高度，默认为1px
    /**
     * RecyclerView的LayoutManager为GridLayoutManager，获取列数
     *
     * @param parent
     * @return
     */
    public int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();
        }
        return spanCount;
    }

    /**
     * For a grid or a vertical staggered grid, items fill rows left to right, so pos is in the
     * last column when pos+1 is a multiple of spanCount. Example: span 3 and pos 5 give 6 % 3 ==
     * 0, so the result is true. spanCount must be non-zero, because the modulo throws
     * ArithmeticException on zero.
     */
    public boolean isLastColum(RecyclerView parent, int pos, int spanCount,
                                  int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if ((pos + 1) % spanCount == 0)// 如果是最后一列，则不需要绘制右边
            {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0)// 如果是最后一列，则不需要绘制右边
                {
                    return true;
                }
            } else {
                // A horizontal staggered grid fills columns of spanCount items. Rounding down
                // (one whole column back when the count is exact) finds where the last column
                // starts. Example: 7 items, span 3 gives 6, so
                // positions 6 and up are the last column.
                childCount = childCount - (childCount % spanCount == 0 ? spanCount : childCount % spanCount);
                if (pos >= childCount)// 如果是最后一列，则不需要绘制右边
                    return true;
            }
        }
        return false;
    }

    /**
     * Both the total row count and the current row are computed before the layout check, so a zero
     * spanCount throws here whatever the layout manager is.
     */
    public boolean isLastRaw(RecyclerView parent, int pos, int spanCount,
                                int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int childCount1 = 0;
        int curRow = 0;
        // Ceiling of childCount / spanCount, which is the number of rows. Example: 7 items with
        // span 3 gives 2 + 1 = 3 rows.
        if (childCount % spanCount == 0) {
            childCount1 = childCount / spanCount;
        } else {
            childCount1 = childCount / spanCount + 1;
        }
        // One-based row of pos, also rounded up. Example: pos 6 with span 3 gives 7 / 3 + 1 = 3,
        // which is not less than 3 rows, so it counts as the last row.
        if ((pos + 1) % spanCount == 0) {
            curRow = (pos + 1) / spanCount;
        } else {
            curRow = (pos + 1) / spanCount + 1;
        }
        if (layoutManager instanceof GridLayoutManager) {
            if (curRow >= childCount1)// 如果是最后一行，则不需要绘制底部
                return true;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if (curRow >= childCount1)// 如果是最后一行，则不需要绘制底部
                    return true;
            } else {
                // In a horizontal staggered grid the axes swap, so a position that closes a group
                // of spanCount counts as the bottom edge.
                if ((pos + 1) % spanCount == 0)// 如果是最后一行，则不需要绘制底部
                {
                    return true;
                }
            }
        }
        return false;
    }

}
