/*
 * Lays out image picks for a post as square tiles, four across after fixed margins. An item whose
 * path equals the ADD_IMAGE marker becomes the add button, with a padded add icon and no remove
 * control. Other items load their path into the tile and show the remove control. Clicks on the
 * remove control are registered on every bind.
 */
package com.mividex.playpoly.adapter;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.image.ImageLoader;
import com.mividex.base.tools.DensityUtils;
import com.mividex.base.tools.ScreenUtils;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemImage;

import java.util.List;

public class SendPublishAdapter extends BaseQuickAdapter<ItemImage, BaseViewHolder> {
    private static final String ADD_IMAGE = "ic_add_image";

    public SendPublishAdapter(int layoutResId,
                              List<ItemImage> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ItemImage item) {
        setWidth(holder);
        ImageView imageView = holder.getView(R.id.item_activity_send_publish_picture);
        // getImagePath must be non-null, since equals is called on it. Padding and remove
        // visibility are set in both branches because a recycled tile may carry the other state.
        if (item.getImagePath().equals(ADD_IMAGE)) {
            imageView.setPadding(25, 25, 25, 25);
            holder.setVisible(R.id.item_activity_send_publish_remove, false);
            imageView.setImageResource(R.drawable.ic_add);
            imageView.setBackgroundResource(R.drawable.iv_stroke_bg_add);
        } else {
            imageView.setPadding(0, 0, 0, 0);
            holder.setVisible(R.id.item_activity_send_publish_remove, true);
            ImageLoader.loadCenterCrop(item.getImagePath(), imageView);
            imageView.setBackgroundResource(R.drawable.iv_stroke_bg_add);
        }
        holder.addOnClickListener(R.id.item_activity_send_publish_remove);
    }

    private void setWidth(BaseViewHolder holder) {
        FrameLayout frameLayout = holder.getView(R.id.item_activity_send_publish_root);
        // 计算宽度
        int width = (ScreenUtils.getScreenWidth(frameLayout.getContext()) - (DensityUtils.dp2px(18) * 2 + 30)) / 4;
        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        frameLayout.setLayoutParams(layoutParams);
    }
}
