/*
 * Binds a follow-list row: a circular avatar with a default image, the name, and a badge shown
 * only for mutual follows.
 */
package com.mividex.playpoly.adapter;

import android.widget.ImageView;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.image.ImageLoader;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemFans;

import java.util.List;

/**
 * 关注Adapter
 *
 */
public class FansListAdapter extends BaseQuickAdapter<ItemFans, BaseViewHolder> {
    public FansListAdapter(int layoutResId, List<ItemFans> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ItemFans item) {

        // 头像
        ImageView portrait = holder.getView(R.id.item_fragment_contacts_fans_portrait);
        ImageLoader.loadCircle(portrait, item.getHeadImage(), R.drawable.ic_mine_default_head_image);

        holder.setText(R.id.item_fragment_contacts_fans_name, item.getName());

        // Both branches set the badge because rows are recycled; otherwise a badge from a
        // mutual-follow row would stay on the next item bound to the same view.
        if (item.isMutualAttention()) {
            // 互相关注
            holder.setVisible(R.id.item_fragment_contacts_fans_type, true);
        } else {
            holder.setVisible(R.id.item_fragment_contacts_fans_type, false);
        }


    }
}
