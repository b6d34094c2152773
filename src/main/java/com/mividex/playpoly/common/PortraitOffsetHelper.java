/*
 * Gives each avatar after the first a negative left offset of 10dp converted to pixels, so it
 * overlaps the one before.
 */
package com.mividex.playpoly.common;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 头像偏移量：除第一个外, 每个头像向左压住前一个头像10dp
 */
public class PortraitOffsetHelper extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > 0) {
            // At density 3.0 this is -30 px; adapter position 0 keeps a zero offset.
            outRect.left = -(int) (10 * view.getResources().getDisplayMetrics().density);
        }
    }
}
