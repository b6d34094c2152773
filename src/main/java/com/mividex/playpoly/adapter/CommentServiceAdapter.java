/*
 * Binds each service comment into a quick-adapter row, putting the commenter's item name in
 * tv_auth and the numeric rating, turned into text, in tv_rating, while the base adapter inflates
 * the given layout and recycles the views.
 */
package com.mividex.playpoly.adapter;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemExtensionBusiness;

import java.util.List;

public class CommentServiceAdapter extends BaseQuickAdapter<ItemExtensionBusiness.CommentsBean, BaseViewHolder> {

    public CommentServiceAdapter(int layoutResId, List<ItemExtensionBusiness.CommentsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ItemExtensionBusiness.CommentsBean item) {
        holder.setText(R.id.tv_auth, item.getCommentItemName())
                .setText(R.id.tv_rating, String.valueOf(item.getRating()));
    }

}
