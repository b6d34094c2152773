/*
 * Shows each seller environment option as its name text over its icon, loaded into the row's
 * background image view.
 */
package com.mividex.playpoly.adapter;

import android.widget.ImageView;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.image.ImageLoader;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemSellerInfo;

import java.util.List;

public class ShopInfoAdapter extends BaseQuickAdapter<ItemSellerInfo.EnvOptionsBean, BaseViewHolder> {
    public ShopInfoAdapter(int layoutResId, List<ItemSellerInfo.EnvOptionsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ItemSellerInfo.EnvOptionsBean item) {
        // Binding has no conditional branches, so every recycled row is overwritten with the
        // current item's name and icon.
        holder.setText(R.id.tv_shop_info, item.getName());
        ImageView img = holder.getView(R.id.iv_bg);
        ImageLoader.loadCenterCrop(item.getIcon(), img);
    }
}
