/*
 * Shows picked images as a grid of square cells, four per row, each sized from the screen width on
 * every bind. Each check box mirrors item.isChecked. Taps on it are registered as child clicks
 * with the base adapter, so the click handler decides the new checked state and must update the
 * item and rebind.
 */
package com.mividex.playpoly.adapter;

import android.view.ViewGroup;
import android.widget.CheckBox;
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

public class ImagePickerAdapter extends BaseQuickAdapter<ItemImage, BaseViewHolder> {

    public ImagePickerAdapter(int layoutResId, List<ItemImage> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemImage item) {

        // Sizing runs before the image load on every bind, so a recycled cell is always re-squared
        // to the current screen width.
        setWidth(helper);

        ImageView imageView = helper.getView(R.id.item_image_picker_picture);
        String imagePath = item.getImagePath();
        ImageLoader.loadCenterCrop(imagePath, imageView);

        CheckBox checkBox = helper.getView(R.id.item_image_picker_check);
        checkBox.setChecked(item.isChecked());

        // The adapter never toggles isChecked itself; without this registration, taps would only
        // flip the CheckBox visually and the item would keep its old state.
        helper.addOnClickListener(R.id.item_image_picker_check);
    }

    /**
     * 设置一排中显示四张照片
     */
    private void setWidth(BaseViewHolder helper) {
        FrameLayout root = helper.getView(R.id.item_image_picker_root);

        // 得出屏幕宽度
        int screenWidth = ScreenUtils.getScreenWidth(root.getContext());
        // 减去3个divider的宽度
        int divider = DensityUtils.dp2px(4) * 3;
        // 每张图片的宽度 => 动态设置宽高
        int width = (screenWidth - divider) / 4;

        // 获取布局参数
        ViewGroup.LayoutParams params = root.getLayoutParams();
        // On a 1080 px wide screen with 4 dp = 12 px, width = (1080 − 36) / 4 = 261 px. Using the
        // same value for the height keeps the cell square. The integer division can leave up to 3
        // px unused at the row's end.
        params.width = width;
        params.height = width;

        // 赋值布局参数
        root.setLayoutParams(params);
    }
}
