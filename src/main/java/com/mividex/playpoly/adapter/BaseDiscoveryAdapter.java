/*
 * Base for discovery lists that adds two view helpers. One loads an image unless the view already
 * shows that same path; the other sizes an image to the screen width at a fixed ratio.
 */
package com.mividex.playpoly.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.image.ImageLoader;
import com.mividex.base.tools.ScreenUtils;
import com.mividex.playpoly.R;

import java.util.List;

public abstract class BaseDiscoveryAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    /**
     * setTag(int, Object) needs an app resource id as its key, so a string resource id serves here
     * only as the tag key.
     */
    private int key = R.string.app_name;

    public BaseDiscoveryAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BaseDiscoveryAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public BaseDiscoveryAdapter(List<T> data) {
        super(data);
    }

    public void loadImage(ImageView picture, String imagePath) {
        String tag = (String) picture.getTag(key);
        // Rebinding a view with the path it already shows does nothing. A missing or different tag
        // loads the image with the default placeholder and records the new path.
        if (tag == null || !tag.equals(imagePath)) {
            ImageLoader.loadCenterCrop(imagePath, picture, R.drawable.playpoly_default);
            picture.setTag(key, imagePath);
        }
    }

    public void setWidth(ImageView imageView) {
        int width = ScreenUtils.getScreenWidth(imageView.getContext());
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = width;
        // The height is 0.427 of the width, truncated: a 1080 px screen gives 461 px.
        params.height = (int) (width * 0.427);
        imageView.setLayoutParams(params);
    }


}
