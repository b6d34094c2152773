/*
 * Lists cities for the business-area city list. Each ItemCity name is written and colored
 * according to its id.
 */
package com.mividex.playpoly.adapter;

import android.widget.TextView;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemCity;

import java.util.List;

/**
 * 商圈:城市列表
 */

public class TradeAreaCityAdapter extends BaseQuickAdapter<ItemCity, BaseViewHolder> {


    public TradeAreaCityAdapter(int layoutResId, List<ItemCity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemCity item) {
        int type = item.getId();
        TextView tvName = helper.getView(R.id.item_activity_cities_name);
        int colorId  = tvName.getResources().getColor(R.color.colorFont_1);
        // Id 0 gets colorFont_2 and any other id keeps colorFont_1. The color is set on every bind
        // so that a recycled row does not keep the previous row's color.
        if(type == 0)
            colorId  = tvName.getResources().getColor(R.color.colorFont_2);
        tvName.setTextColor(colorId);
        helper.setText(R.id.item_activity_cities_name,item.getName());
    }
}
