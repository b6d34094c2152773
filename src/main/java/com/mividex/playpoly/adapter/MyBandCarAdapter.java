/*
 * Lists the user's bank cards with the bank icon, the bank name and a masked card number. The
 * unbind button is registered as a child click. getBankCarId and removeItem let a caller resolve a
 * tapped row to its card id and then drop that row.
 */
package com.mividex.playpoly.adapter;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.image.ImageLoader;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemGetBankCar;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class MyBandCarAdapter extends BaseQuickAdapter<ItemGetBankCar, BaseViewHolder> {
    public MyBandCarAdapter(int layoutResId, List<ItemGetBankCar> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemGetBankCar item) {
        RoundedImageView bankImg = helper.getView(R.id.riv_imageView);
        ImageLoader.loadCenterCrop(item.getIcon(),bankImg);
        helper.setText(R.id.tv_bank_name,item.getName())
                .setText(R.id.tv_bank_car_number,"**** **** **** ***" + item.getBankCard())
                .addOnClickListener(R.id.btn_relieve);
    }
    /**
     * 获取银行的ID
     */
    public int getBankCarId(int position) {
        // The position must be valid for mData. Read the id before calling removeItem, because
        // positions shift after a removal.
        return mData.get(position).getId();
    }

    public void removeItem(int position){
        mData.remove(position);
        // A full refresh rebinds every row so that the positions behind later clicks match the
        // shortened list.
        notifyDataSetChanged();
    }

    public void cleanItem(List<ItemGetBankCar> list){
        mData.clear();
    }

}
