/*
 * Shows each bank as its icon alone, loaded center-cropped into one image view per row. It binds
 * the same item type as AddMoreBankAdapter but leaves out the name.
 */
package com.mividex.playpoly.adapter;

import android.widget.ImageView;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.image.ImageLoader;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemPrepareBindNewAuthBank;

import java.util.List;

public class AuthBankAdapter extends BaseQuickAdapter<ItemPrepareBindNewAuthBank.AllBankCardIconBean,BaseViewHolder> {

    public AuthBankAdapter(int layoutResId, List<ItemPrepareBindNewAuthBank.AllBankCardIconBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemPrepareBindNewAuthBank.AllBankCardIconBean item) {
        ImageView imgBank = helper.getView(R.id.iv_auth_bank);
        // No placeholder is passed here, unlike BaseDiscoveryAdapter.loadImage.
        ImageLoader.loadCenterCrop(item.getIcon(),imgBank);
    }
}
