/*
 * Sizes and loads the pictures of one dynamic post. The constructor picks one cell size from the
 * picture count, and convert applies it to every cell. One picture gets a wrap-content cell whose
 * ImageView is resized from the picture's own width and height; two or four pictures use two
 * square cells per row, and three or five to nine use three. Both loading methods remember the
 * loaded path on the view, so a rebound view is not loaded again for the same path.
 */
package com.mividex.playpoly.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.image.ImageLoader;
import com.mividex.base.tools.DensityUtils;
import com.mividex.base.tools.ScreenUtils;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemDynamic;
import com.mividex.playpoly.bean.entities.ItemDynamicImage;

import java.util.List;

/**
 * 动态图层 Adapter
 */
public class DynamicImageAdapter extends BaseQuickAdapter<ItemDynamicImage, BaseViewHolder> {

    /**
     * One object shared by all cells; picture counts outside 1 to 9 match no case, so it stays
     * null.
     */
    private FrameLayout.LayoutParams mParams;
    /**
     * Any resource id can key a view tag; this one only keys the loaded path stored on each
     * ImageView.
     */
    private int key = R.string.app_name;
    private ItemDynamic mDynamic;
    private int mSize = 0;

    public DynamicImageAdapter(Context context, ItemDynamic dynamic, List<ItemDynamicImage> data) {
        super(R.layout.item_dynamic_content_image, data);
        mDynamic = dynamic;
        int size = data.size();
        switch (size) {
            case 1:
                mParams = getParams(context, 1);
                mSize = 1;//一张图特殊处理
                break;
            case 2:
            case 4:
                mParams = getParams(context, 2);
                mSize = 0;
                break;
            case 3:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                mParams = getParams(context, 3);
                mSize = 0;
                break;
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, ItemDynamicImage item) {
        holder.getView(R.id.item_dynamic_content_picture_root).setLayoutParams(mParams);
        ImageView imageView = holder.getView(R.id.item_dynamic_content_picture);
        //加载图片
        String imagePath = item.getPhotoUrl();
        if (mSize == 1) {
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            int imageWidth = getWidth(imageView.getContext(), 1);//最大的图片宽度
            float scale;//缩放比
            //宽大于高，则按宽度等比缩放，并固定最大宽度
            if (item.getWidth() > item.getHeight()) {
                // Landscape: the width is pinned to the one-per-row width. Example: imageWidth 600
                // and a 1200x800 picture give scale 0.5 and height 400.
                scale = ((float) imageWidth / item.getWidth());
                params.width = imageWidth;
            } else {//否则以高度为参考
                // Square or portrait: the height comes out near imageWidth and the width wraps.
                // Example: 800x1600 with imageWidth 600 gives scale 0.375 and height 600.
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                scale = (float) imageWidth / item.getHeight();
            }
            int imageHeight = (int) (item.getHeight() * scale);
            params.height = imageHeight;
            imageView.setLayoutParams(params);
            loadImage(imagePath, imageView);
        } else {
            loadImage(imageView, imagePath);
        }
    }

    /**
     * 缓存加载图片
     */
    public void loadImage(ImageView picture, String imagePath) {
        // Loading is skipped when the tag already equals imagePath, but the background is set
        // again on every bind.
        String tag = (String) picture.getTag(key);
        if (tag == null || !imagePath.equals(tag)) {
            ImageLoader.loadCenterCrop(imagePath, picture, R.drawable.playpoly_default);
            //缓存标示
            picture.setTag(key, imagePath);
        }
        picture.setBackgroundResource(R.color.colorModuleBG);
    }

    /**
     * 缓存加载图片
     */
    public void loadImage(String imagePath, ImageView picture) {
        String tag = (String) picture.getTag(key);
        if (tag == null || !imagePath.equals(tag)) {
            ImageLoader.load(imagePath, picture, R.drawable.playpoly_default);
            //缓存标示
            picture.setTag(key, imagePath);
        }
        picture.setBackgroundResource(R.color.colorModuleBG);
    }

    /**
     * 获取布局
     */
    private FrameLayout.LayoutParams getParams(Context context, int size) {
        int width = getWidth(context, size);
        // One per row gives wrap-content cells because convert sizes the ImageView itself; two or
        // three per row give width-by-width squares.
        return size == 1 ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT) :
                new FrameLayout.LayoutParams(width, width);
    }

    /**
     * 获取图片宽高
     *
     * @param size 每行个数
     */
    private int getWidth(Context context, int size) {
        // Reserves 124 plus 5 per column, passed through dp2px, and splits the rest of the screen
        // evenly. Example: a 1080-pixel screen with a base of 417 gives (1080 - 417) / 3 = 221 for
        // three per row.
        float base = // 头像大小 + 间隔
                DensityUtils.dp2px(size * 5 + 124);
        return (int) ((ScreenUtils.getScreenWidth(context) - base) / size);
    }

}
