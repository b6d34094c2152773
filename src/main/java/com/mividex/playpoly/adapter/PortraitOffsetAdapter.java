/*
 * Binds a member list to circular avatars with a default image; the one-argument constructor uses
 * the item_portrait_offset layout.
 */
package com.mividex.playpoly.adapter;

import android.widget.ImageView;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.image.ImageLoader;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemMember;

import java.util.List;

/**
 * 有偏移量头像Adapter
 *
 */
public class PortraitOffsetAdapter extends BaseQuickAdapter<ItemMember, BaseViewHolder> {
    public PortraitOffsetAdapter(int layoutResId, List<ItemMember> data) {
        super(layoutResId, data);
    }

    public PortraitOffsetAdapter(List<ItemMember> data) {
        // Lets callers build the adapter from data alone, as the scene list does for its avatar
        // row.
        this(R.layout.item_portrait_offset, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ItemMember item) {

        ImageView imageView = holder.getView(R.id.item_portrait_offset_picture);
        ImageLoader.loadCircle(imageView, item.getHeadImage(), R.drawable.ic_mine_default_head_image);
    }
}
