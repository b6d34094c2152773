/*
 * Shows each entry's give-words text in a row and registers the row container as a child click
 * target. udpate swaps in a new list, and getGiveWord reads the text back by position from the
 * current list. Item width and height are both reported as 0.
 */
package com.mividex.playpoly.adapter;

import android.support.annotation.Nullable;

import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemPleaseMe;

import java.util.List;

public class PleaseMeAdapter extends BaseHomeAdapter<ItemPleaseMe, BaseViewHolder> {
    public PleaseMeAdapter(int layoutResId, @Nullable List<ItemPleaseMe> data) {
        super(layoutResId, data);
    }

    @Override
    public int getItemWidth() {
        return 0;
    }

    @Override
    public int getItemHeight() {
        return 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemPleaseMe item) {
        helper.setText(R.id.tv_list, item.getGiveWords())
                .addOnClickListener(R.id.ll_please_list);
    }

    /**
     * Replaces the list reference rather than copying it, so later changes to meList show after
     * the next refresh.
     */
    public void udpate(List<ItemPleaseMe> meList) {
        mData = meList;
        notifyDataSetChanged();
    }

    public String getGiveWord(int position) {
        return mData.get(position).getGiveWords();
    }
}
