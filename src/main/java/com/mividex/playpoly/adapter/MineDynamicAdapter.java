/*
 * Binds a user's own dynamic items with a day header. The header and divider line appear only when
 * an item's creation day differs from the day of the item bound before it. The first row is
 * compared against today. The content itself is drawn by the inherited loadContent.
 */
package com.mividex.playpoly.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemDynamic;

import java.util.List;

/**
 * 自己发起的Adapter
 *
 */
public class MineDynamicAdapter extends BaseDynamicAdapter<ItemDynamic, BaseViewHolder> {
    /**
     * Holds the comparison date for the row being bound; it is overwritten on every bind.
     */
    private long mPreDate;

    public MineDynamicAdapter(int layoutResId, List<ItemDynamic> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ItemDynamic item) {

        TextView today = holder.getView(R.id.item_activity_member_dynamic_date);
        View line = holder.getView(R.id.item_activity_member_dynamic_line);

        // Layout position minus two is used as the data index of the previous item. Layout
        // position 5 compares with getItem(3). Positions below 2 fall back to today, so the first
        // item shows a header only when it was not created today.
        int position = holder.getLayoutPosition() - 2;

        if (position >= 0) {
            mPreDate = getItem(position).getCreateDate();
        } else {
            mPreDate = getToday();
        }

        // 是同一天隐藏
        if (isSameDate(mPreDate, item.getCreateDate())) {
            today.setText("");

            line.setVisibility(View.GONE);
        } else {
            String text = dateFormatDay(item.getCreateDate());
            SpannableString spanText = new SpannableString(text);
            // Enlarges the first two characters 1.5 times, so the formatted day text needs at
            // least two characters.
            spanText.setSpan(new RelativeSizeSpan(1.5f), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            today.setText(spanText);

            line.setVisibility(View.VISIBLE);
        }



        // Content is loaded after the header, whatever the date outcome.
        loadContent(holder, item);
    }


}
