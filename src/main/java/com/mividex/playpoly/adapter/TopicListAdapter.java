/*
 * Binds topic articles in a discovery list. convert picks a poster, falling back to the merchant
 * logo when the poster URL is empty. It then fills the title, the formatted publish date and the
 * view count (empty when 0, so 35 shows as "35人浏览"). Last come the merchant name and a circular
 * merchant logo.
 */
package com.mividex.playpoly.adapter;

import android.widget.ImageView;

import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.image.ImageLoader;
import com.mividex.base.tools.DateUtils;
import com.mividex.base.tools.EmptyUtils;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemTopic;

import java.util.Date;
import java.util.List;

public class TopicListAdapter extends BaseDiscoveryAdapter<ItemTopic, BaseViewHolder> {

    /**
     * Publish dates show as a four-digit year, month and day joined by dots.
     */
    private static final String DATE_FORMAT = "yyyy.MM.dd";


    public TopicListAdapter(int layoutResId, List<ItemTopic> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ItemTopic item) {
        //宣传海报
        ImageView picture = helper.getView(R.id.item_discovery_topic_picture);
        //设置宽度默认值
        setWidth(picture);
        String posterUrl = item.getPosterUrl();
        //如果海报为空，则加载商家头像
        posterUrl = EmptyUtils.isEmpty(posterUrl) ? item.getMerchantLogo() : posterUrl;
        loadImage(picture,posterUrl);
        //文章标题
        helper.setText(R.id.item_discovery_topic_title, item.getTitle());
        //文章发布日期
        String date = DateUtils.date2Str(new Date(item.getPublishDate()),DATE_FORMAT);
        // The date text comes from getPublishDate, which the Date constructor reads as epoch
        // milliseconds before it is formatted with DATE_FORMAT.
        helper.setText(R.id.item_discovery_topic_date, date);
        //阅读量
        helper.setText(R.id.item_discovery_topic_preview, item.getPageView() == 0 ? "" : item.getPageView() + "人浏览");
        //商家名称
        helper.setText(R.id.item_discovery_topic_name,item.getMerchantName());
        //商家头像
        ImageView avatar = helper.getView(R.id.item_discovery_topic_logo);
        // The logo loads here even when it has already been used as the poster above.
        ImageLoader.loadCircle(avatar,item.getMerchantLogo(), R.drawable.playpoly_default);

    }
}
