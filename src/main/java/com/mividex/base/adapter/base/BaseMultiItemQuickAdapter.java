/*
 * Lets one adapter show several item layouts. Each data item's getItemType picks its view type,
 * and the table filled by addItemType turns that type into the layout to inflate.
 */
package com.mividex.base.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.mividex.base.adapter.entity.MultiItemEntity;

import java.util.List;

/**
 * 多类型条目适配器，条目类型由MultiItemEntity.getItemType决定
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    /**
     * <type, layoutResId>
     */
    private SparseIntArray mLayouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        // Register every type before the list is shown; for a type that was never added,
        // mLayouts.get returns 0 as the layout id.
        mLayouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // The index arriving here already has the header row removed, because BaseQuickAdapter
        // subtracts it before calling.
        return mData.get(position).getItemType();
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayouts.get(viewType));
    }
}
