/*
 * Binds popularity-bar cards for the home screen: base home style, a name, and a picture taken
 * from the poster, or from the logo when the poster is empty. Item height is half of a width equal
 * to 80 percent of the screen. The last loaded image URL is kept as a view tag so an unchanged
 * rebind skips the reload.
 */
package com.mividex.playpoly.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.image.ImageLoader;
import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.tools.ScreenUtils;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemPopularityBar;

import java.util.List;

/**
 * Home        人气吧Adapter
 *
 */

public class PopularityBarHomeAdapter extends BaseHomeAdapter<ItemPopularityBar, BaseViewHolder> {

    /**
     * Resource id used as the tag key for the last loaded image URL.
     */
    private int key;

    public PopularityBarHomeAdapter(Context context, int layoutResId, List<ItemPopularityBar> data) {
        super(layoutResId, data);
        // Assigned first because getItemWidth and getItemHeight read the screen width through
        // mContext.
        mContext = context;
        initVar();

        key = R.string.app_name;
    }

    @Override
    public int getItemWidth() {
        return (int) (ScreenUtils.getScreenWidth(mContext) * 0.8);
    }

    @Override
    public int getItemHeight() {
        // On a 1080-pixel screen this gives 864 / 2 = 432.
        return getItemWidth() / 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemPopularityBar item) {

        setItemStyle(helper, R.id.item_home_popularity_bar_root);

        // 标题
        helper.setText(R.id.item_home_popularity_bar_name, item.getName());

        // 图片
        ImageView imageView = helper.getView(R.id.item_home_popularity_bar_picture);


        String imagePath = item.getPoster();
        // An empty poster falls back to the logo, so the tag records whichever URL was actually
        // loaded.
        if (EmptyUtils.isEmpty(imagePath)) {
            imagePath = item.getLogo();
        }

        String tag = (String) imageView.getTag(key);
        // Reloads only when the view is untagged or its last URL differs.
        if (tag == null || !tag.equals(imagePath)) {
            ImageLoader.loadCenterCrop(imagePath, imageView, R.drawable.playpoly_default);
            imageView.setTag(key, imagePath);
        }
    }
}
