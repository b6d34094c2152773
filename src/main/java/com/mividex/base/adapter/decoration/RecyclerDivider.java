/*
 * Draws solid-colour dividers for a linear list. getItemOffsets reserves a strip of the given
 * thickness after each item, below it for vertical lists and to its right otherwise. onDraw paints
 * that strip with one shared Paint. Both methods branch on the same orientation, so the paint
 * lands in the reserved space.
 */
package com.mividex.base.adapter.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 纯色分割线：VERTICAL画在每个条目下方，HORIZONTAL画在每个条目右侧
 */
public class RecyclerDivider extends RecyclerView.ItemDecoration {

    private int mOrientation;
    private int mDividerHeight;
    private Paint mPaint;

    /**
     * @param orientation   LinearLayoutManager.VERTICAL 或 HORIZONTAL
     * @param dividerHeight 分割线宽度，px
     * @param colorResId    分割线颜色
     */
    public RecyclerDivider(Context context, int orientation, int dividerHeight, int colorResId) {
        mOrientation = orientation;
        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The colour resource is resolved once here, so the context is not kept afterwards.
        mPaint.setColor(ContextCompat.getColor(context, colorResId));
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            // Any orientation other than VERTICAL is treated as horizontal.
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are drawn, one strip each, including after the last item.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Margins are added so the strip starts right after the item's margin, where the
            // offset was reserved.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                int top = child.getBottom() + params.bottomMargin;
                // The line spans the child's own left and right edges, so it is as wide as the
                // item, not the whole list.
                canvas.drawRect(child.getLeft(), top, child.getRight(), top + mDividerHeight, mPaint);
            } else {
                int left = child.getRight() + params.rightMargin;
                canvas.drawRect(left, child.getTop(), left + mDividerHeight, child.getBottom(), mPaint);
            }
        }
    }
}
