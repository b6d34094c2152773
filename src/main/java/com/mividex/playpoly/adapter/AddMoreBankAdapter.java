/*
 * Fills a list of bank rows, each showing the bank's name and its icon, loaded center-cropped
 * through ImageLoader. No click handling is set here.
 */
package com.mividex.playpoly.adapter;

import android.widget.ImageView;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.image.ImageLoader;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemPrepareBindNewAuthBank;

import java.util.List;

public class AddMoreBankAdapter extends BaseQuickAdapter<ItemPrepareBindNewAuthBank.AllBankCardIconBean,BaseViewHolder> {

    public AddMoreBankAdapter(int layoutResId, List<ItemPrepareBindNewAuthBank.AllBankCardIconBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemPrepareBindNewAuthBank.AllBankCardIconBean item) {
        helper.setText(R.id.tv_more_bank_name,item.getName());
        // The icon view is fetched from the holder and handed to ImageLoader, which crops the
        // picture to fill the view.
        ImageView img = helper.getView(R.id.iv_bank_img);
        ImageLoader.loadCenterCrop(item.getIcon(),img);
    }
}
