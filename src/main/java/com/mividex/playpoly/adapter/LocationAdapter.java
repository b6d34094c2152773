/*
 * Binds location rows: the place name, an address line, and a check mark driven by item.isChecked.
 * The entry whose id is "0000000000" is drawn differently, with its name in the main color and its
 * address hidden, while every other entry uses the secondary font color and shows its address.
 */
package com.mividex.playpoly.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemLocation;

import java.util.List;

public class LocationAdapter extends BaseQuickAdapter<ItemLocation, BaseViewHolder> {
    public LocationAdapter(int layoutResId, List<ItemLocation> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemLocation item) {
        TextView textView = helper.getView(R.id.item_activity_location_name);
        int color;
        // getId() must not be null here, because equals is called on it.
        if (item.getId().equals("0000000000")) {
            color = textView.getResources().getColor(R.color.colorMain);
            helper.setVisible(R.id.item_activity_location_details, false);
        } else {
            color = textView.getResources().getColor(R.color.colorFont_2);
            helper.setVisible(R.id.item_activity_location_details, true);
        }
        // Both branches assign a color and a visibility, so a recycled row never keeps the look of
        // its previous item.
        textView.setTextColor(color);
        textView.setText(item.getName());
        helper.setText(R.id.item_activity_location_details, item.getAddress());

        ImageView checkedFlag = helper.getView(R.id.item_activity_location_checked);
        if (item.isChecked()) {
            checkedFlag.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so an unchecked row reserves no space for the mark.
            checkedFlag.setVisibility(View.GONE);
        }
    }
}
