/*
 * Binds seller comments into rows of the given layout. convert hands each row to fillComments,
 * which writes the comment item name to tv_auth and the rating, turned into text, to tv_rating;
 * the base adapter handles inflation and recycling.
 */
package com.mividex.playpoly.adapter;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemSellerInfo;

import java.util.List;

public class CommentsAdapter extends BaseQuickAdapter<ItemSellerInfo.CommentsBean, BaseViewHolder> {


    public CommentsAdapter(int layoutResId, List<ItemSellerInfo.CommentsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ItemSellerInfo.CommentsBean item) {
        fillComments(holder, item);
    }

    private void fillComments(BaseViewHolder holder, ItemSellerInfo.CommentsBean item) {
        holder.setText(R.id.tv_auth, item.getCommentItemName())
                .setText(R.id.tv_rating, String.valueOf(item.getRating()));
    }
}
