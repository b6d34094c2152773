/*
 * Binds each recommended shop into a list row: a title built from business area and name, an info
 * line with a one-decimal score and the per-person spend, and two images, the poster and the logo.
 * Each image is reloaded only when the URL stored in the view's tag under key differs from the
 * item's URL, so a recycled row showing the same picture skips the load. getLikeId maps a clicked
 * position back to the shop id.
 */
package com.mividex.playpoly.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.widget.ImageView;
import android.widget.TextView;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.image.ImageLoader;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemGuessLike;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 描述：猜你喜欢
 */
public class GuessLikeAdapter extends BaseQuickAdapter<ItemGuessLike, BaseViewHolder> {

    /**
     * The app_name resource id is used only as the key for View.setTag(int, Object), which keeps
     * the cached URL apart from any other tag on the same view.
     */
    private int key = R.string.app_name;

    public GuessLikeAdapter(int layoutResId, @Nullable List<ItemGuessLike> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemGuessLike item) {
        String title = item.getBusinessAreaName() + " | " + item.getName();
        helper.setText(R.id.item_home_nearby_bar_title, title);
        // For a score of 4.56 and a spend of 80, this gives "评分4.6     人均80/人".
        String info = "评分" + getFriendlyScore(item.getOverallScore()) + "     "
                + "人均" + item.getPerCapitaConsumption() + "/人";
        TextView tvInfo = helper.getView(R.id.item_home_nearby_bar_info);
        Drawable point = tvInfo.getContext().getResources().getDrawable(R.drawable.font_point_shape);
        point.setBounds(0, 0, 10, 10);
        SpannableString spanText = new SpannableString(info);
        tvInfo.setText(spanText);
        RoundedImageView imageView = helper.getView(R.id.item_home_nearby_bar_picture);
        String imagePath = item.getPoster();
        // A freshly inflated view has a null tag, so it always loads; a recycled view loads again
        // only when its stored URL is not the one this item needs.
        String tag = (String) imageView.getTag(key);
        if (tag == null || !tag.equals(imagePath)) {
            ImageLoader.loadCenterCrop(imagePath, imageView,R.drawable.playpoly_default);
            // The tag is written after the load call, so the next bind with the same URL takes the
            // skip path.
            imageView.setTag(key, imagePath);
        }

        ImageView image = helper.getView(R.id.iv_shop_logo);
        String Path=item.getLogo();
        String logoTag= (String) image.getTag(key);
        // The logo uses the same tag check and the same key as the poster, but on its own
        // ImageView, so the two cached URLs do not collide.
        if (logoTag==null||!logoTag.equals(Path)){
            ImageLoader.loadCenterCrop(Path,image,R.drawable.playpoly_default);
            image.setTag(key,Path);
        }
    }

    /**
     * Buckets meters by size: above 100000 gives an empty string, 12345 gives "12km", 5678 gives
     * "5.7km", 345 gives "300m" (floored to 50), and 57 gives "50m". Any value under 10, including
     * 0, becomes "10m".
     */
    private String getFriendlyDistance(int lenMeter) {
        String s;
        if (lenMeter > 100000) {
            s = "";
        } else if (lenMeter > 10000) {
            int dis = lenMeter / 1000;
            s = dis + "km";
        } else if (lenMeter > 1000) {
            float dis = (float) lenMeter / 1000;
            DecimalFormat fnum = new DecimalFormat("##0.0");
            String dstr = fnum.format(dis);
            s = dstr + "km";
        } else if (lenMeter > 100) {
            int dis = lenMeter / 50 * 50;
            s = dis + "m";
        } else {
            int dis = lenMeter / 10 * 10;
            if (dis == 0) {
                dis = 10;
            }
            s = dis + "m";
        }
        return s;
    }

    /**
     * The ".0" pattern has no minimum integer digits, so 0.5 formats as ".5". DecimalFormat rounds
     * half-even by default.
     */
    private String getFriendlyScore(double score) {
        DecimalFormat decimalFormat = new DecimalFormat(".0");
        return decimalFormat.format(score);
    }

    /**
     * 获取猜你喜欢的店
     */
    public int getLikeId(int position) {
        // The position must be a valid index into mData; List.get throws IndexOutOfBoundsException
        // otherwise.
        return mData.get(position).getId();
    }
}
