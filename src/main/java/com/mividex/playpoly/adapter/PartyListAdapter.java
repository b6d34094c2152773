/*
 * Binds party cards on the discovery list: a poster sized and loaded through the base discovery
 * helpers, a status overlay, the title, the merchant name, and the date range. The range joins
 * start and end dates formatted with the same day pattern.
 */
package com.mividex.playpoly.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.tools.DateUtils;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemParty;

import java.util.Date;
import java.util.List;

/**
 * Discovery     派对列表Adapter
 *
 */

public class PartyListAdapter extends BaseDiscoveryAdapter<ItemParty, BaseViewHolder> {

    /**
     * Shared by both ends of the date range so they read alike.
     */
    private static final String DATE_FORMAT = "yyyy.MM.dd";

    public PartyListAdapter(int layoutResId, List<ItemParty> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemParty item) {

        // 照片
        ImageView picture = helper.getView(R.id.item_discovery_party_picture);
        // Width is set before the image loads so the loader works on the final view size.
        setWidth(picture);

        String imagePath = item.getPoster();
        loadImage(picture, imagePath);

        // 状态为1时隐藏状态布局, 否则显示
        FrameLayout status = helper.getView(R.id.item_discovery_party_status);
        // Status 1 hides the overlay; every other value shows it. Both branches are set because
        // rows are recycled.
        if (item.getStatus() == 1) {
            status.setVisibility(View.GONE);
        } else {
            status.setVisibility(View.VISIBLE);
        }

        // 标题
        helper.setText(R.id.item_discovery_party_title, item.getTitle());
        // 名字
        helper.setText(R.id.item_discovery_party_name, item.getMerchantName());
        // 时间
        String date = DateUtils.date2Str(new Date(item.getStartDate()), DATE_FORMAT) + " - " +
                DateUtils.date2Str(new Date(item.getEndDate()), DATE_FORMAT);
        // Start and end both become yyyy.MM.dd, giving a label such as "2019.05.01 - 2019.05.03";
        // a one-day party shows the same date twice.
        helper.setText(R.id.item_discovery_party_date, date);
    }
}
