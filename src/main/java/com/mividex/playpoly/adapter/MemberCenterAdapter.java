/*
 * Binds membership level cards, each showing the level name, the minimum bonus points and the
 * level icon. The card width is 80 percent of the screen width, and getItemHeight returns 0;
 * BaseHomeAdapter consumes both values.
 */
package com.mividex.playpoly.adapter;

import android.widget.ImageView;

import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.image.ImageLoader;
import com.mividex.base.tools.ScreenUtils;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemMemberCenter;

import java.util.List;

public class MemberCenterAdapter extends BaseHomeAdapter<ItemMemberCenter.MemberCenterLevelsBean, BaseViewHolder> {
    public MemberCenterAdapter(int layoutResId, List<ItemMemberCenter.MemberCenterLevelsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public int getItemWidth() {
        // Example: a 1080 px screen gives 864 px; the cast drops any fraction.
        return (int) (ScreenUtils.getScreenWidth(mContext) * 0.8);
    }

    @Override
    public int getItemHeight() {
        return 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemMemberCenter.MemberCenterLevelsBean item) {
        helper.setText(R.id.tv_iron_name,item.getLevelName())
                .setText(R.id.tv_iron_number_one,String.valueOf(item.getMinBonusPoint()));

        ImageView imageView = helper.getView(R.id.iv_iron_img);
        String headImg = item.getLevelIcon();
        ImageLoader.loadCenterCrop(headImg,imageView);
    }
}
