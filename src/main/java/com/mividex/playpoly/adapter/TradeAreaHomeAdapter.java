/*
 * Shows trade areas with a name, a merchant count label and a poster in a rounded image, sized at
 * 40 percent of the screen width with half that height. Poster loads are skipped when the recycled
 * view's tag already holds the same path.
 */
package com.mividex.playpoly.adapter;

import android.content.Context;

import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.image.ImageLoader;
import com.mividex.base.tools.ScreenUtils;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemTradeArea;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class TradeAreaHomeAdapter extends BaseHomeAdapter<ItemTradeArea, BaseViewHolder> {
    private int imageWidth;
    private int imageHeight;
    /**
     * A resource id serves as the view tag key because View.setTag(int, Object) rejects keys that
     * are not application resource ids.
     */
    private int key = R.string.app_name;

    public TradeAreaHomeAdapter(Context context, int layoutResId, List<ItemTradeArea> data) {
        super(layoutResId, data);
        // mContext is assigned before initVar and getItemWidth, since getItemWidth reads the
        // screen width through it. On a 1080 px screen this gives 432 by 216.
        mContext = context;
        initVar();
        imageWidth = getItemWidth();
        imageHeight = imageWidth / 2;
    }

    @Override
    public int getItemWidth() {
        return (int) (ScreenUtils.getScreenWidth(mContext) * 0.4);
    }

    @Override
    public int getItemHeight() {
        return getItemWidth() / 2;
    }

    @Override
    protected void convert(final BaseViewHolder holder, ItemTradeArea item) {
        holder.setText(R.id.tv_trading_area_name, item.getName());
        RoundedImageView imageView = holder.getView(R.id.item_trading_area_picture);
        String numberCount = "共" + String.valueOf(item.getMerchants()) + "家酒吧";
        holder.setText(R.id.tv_number, numberCount);
        String imagePath = item.getPoster();
        // Reload only when the view is not already showing this image
        String key2 = (String) imageView.getTag(key);
        // A null poster never matches, because the stored tag is then null, so it is loaded on
        // every bind.
        if (key2 == null || !key2.equals(imagePath)) {
            ImageLoader.loadCenterCrop(imagePath, imageView);
            imageView.setTag(key, imagePath);
        }
    }
}
