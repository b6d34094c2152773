/*
 * Base for home lists whose rows get a fixed size from subclasses and extra margins at the first
 * and last positions. initVar must run before setItemStyle. Until then the cached width and height
 * are zero, and rows would be sized 0 by 0.
 */
package com.mividex.playpoly.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.tools.DensityUtils;

import java.util.List;

public abstract class BaseHomeAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private int itemWidth;

    private int itemHeight;

    private int mLastPosition;
    /**
     * Given in dp and turned into pixels with DensityUtils.dp2px on every styling call.
     */
    private int mMargin = 18;


    public BaseHomeAdapter(int layoutResId, List<T> data) {
        super(layoutResId,data);
    }


    public BaseHomeAdapter(List<T> data) {
        super(data);
    }

    public abstract int getItemWidth();

    public abstract int getItemHeight();

    public int getMargin() {
        return mMargin;
    }

    public void setMargin(int margin) {
        this.mMargin = margin;
    }

    public void initVar(){
        itemWidth = getItemWidth();
        itemHeight = getItemHeight();
    }

    public void setItemStyle(BaseViewHolder holder, int resId) {
        ViewGroup root = holder.getView(resId);
        int position = holder.getAdapterPosition();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) root.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;
        // 首个和最后间距
        int margin = DensityUtils.dp2px(mMargin);
        // The last index is recomputed on every bind, so adding or removing items moves the
        // trailing margin. With a single item, position 0 takes the first branch and gets only the
        // left margin.
        mLastPosition = getData().size() - 1;
        if (position == 0) {
            params.setMargins(margin, 0, 0, 0);
        } else if (position == mLastPosition) {
            params.setMargins(0, 0, margin, 0);
        } else {
            // Middle rows get zero margins explicitly, because a recycled view may still carry an
            // edge margin.
            params.setMargins(0, 0, 0, 0);
        }
        root.setLayoutParams(params);
    }

    public void setImageSize(BaseViewHolder holder, int resId,
                             int imageWidth, int imageHeight) {
        View imageView = holder.getView(resId);
        // The cast needs the parent layout to supply MarginLayoutParams.
        ViewGroup.MarginLayoutParams ivParams = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
        ivParams.width = imageWidth;
        ivParams.height = imageHeight;
        imageView.setLayoutParams(ivParams);
    }

}
