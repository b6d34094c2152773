/*
 * Renders search results. For each ItemSearch row, convert loads the head image as a circle with a
 * default head as placeholder, picks a gender icon, and sets the phone, name and age texts.
 */
package com.mividex.playpoly.adapter;

import android.widget.ImageView;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.image.ImageLoader;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemSearch;

import java.util.List;

public class SearchResultAdapter extends BaseQuickAdapter<ItemSearch,BaseViewHolder>{


    public SearchResultAdapter(int layoutResId, List<ItemSearch> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemSearch item) {
        ImageView portrait = helper.getView(R.id.item_activity_search_result_portrait);
        ImageLoader.loadCircle(portrait,item.getHeadImage(),R.drawable.ic_mine_default_head_image);
        ImageView gender = helper.getView(R.id.item_activity_search_result_gender);
        // Gender 1 maps to the male icon and every other value maps to the female one.
        if(item.getGender() == 1){
            gender.setImageResource(R.drawable.ic_gender_man);
        }else {
            gender.setImageResource(R.drawable.ic_gender_woman);
        }
        helper.setText(R.id.item_activity_search_result_phone,item.getPhone());
        helper.setText(R.id.item_activity_search_result_name,item.getName());
        // Appending an empty string turns the numeric age into text, so an age of 25 shows as
        // "25".
        helper.setText(R.id.item_activity_search_result_age,item.getAge()+"");
    }
}
