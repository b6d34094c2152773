/*
 * Binds home-page party or subject cards: a title, a thumbs-up mark shown only when the item has a
 * collection value, and a poster image. Cards are 80 percent of the screen width with wrap-content
 * height. The poster reloads only when the URL cached in its tag under key differs from the
 * item's.
 */
package com.mividex.playpoly.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.image.ImageLoader;
import com.mividex.base.tools.ScreenUtils;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemDiscovery;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 描述：首页局或Subject的Adapter
 */
public class PartyOrSubjectHomeAdapter extends BaseHomeAdapter<ItemDiscovery, BaseViewHolder> {

    /**
     * Used only as a setTag key so the cached poster URL is kept apart from other tags.
     */
    private int key = R.string.app_name;

    public PartyOrSubjectHomeAdapter(Context context, int layoutResId, List<ItemDiscovery> data) {

        super(layoutResId, data);
        // mContext is set before initVar runs, and getItemWidth reads it to measure the screen.
        mContext = context;
        initVar();
    }

    @Override
    public int getItemWidth() {
        // Example: 1080 px gives 864 px; the cast truncates.
        return (int) (ScreenUtils.getScreenWidth(mContext) * 0.8);
    }

    @Override
    public int getItemHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemDiscovery item) {
        //数据填充
        helper.setText(R.id.item_home_discover_new_name, item.getTitle());
        ImageView thume = helper.getView(R.id.iv_thumbs_up);

        Object collect = item.getCollection();
        // Any non-null collection value, whatever its type, counts as collected. Both branches set
        // visibility and icon, so recycled cards stay correct.
        if (collect == null) {
            thume.setVisibility(View.GONE);
            thume.setImageResource(R.drawable.icon_thumbs_up);
        } else {
            thume.setVisibility(View.VISIBLE);
            thume.setImageResource(R.drawable.icon_thumbs_up_color);
        }

        RoundedImageView imageView = helper.getView(R.id.item_discover_new_thing_picture);

        String imagePath = item.getPoster();
        String tag = (String) imageView.getTag(key);
        // A new view with a null tag always loads; the placeholder resource is passed as the third
        // argument.
        if (tag == null || !tag.equals(imagePath)) {
            ImageLoader.loadCenterCrop(imagePath, imageView, R.drawable.playpoly_default);
            imageView.setTag(key, imagePath);
        }
    }
}
