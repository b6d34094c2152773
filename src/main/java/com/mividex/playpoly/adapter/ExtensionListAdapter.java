/*
 * Binds promotion entries showing poster, name, business area and a brokerage percentage, and
 * exposes the id and coordinates of the entry at a position.
 */
package com.mividex.playpoly.adapter;

import android.view.View;
import android.widget.Button;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.image.ImageLoader;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemExtensionList;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 推广展示
 */
public class ExtensionListAdapter extends BaseQuickAdapter<ItemExtensionList, BaseViewHolder> {

    public ExtensionListAdapter(int layoutResId, List<ItemExtensionList> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, ItemExtensionList item) {
        RoundedImageView imgBg = holder.getView(R.id.item_home_nearby_bar_picture);
        ImageLoader.loadCenterCrop(item.getPoster(), imgBg);

        // The third text is a fixed prefix, then getBrokerageRatio() and a percent sign; for
        // example, ratio 10 ends in 10%.
        holder.setText(R.id.item_home_nearby_bar_title, item.getName())
                .setText(R.id.item_home_nearby_bar_info, item.getBusinessAreaName())
                .setText(R.id.tv_name_back, "反佣" + item.getBrokerageRatio() + "%")
                .addOnClickListener(R.id.ll_layout);

        Button btnTrue = holder.getView(R.id.btn_true);
        //区分用户同意合作
        if (item.getCooperationMode() == 2) {
            // Mode 2 shows the button and registers it for clicks, and mode 1 hides it. Any other
            // mode leaves whatever visibility the recycled view last had.
            btnTrue.setVisibility(View.VISIBLE);
            holder.addOnClickListener(R.id.btn_true);
        }

        if (item.getCooperationMode() == 1) {
            btnTrue.setVisibility(View.GONE);
        }

    }

    /**
     * These read mData by adapter position with no range check, so callers must pass a position
     * inside the list.
     */
    public int getId(int position) {
        return mData.get(position).getId();
    }

    public double getLongitude(int position) {
        return mData.get(position).getLongitude();
    }

    public double getLatitude(int position) {
        return mData.get(position).getLatitude();
    }

}
