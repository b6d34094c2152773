/*
 * Shared binding for posts with a header, a praise grid and a comment list; the class is abstract
 * so subclasses choose the order in convert. loadTitle, loadPraise and loadComment each fill one
 * row and remember that row's praise and comment roots and the nested adapters they create.
 * addComment, addPraise, cancelPraise, deleteComment and the show methods then act on whichever
 * row was bound last. The adapter registers itself as the praise listener and forwards portrait
 * clicks and the comment listener to callers through CommentListener.
 */
package com.mividex.playpoly.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.adapter.decoration.RecyclerDivider;
import com.mividex.base.image.ImageLoader;
import com.mividex.base.tools.EmptyUtils;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemDynamic;
import com.mividex.playpoly.bean.entities.ItemDynamicComment;
import com.mividex.playpoly.bean.entities.ItemDynamicPraise;

import java.util.List;

public abstract class DynamicAdapter<T, K extends BaseViewHolder> extends BaseDynamicAdapter<T, K> implements DynamicPraiseAdapter.PraiseListenter {

    /**
     * 头像图片tag的key
     */
    private int key = R.string.app_name;

    /**
     * These fields are overwritten on every bind, so they hold the views and adapters of the most
     * recently bound row, and the methods that use them need a row to have been bound first.
     */
    private LinearLayout mPraiseRoot;
    private LinearLayout mCommentRoot;
    private DynamicPraiseAdapter mPraiseAdapter;
    private DynamicCommentAdapter mCommentAdapter;

    /**
     * Handed to each new comment adapter in loadComment, so it must be set before rows bind to
     * reach their comments.
     */
    public CommentListener mListener;

    public void setCommentListener(CommentListener listener) {
        mListener = listener;
    }

    public DynamicAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * 加载动态标题
     *
     * @param item
     */
    public void loadTitle(BaseViewHolder holder, ItemDynamic item) {
        ImageView portrait = holder.getView(R.id.item_dynamic_portrait);
        String tag = (String) portrait.getTag(key);
        String imageUrl = item.getMemberHeadImage();
        // The tag records the URL already shown, so a recycled view showing the same head image is
        // not reloaded.
        if (tag == null || !tag.equals(imageUrl)) {
            ImageLoader.loadCircle(portrait, imageUrl, com.mividex.playpoly.R.drawable.ic_mine_default_head_image);
            portrait.setTag(key, imageUrl);
        }
        holder.setText(R.id.item_dynamic_title_name, item.getMemberName());
        holder.addOnClickListener(R.id.item_dynamic_portrait);
        String timeStr;
        long date = item.getCreateDate();
        // Posts created today show only the time through dateFormatHour; older posts show the
        // year, month and day separated by dots.
        if (isToday(item.getCreateDate())) {
            timeStr = dateFormatHour(date);
        } else {
            timeStr = dateFormat(date, "yyyy.MM.dd");
        }
        holder.setText(R.id.item_dynamic_title_time, timeStr);
    }

    /**
     * 加载点赞
     *
     * @param holder
     * @param item
     */
    public void loadPraise(BaseViewHolder holder, ItemDynamic item) {
        mPraiseRoot = holder.getView(R.id.item_dynamic_parise_root);
        RecyclerView rvPraise = holder.getView(R.id.item_dynamic_parise_list);
        List<ItemDynamicPraise> praises = item.getPhotoAlbumPraises();
        Context context = rvPraise.getContext();
        // Praise avatars sit in an eight-column grid, and a fresh praise adapter replaces the old
        // one on every bind.
        rvPraise.setLayoutManager(new GridLayoutManager(context, 8));
        if (!EmptyUtils.isEmpty(praises)) {
            mPraiseRoot.setVisibility(View.VISIBLE);
        } else {
            mPraiseRoot.setVisibility(View.GONE);
        }
        mPraiseAdapter = new DynamicPraiseAdapter(context, item, praises);
        rvPraise.setAdapter(mPraiseAdapter);
        // Registering this adapter lets portrait clicks in the praise grid reach onClickPortrait.
        mPraiseAdapter.setPraiseListener(this);

    }

    /**
     * 加载评论
     *
     * @param holder
     * @param item
     */
    public void loadComment(BaseViewHolder holder, ItemDynamic item) {
        mCommentRoot = holder.getView(R.id.item_dynamic_comment_root);
        RecyclerView rvComment = holder.getView(R.id.item_dynamic_comment_list);
        List<ItemDynamicComment> comments = item.getPhotoAlbumComments();
        Context context = rvComment.getContext();
        rvComment.setLayoutManager(new LinearLayoutManager(context));
        if (!EmptyUtils.isEmpty(comments)) {
            mCommentRoot.setVisibility(View.VISIBLE);
        } else {
            mCommentRoot.setVisibility(View.GONE);
        }
        // Item decorations accumulate on a RecyclerView, so the tag marks that the divider was
        // already added and stops recycled rows from stacking extra dividers.
        if (rvComment.getTag(key) == null) {
            rvComment.addItemDecoration(new RecyclerDivider(context, LinearLayoutManager.VERTICAL,
                    1, R.color.lineColor));
            rvComment.setTag(key, Boolean.TRUE);
        }
        mCommentAdapter = new DynamicCommentAdapter(context, item, comments);
        mCommentAdapter.setCommentListener(mListener);
        rvComment.setAdapter(mCommentAdapter);
    }

    /**
     * 获取评论adapter
     *
     * @return
     */
    public DynamicCommentAdapter getCommentAdapter() {
        return mCommentAdapter;
    }

    @Override
    public void onClickPortrait(int memberId) {
        if (mListener != null)
            mListener.onClickNick(memberId);
    }

    public interface CommentListener {
        void onItemClick(ItemDynamic itemDynamic, BaseQuickAdapter adapter, View view, int position, ItemDynamicComment comment);

        void onClickNick(int memberId);
    }

    public void addComment(ItemDynamicComment comment) {
        mCommentAdapter.addComment(comment);
    }

    public void addPraise(ItemDynamicPraise praise) {
        showPraiseRoot();
        mPraiseAdapter.addData(praise);
    }

    public void cancelPraise(ItemDynamicPraise praise) {
        // indexOf matches by equals; a praise not in the list gives -1 and nothing is removed, but
        // the root is still hidden when the grid ends up empty.
        int position = mPraiseAdapter.getData().indexOf(praise);
        if (position >= 0) {
            mPraiseAdapter.remove(position);
        }
        int count = mPraiseAdapter.getItemCount();
        if (count == 0) {
            mPraiseRoot.setVisibility(View.GONE);
        }
    }

    public void showCommentRoot() {
        if (mCommentRoot.getVisibility() == View.GONE) {
            mCommentRoot.setVisibility(View.VISIBLE);
        }
    }

    public void showPraiseRoot() {
        if (mPraiseRoot.getVisibility() == View.GONE) {
            mPraiseRoot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removes the comment last clicked in the comment adapter and hides the comment section once
     * no comments remain.
     */
    public void deleteComment() {
        mCommentAdapter.deleteComment();
        int count = getItemCommentCount();
        if (count == 0) {
            mCommentRoot.setVisibility(View.GONE);
        }
    }

    public int getItemCommentCount() {
        return mCommentAdapter.getItemCount();
    }
}
