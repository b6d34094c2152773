/*
 * Binds party items for a home-screen list whose items are 80 percent of the screen wide and wrap
 * their content in height. convert writes the title, shows a coloured thumbs-up only for collected
 * items, and loads the poster centre-cropped with a default placeholder. The context is stored in
 * the constructor because getItemWidth needs it to read the screen width.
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
import com.mividex.playpoly.bean.entities.ItemCrazyParty;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class CrazyPartyHomeAdapter extends BaseHomeAdapter<ItemCrazyParty, BaseViewHolder> {

    /**
     * Tag key for the last poster URL loaded into an image view; it is a resource id because view
     * tag keys must be resource ids.
     */
    private int key = R.string.app_name;
    private static final String  DAY_FORMAT = "MM.dd";
    private int imageWidth, imageHeight;

    public CrazyPartyHomeAdapter(Context context, int layoutResId, List<ItemCrazyParty> data) {
        super(layoutResId, data);
        this.mContext=context;
        initVar();
    }

    @Override public int getItemWidth() {
        // For example, a 1080-pixel-wide screen gives 864.
        return (int) (ScreenUtils.getScreenWidth(mContext) * .8);
    }

    @Override public int getItemHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override protected void convert(BaseViewHolder holder, ItemCrazyParty item) {
        holder.setText(R.id.item_home_discover_new_name,item.getTitle());
        //是否收藏
        ImageView thume = holder.getView(R.id.iv_thumbs_up);
        boolean collect = item.isCollect();
        if (collect){
            thume.setVisibility(View.VISIBLE);
            thume.setImageResource(R.drawable.icon_thumbs_up_color);
        }if (!collect){
            thume.setVisibility(View.GONE);
            thume.setImageResource(R.drawable.icon_thumbs_up);
        }
        //item的海报
        RoundedImageView imageView = holder.getView(R.id.item_discover_new_thing_picture);
        String imagePath = item.getPosterUrl();
        String tag = (String) imageView.getTag(key);
        // Loading is skipped when the recycled view already holds this URL, which avoids reloading
        // the same poster on rebind.
        if ((tag == null) || !tag.equals(imagePath)) {
            ImageLoader.loadCenterCrop(imagePath, imageView,R.drawable.playpoly_default);
            imageView.setTag(key,imagePath);
        }
    }
}
