/*
 * Fills one row of a scene's person list from an ItemMember: convert sets the gender icon, loads
 * the head image as a circle with a default head as placeholder, and writes the name.
 */
package com.mividex.playpoly.adapter;

import android.widget.ImageView;

import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.image.ImageLoader;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemMember;

import java.util.List;

/**
 * @describe 基本信息：场所 用户信息列表
 */

public class ScenePersonListAdapter extends BaseDiscoveryAdapter<ItemMember, BaseViewHolder> {

    public ScenePersonListAdapter(int layoutResId, List<ItemMember> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemMember item) {
        //性别
        if(item.getGender() == 1){
            // Only gender 1 shows the male icon. A 0, or any other code, shows the female icon.
            helper.setImageResource(R.id.item_scene_person_gender,R.drawable.ic_gender_man);
        }else{
            helper.setImageResource(R.id.item_scene_person_gender,R.drawable.ic_gender_woman);
        }
        //头像
        ImageView portrait = helper.getView(R.id.item_scene_person_portrait);
        ImageLoader.loadCircle(portrait,item.getHeadImage(),R.drawable.ic_mine_default_head_image);
        //名称
        helper.setText(R.id.item_scene_person_name,item.getName());
    }
}
