/*
 * Binds interaction notices to rows: avatar, name, a time label, a praise or comment marker, and a
 * preview of the content the interaction refers to. The time shows hours and minutes when it falls
 * on the day given by getToday, and a full date otherwise. Clicks on the avatar and on the content
 * area are registered as child clicks for the host to handle.
 */
package com.mividex.playpoly.adapter;

import android.view.View;
import android.widget.ImageView;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.image.ImageLoader;
import com.mividex.base.tools.DateUtils;
import com.mividex.base.tools.EmptyUtils;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemInteract;

import java.util.Date;
import java.util.List;

/**
 * 互动Adapter
 *
 */
public class InteractAdapter extends BaseQuickAdapter<ItemInteract, BaseViewHolder> {

    /**
     * Reference day for isToday; 0 means use the current time.
     */
    private long mToday;

    public InteractAdapter(int layoutResId, List<ItemInteract> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ItemInteract item) {

        // 头像
        ImageView portrait = holder.getView(R.id.item_interact_portrait);
        ImageLoader.loadCircle(portrait, item.getMemberHeadImage(), R.drawable.ic_mine_default_head_image);

        // 头像点击
        holder.addOnClickListener(R.id.item_interact_portrait);
        // Registered on every bind, so the host's child-click handler can tell avatar taps from
        // content taps.
        holder.addOnClickListener(R.id.item_interact_content_root);

        // 名字
        holder.setText(R.id.item_interact_name, item.getMemberName());

        // 时间, 当天显示时分, 非当天显示年月日
        String time;
        long date = item.getCreateDate();
        // For example, a createDate from earlier the same day shows as a time such as 14:05, and
        // one from another day shows as a date such as 2019.03.07.
        if (isToday(date)) {
            time = DateUtils.date2Str(new Date(date), "HH:mm");
        } else {
            time = DateUtils.date2Str(new Date(date), "yyyy.MM.dd");
        }
        holder.setText(R.id.item_interact_date, time);


        // Type 2 is shown as a praise; every other type is treated as a comment.
        if (item.getType() == 2) {
            // 点赞
            holder.setVisible(R.id.item_interact_type_praise, true);
            holder.setVisible(R.id.item_interact_type_comment, false);
            // Clears the comment text so a recycled row does not keep a previous comment.
            holder.setText(R.id.item_interact_type_comment, "");
        } else {
            // 评论
            holder.setVisible(R.id.item_interact_type_praise, false);
            holder.setVisible(R.id.item_interact_type_comment, true);
            holder.setText(R.id.item_interact_type_comment, item.getComment());
        }


        ImageView picture = holder.getView(R.id.item_interact_content_image);

        // A missing first photo shows the text content instead. Otherwise the photo is shown and
        // the text view is hidden, so exactly one preview is visible.
        if (EmptyUtils.isEmpty(item.getFirstPhotoUrl())) {
            // 图片
            picture.setVisibility(View.GONE);
            holder.setVisible(R.id.item_interact_content_text, true);
            // 文字
            holder.setText(R.id.item_interact_content_text, item.getContent());
        } else {

            picture.setVisibility(View.VISIBLE);
            holder.setVisible(R.id.item_interact_content_text, false);
            // 图片
            ImageLoader.loadCenterCrop(item.getFirstPhotoUrl(), picture);
        }


    }


    /**
     * 判断是不是今天
     */
    public boolean isToday(long date) {
        // Compares by calendar day through DateUtils, not by the full timestamp.
        return DateUtils.isSameDate(getToday(), date);
    }

    /**
     * 获取今天
     */
    public long getToday() {
        // Falls back to the current time when no reference day is held.
        return mToday == 0 ? new Date().getTime() : mToday;
    }
}
