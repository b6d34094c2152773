/*
 * Binds nearby-bar cards on the home page: a title, an info line with distance, score and
 * per-person spend, a thumbs-up mark for favorite merchants, and a poster image. Card width is the
 * screen width minus 18 dp on each side. The poster reloads only when the URL stored in its tag
 * under key changes.
 */
package com.mividex.playpoly.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.image.ImageLoader;
import com.mividex.base.tools.DensityUtils;
import com.mividex.base.tools.ScreenUtils;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemNearbyBar;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 描述：首页附近酒吧的Adapter
 */
public class NearbyBarHomeAdapter extends BaseHomeAdapter<ItemNearbyBar, BaseViewHolder> {

    private int imageWidth;
    private int imageHeight;
    /**
     * The resource id serves only as a setTag key for the cached poster URL.
     */
    private int key = R.string.app_name;

    public NearbyBarHomeAdapter(Context context, int layoutResId, List<ItemNearbyBar> data) {
        super(layoutResId, data);
        // mContext must be assigned before getItemWidth runs below, because getItemWidth reads it
        // to measure the screen.
        mContext = context;
        initVar();
        imageWidth = getItemWidth();
        // Half the width: on a 1080 px screen at density 3, 1080 − 108 = 972 px wide gives 486 px
        // high.
        imageHeight = imageWidth / 2;
    }

    @Override
    public int getItemWidth() {
        return ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(18) * 2;
    }

    @Override
    public int getItemHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;

    }

    @Override
    protected void convert(BaseViewHolder helper, ItemNearbyBar item) {
        //数据填充
        String title = item.getBusinessAreaName() + " | " + item.getName();
        helper.setText(R.id.item_home_nearby_bar_title, title);

        // A distance of 0 is treated as unknown and omits the prefix; 1234 gives "1.2km     ".
        String s = item.getDistance() == 0 ? "" : getFriendlyDistance(item.getDistance()) + "     ";

        String info = s +
                "评分" + getFriendlyScore(item.getOverallScore()) + "     " +
                "人均" + item.getPerCapitaConsumption() + "/人";
        TextView tvInfo = helper.getView(R.id.item_home_nearby_bar_info);

       boolean ifCollect = item.isFavoriteMerchant();
        ImageView thumbs = helper.getView(R.id.iv_thumbs_up);
        // ifCollect is a primitive boolean, so exactly one of the two blocks runs. Both set
        // visibility and icon, so recycled rows never keep a stale mark.
        if (ifCollect==true){
            thumbs.setVisibility(View.VISIBLE);
            thumbs.setImageResource(R.drawable.icon_thumbs_up_color);
        }
        if (ifCollect==false){
            thumbs.setVisibility(View.GONE);
            thumbs. setImageResource(R.drawable.icon_thumbs_up);
        }

     SpannableString spanText = new SpannableString(info);
        tvInfo.setText(spanText);

        ImageView imageView = helper.getView(R.id.item_home_nearby_bar_picture);

        String imagePath = item.getPoster();
        String tag = (String) imageView.getTag(key);
        // A null tag on a new view forces the load; a recycled view reloads only when the URL
        // differs.
        if (tag == null || !tag.equals(imagePath)) {
            ImageLoader.loadCenterCrop(imagePath, imageView);
            imageView.setTag(key, imagePath);
        }
    }
    /**
     * Above 100000 m, dis is at least 100, so the label is always ">100km"; for example, 250000
     * gives ">100km". Otherwise, 12345 gives "12km", 5678 gives "5.7km", 345 gives "300m", 57
     * gives "50m", and anything under 10 gives "10m".
     */
    private String getFriendlyDistance(int lenMeter) {
        String s;
        if (lenMeter > 100000) {
            int dis = lenMeter / 1000;
            int disan=0;
            if(dis>=100){
                disan=100;
            }
            s = ">"+disan + "km";
        }else if (lenMeter > 100000) {
            int dis = lenMeter / 1000;
            s = ">"+dis + "km";
        }else if (lenMeter > 10000) {
            int dis = lenMeter / 1000;
            s =  dis + "km";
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
    private String getFriendlyScore(float score) {
        // As in the other adapters, ".0" drops the leading zero, so 0.5f formats as ".5".
        DecimalFormat decimalFormat = new DecimalFormat(".0");
        return decimalFormat.format(score);
    }
}
