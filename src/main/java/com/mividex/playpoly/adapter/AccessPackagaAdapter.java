/*
 * Binds rows for stored packages, showing each one's bag count, code and check-in time, and
 * registers each row's take-out button for child clicks. The whole list can be swapped at once,
 * and the first row's QR code can be read.
 */
package com.mividex.playpoly.adapter;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.tools.DateUtils;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemAccessPackage;

import java.util.List;

public class AccessPackagaAdapter extends BaseQuickAdapter<ItemAccessPackage,BaseViewHolder> {


    public AccessPackagaAdapter(int layoutResId, List<ItemAccessPackage> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemAccessPackage item) {
        helper.setText(R.id.tv_number, String.valueOf(item.getBagQuantity()))
                .setText(R.id.tv_deposit_number, String.valueOf(item.getCode()))
                .setText(R.id.tv_time_input, DateUtils.getTime(String.valueOf(item.getCheckInTime())))
                .addOnClickListener(R.id.btn_take_out);
    }


    /**
     * Replaces the backing list reference instead of copying into it, then redraws every row.
     */
    public void udpter(List<ItemAccessPackage> itemAccessPackages){
        this.mData = itemAccessPackages;
        notifyDataSetChanged();
    }

    public String getQrCode(){
        // Only the first row is read, so an empty list makes get(0) throw.
        return mData.get(0).getQrCode();
    }
}
