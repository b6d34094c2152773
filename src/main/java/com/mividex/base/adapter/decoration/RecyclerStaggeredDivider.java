/*
 * Gives every staggered-grid item the same offsets: half the space on each side, so neighbours add
 * up to one full space, and a full space below.
 */
package com.mividex.base.adapter.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 瀑布流条目间距
 */
public class RecyclerStaggeredDivider extends RecyclerView.ItemDecoration {

    private int mSpace;

    /**
     * @param space 间距，px
     */
    public RecyclerStaggeredDivider(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 相邻两列各留一半，合起来为一个间距
        outRect.left = mSpace / 2;
        outRect.right = mSpace / 2;
        // There is no top offset, so the first row sits flush with the list top. Integer halving
        // drops a pixel for odd values: 5 gives 2 on each side.
        outRect.bottom = mSpace;
    }
}
