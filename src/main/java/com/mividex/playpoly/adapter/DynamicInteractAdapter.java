/*
 * Binds hot-topic cards for the home screen: each row gets the base home style, a poster sized to
 * a fixed width and half that height, and a title. Both image sizes are computed once in the
 * constructor from the screen width. The last poster URL loaded into each ImageView is kept as a
 * view tag, so a rebind with the same URL skips the reload.
 */
package com.mividex.playpoly.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemDynamic;

import java.util.List;

/**
 * 动态列表Adapter, 带有标题
 *
 */
public class DynamicInteractAdapter extends DynamicAdapter<ItemDynamic, BaseViewHolder> implements DynamicPraiseAdapter.PraiseListenter {



    /**
     * Binds dynamic items whose comment area has no list title. Each row loads title, content and
     * comments in that order through the inherited DynamicAdapter steps. The comment step sets the
     * divider and the "more" entry from the comment count, then hands over to the parent's comment
     * binding. A click on "more" reports the item id to mDynamicListener when one is set.
     */
    public DynamicInteractAdapter(int layoutResId, List<ItemDynamic> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final ItemDynamic item) {

        loadTitle(holder, item);
        loadContent(holder, item);
        loadComment(holder, item);
    }


    @Override
    public void loadComment(BaseViewHolder holder, final ItemDynamic item) {

        LinearLayout commentTitle = holder.getView(R.id.item_dynamic_comment_list_title);
        LinearLayout moreComment = holder.getView(R.id.item_dynamic_comment_more);

        // Hidden for every row of this adapter, before the parent binding runs.
        commentTitle.setVisibility(View.GONE);

        FrameLayout pariseComment = holder.getView(R.id.item_dynamic_parise_comment_root);
        // 没有评论, 隐藏 点赞和评论分割线
        if (item.getCommentCount() == 0) {
            pariseComment.setVisibility(View.GONE);
        } else {
            pariseComment.setVisibility(View.VISIBLE);
        }

        // With 0 comments neither the divider nor the more entry shows, with 2 only the divider,
        // and with 4 both.
        if (item.getCommentCount() > 3) {
            moreComment.setVisibility(View.VISIBLE);
            moreComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, the click does nothing.
                    if (mDynamicListener != null) {
                        // 点击查看更多
                        mDynamicListener.onComment(item.getId(), false, null);
                    }
                }
            });
        } else {
            moreComment.setVisibility(View.GONE);
        }

        // Runs last, after this variant has set its own visibilities.
        super.loadComment(holder, item);
    }
}
