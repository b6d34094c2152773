package com.mividex.playpoly.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.image.ImageLoader;
import com.mividex.base.tools.ScreenUtils;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemHotTopic;

import java.util.List;

/**
 * Home        热门Adapter
 *
 */

public class HotTopicHomeAdapter extends BaseHomeAdapter<ItemHotTopic, BaseViewHolder> {

    /**
     * Holds a resource id used as the tag key, since View.setTag(int, Object) accepts only
     * resource ids.
     */
    private int key;
    private int imageWidth, imageHeight;

    public HotTopicHomeAdapter(Context context, int layoutResId, List<ItemHotTopic> data) {
        super(layoutResId, data);
        // Must be set before getItemWidth below, which reads the screen width through mContext.
        mContext = context;
        initVar();
        key = R.string.app_name;
        imageWidth = getItemWidth();
        // On a 1080-pixel-wide screen the poster is 864 by 432 pixels: 80 percent of the width,
        // then half of that.
        imageHeight = imageWidth / 2;
    }

    @Override
    public int getItemWidth() {
        // The card is 80 percent of the screen width, truncated to int.
        return (int) (ScreenUtils.getScreenWidth(mContext) * 0.8);
    }

    @Override
    public int getItemHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemHotTopic item) {

        setItemStyle(helper, R.id.item_home_hot_topic_root);

        setImageSize(helper, R.id.item_home_hot_topic_picture, imageWidth, imageHeight);

        // 标题
        helper.setText(R.id.item_home_hot_topic_title, item.getTitle());

        // 图片
        ImageView imageView = helper.getView(R.id.item_home_hot_topic_picture);
        String imagePath = item.getPosterUrl();
        String tag = (String) imageView.getTag(key);
        // Loads only when the view has no tag yet or was last loaded with a different URL. A
        // recycled view showing the same poster keeps its image.
        if (tag == null || !tag.equals(imagePath)) {
            ImageLoader.loadCenterCrop(imagePath, imageView, R.drawable.playpoly_default);
            imageView.setTag(key, imagePath);
        }
    }
}
