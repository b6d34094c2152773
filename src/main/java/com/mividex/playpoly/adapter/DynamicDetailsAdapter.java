/*
 * Binds a post detail view. convert sets the visibility of the shared praise-and-comment frame,
 * then fills the title, content, praises and comments through the parent's loaders. The frame
 * stays hidden while the post has neither comments nor praises, and both deleting a comment and a
 * praise result re-check this against the first row.
 */
package com.mividex.playpoly.adapter;

import android.view.View;
import android.widget.FrameLayout;

import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemDynamic;

import java.util.List;

public class DynamicDetailsAdapter extends DynamicAdapter<ItemDynamic, BaseViewHolder>
        implements DynamicPraiseAdapter.PraiseListenter {
    FrameLayout mPariseComment;

    public DynamicDetailsAdapter(int layoutResId, List<ItemDynamic> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ItemDynamic item) {

        mPariseComment = holder.getView(R.id.item_dynamic_parise_comment_root);
        initPariseCommentView(item);
        loadTitle(holder, item);
        loadContent(holder, item);
        loadPraise(holder, item);
        loadComment(holder, item);
    }

    private void initPariseCommentView(ItemDynamic item) {

        if (item.getCommentCount() == 0 && item.getPraiseCount() == 0) {
            mPariseComment.setVisibility(View.GONE);
        } else {
            mPariseComment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCommentRoot() {
        // The shared frame has to be visible too, or a revealed comment section would stay hidden
        // inside it.
        mPariseComment.setVisibility(View.VISIBLE);
        super.showCommentRoot();
    }

    @Override
    public void loadComment(BaseViewHolder holder, ItemDynamic item) {
        super.loadComment(holder, item);
        // The line above the comments shows only when there are praises, separating the two
        // sections.
        if (item.getPhotoAlbumPraises().size() > 0)
            holder.setVisible(R.id.item_dynamic_comment_title_line, true);
        else holder.setVisible(R.id.item_dynamic_comment_title_line, false);
    }

    @Override
    public void deleteComment() {
        super.deleteComment();
        initPariseCommentView(mData.get(0));
    }

    @Override
    public void onPraiseSuccess(boolean isPraise) {
        super.onPraiseSuccess(isPraise);
        initPariseCommentView(mData.get(0));
    }
}
