/*
 * Binds new-follower rows: avatar, a gender icon, the name, and the follow time. The time shows
 * hours and minutes when it is on the reference day and a full date otherwise. The reference day
 * can be fixed by the caller through setToday; otherwise the current clock is used on each check.
 */
package com.mividex.playpoly.adapter;

import android.widget.ImageView;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.image.ImageLoader;
import com.mividex.base.tools.DateUtils;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemFans;

import java.util.Date;
import java.util.List;

/**
 * 新粉丝Adapter
 *
 */
public class NewFansListAdapter extends BaseQuickAdapter<ItemFans, BaseViewHolder> {

    /**
     * Reference day for isToday; 0 means the current time.
     */
    private long mToday;

    /**
     * Lets the caller pin "today", for example to the time the list was loaded, so all rows are
     * judged against the same day.
     */
    public void setToday(long mToday) {
        this.mToday = mToday;
    }

    public NewFansListAdapter(int layoutResId, List<ItemFans> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ItemFans item) {

        // 头像
        ImageView portrait = holder.getView(R.id.item_activity_new_fans_portrait);
        ImageLoader.loadCircle(portrait, item.getHeadImage(), R.drawable.ic_mine_default_head_image);

        // 性别
        ImageView gender = holder.getView(R.id.item_activity_new_fans_gender);
        // Gender 1 gets the man icon; any other value, including 0, gets the woman icon.
        if (item.getGender() == 1) {
            gender.setImageResource(R.drawable.ic_gender_man);
        } else {
            gender.setImageResource(R.drawable.ic_gender_woman);
        }


        holder.setText(R.id.item_activity_new_fans_name, item.getName());

        String time;
        long date = item.getAttentionTime();
        // An attention time earlier on the reference day shows as HH:mm, and one from the previous
        // day shows as yyyy.MM.dd.
        if (isToday(date)) {
            time = DateUtils.date2Str(new Date(date), "HH:mm");
        } else {
            time = DateUtils.date2Str(new Date(date), "yyyy.MM.dd");
        }

        holder.setText(R.id.item_activity_new_fans_date, time);
    }


    /**
     * 判断是不是今天
     */
    public boolean isToday(long date) {
        // Matches by calendar day through DateUtils, not by exact timestamp.
        return DateUtils.isSameDate(getToday(), date);
    }

    /**
     * 获取今天
     */
    public long getToday() {
        // System time is read on each call when no day is pinned, so rows bound across midnight
        // can use different days.
        return mToday == 0 ? System.currentTimeMillis() : mToday;
    }
}
