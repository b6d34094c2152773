/*
 * Shows today's parties in a home-page list. Each row is 80% of the screen wide and half that
 * high. convert fills the merchant name, title and poster. It also tags the poster view with its
 * URL, so a recycled row showing the same URL skips the image load.
 */
package com.mividex.playpoly.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.image.ImageLoader;
import com.mividex.base.tools.ScreenUtils;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemTodayParty;

import java.util.List;

public class TodayPartyHomeAdapter extends BaseHomeAdapter<ItemTodayParty,BaseViewHolder>{

    /**
     * Tag key for the poster URL. View.setTag(int, Object) needs an application resource id, so a
     * string resource id serves as the key.
     */
    private int key = R.string.app_name;

    public TodayPartyHomeAdapter(Context context, int layoutResId, List<ItemTodayParty> data) {
        super(layoutResId, data);
        mContext = context;
        initVar();
    }

    @Override
    public int getItemWidth() {
        // On a 1080-pixel-wide screen this gives 864.
        return (int)(ScreenUtils.getScreenWidth(mContext)*0.8);
    }

    @Override
    public int getItemHeight() {
        // Half the width, so 864 gives 432, a 2:1 row.
        return getItemWidth() / 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemTodayParty item) {
        setItemStyle(helper,R.id.item_home_today_party_root);
        //商家名称
        helper.setText(R.id.item_home_today_party_name,item.getMerchantName());
        //派对描述
        helper.setText(R.id.item_home_today_party_describe,item.getTitle());
        //派对海报
        ImageView party_picture = helper.getView(R.id.item_home_today_party_picture);
        String imagePath = item.getPoster();
        //只有图片地址变化时才重新加载
        String path = (String) party_picture.getTag(key);
        // A fresh view has no tag (null), so it always loads. After that, a load happens only when
        // the bound URL differs from the one last stored on the view.
        if(path == null || !path.equals(imagePath)){
            ImageLoader.loadCenterCrop(imagePath,party_picture,R.drawable.playpoly_default);
            party_picture.setTag(key,imagePath);
        }
    }
}
