/*
 * Binds a two-column photo wall. A row whose large-photo URL contains a fixed marker text is drawn
 * as a square logo tile with a caption and logo overlay. Any other row is drawn as a photo whose
 * height follows its thumbnail's proportions. Both paths size the view from the screen width minus
 * margins. Both skip reloading when the view's tag already holds the same thumbnail URL.
 */
package com.mividex.playpoly.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.image.ImageLoader;
import com.mividex.base.tools.DensityUtils;
import com.mividex.base.tools.ScreenUtils;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemPhotoWall;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 生活 图片墙Adapter
 *
 */
public class PhotoWallAdapter extends BaseQuickAdapter<ItemPhotoWall, BaseViewHolder> {

    /**
     * Resource id used as the view tag key, as View.setTag(int, Object) requires.
     */
    private int key;
    private Map<Integer, Integer> map;

    public PhotoWallAdapter(int layoutResId, List<ItemPhotoWall> data) {
        super(layoutResId, data);
        key = R.string.app_name;
        map = new HashMap<>();
    }

    @Override
    protected void convert(BaseViewHolder holder, ItemPhotoWall item) {

        ImageView picture = holder.getView(R.id.item_merchant_photo_wall_picture);
        TextView name = holder.getView(R.id.item_merchant_photo_wall_name);
        View logo = holder.getView(R.id.item_merchant_photo_wall_logo);


        // The large-photo URL must be non-null here. Its text also becomes the caption, followed
        // by ">>".
        if (item.getLargePhotoUrl().contains("\u73b0\u573a")) {

            name.setVisibility(View.VISIBLE);
            name.setText(item.getLargePhotoUrl() + ">>");

            loadLogo(picture, item);

            picture.setScaleType(ImageView.ScaleType.FIT_XY);
            logo.setVisibility(View.VISIBLE);
        } else {

            // The caption is cleared as well as hidden so a recycled view does not keep a previous
            // caption.
            name.setVisibility(View.GONE);
            name.setText("");
            loadImage(picture, item);

            picture.setScaleType(ImageView.ScaleType.FIT_XY);
            logo.setVisibility(View.GONE);
        }
    }


    /**
     * 正方形显示图片
     */
    private void loadLogo(ImageView imageView, ItemPhotoWall item) {

        int screenWidth = ScreenUtils.getScreenWidth(imageView.getContext());
        // 去掉边距和间距后分两列
        int itemWidth = (screenWidth - (DensityUtils.dp2px(36f) + 36)) / 2;

        // Replaces the layout params with new FrameLayout params, so the view must sit in a
        // FrameLayout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(itemWidth, itemWidth);
        imageView.setLayoutParams(params);

        String imagePath = item.getThumbnailUrl();
        String tag = (String) imageView.getTag(key);
        // The thumbnail URL must be non-null, since equals is called on it; a null tag simply
        // fails the comparison and triggers a load.
        if (!imagePath.equals(tag)) {
            ImageLoader.loadCenterCropCorner(imageView, imagePath, 15, 0);
            imageView.setTag(key, imagePath);
        }
    }


    /**
     * 照片瀑布流, 按缩略图宽高计算图片高度
     */
    private void loadImage(ImageView imageView, ItemPhotoWall item) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();

        int screenWidth = ScreenUtils.getScreenWidth(imageView.getContext());
        // 去掉边距和间距后分两列
        float itemWidth = (screenWidth - (DensityUtils.dp2px(36f) + 36)) / 2;

        params.width = (int) itemWidth;


        // The division is done in float because itemWidth is a float.
        float scale = itemWidth / item.getThumbnailWidth();

        // 判断宽高
        if (item.getThumbnailWidth() > item.getThumbnailHeight()) {
            // 宽
            params.height = (int) (item.getThumbnailHeight() * scale);

        } else if (item.getThumbnailHeight() > itemWidth) {

            // A 300 by 600 thumbnail first gets scale 1.56. Because that is above 1 it is replaced
            // by 300 / 468, about 0.64, giving height 384 instead of upscaling.
            if (scale > 1) {
                scale = item.getThumbnailWidth() / itemWidth;
            }
            params.height = (int) (item.getThumbnailHeight() * scale);
        } else {
            // A thumbnail no wider than tall and no taller than the column keeps its own height; a
            // 300 by 400 one stays 400 high.
            params.height = item.getThumbnailHeight();
        }


        // Params are reapplied so the new height takes effect on a recycled view.
        imageView.setLayoutParams(params);

        String imagePath = item.getThumbnailUrl();
        String tag = (String) imageView.getTag(key);

        if (!imagePath.equals(tag)) {
            ImageLoader.loadCenterCropCorner(imageView, imagePath, 15, 0, R.drawable.playpoly_default);
            imageView.setTag(key, imagePath);
        }
    }
}
