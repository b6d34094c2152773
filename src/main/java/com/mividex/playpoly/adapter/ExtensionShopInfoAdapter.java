/*
 * Shows each business environment option as its name over a center-cropped icon, in a layout
 * chosen by the caller through the constructor.
 */
package com.mividex.playpoly.adapter;

import android.widget.ImageView;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.image.ImageLoader;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemExtensionBusiness;

import java.util.List;

/**
 * Extension 商家提供所有商家环境
 */

public class ExtensionShopInfoAdapter extends BaseQuickAdapter<ItemExtensionBusiness.EnvOptionsBean,BaseViewHolder> {

    public ExtensionShopInfoAdapter(int layoutResId, List<ItemExtensionBusiness.EnvOptionsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ItemExtensionBusiness.EnvOptionsBean item) {
        holder.setText(R.id.tv_shop_info,item.getName());
        //加载图片
        ImageView img = holder.getView(R.id.iv_bg);
        // No placeholder is passed here, unlike the other image loads in these adapters.
        ImageLoader.loadCenterCrop(item.getIcon(), img);
    }
}
