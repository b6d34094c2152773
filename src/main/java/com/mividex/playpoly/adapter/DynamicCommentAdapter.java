/*
 * Renders one post's comments as text lines in which commenter names can be tapped. convert builds
 * each line either as name, colon and text, or as name, 回复, the replied-to name and text, with a
 * clickable span on each name that reports the member id. Tapping the text or its frame records
 * the row position and passes the post, adapter, view, position and comment to the listener;
 * deleteComment later removes that recorded row. addComment and deleteComment also keep the post's
 * comment count in step.
 */
package com.mividex.playpoly.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.tools.DensityUtils;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemDynamic;
import com.mividex.playpoly.bean.entities.ItemDynamicComment;
import com.mividex.playpoly.common.ClickableSpanHelper;

import java.util.List;

public class DynamicCommentAdapter extends BaseQuickAdapter<ItemDynamicComment, BaseViewHolder> {

    private ItemDynamic mDynamic;
    /**
     * Layout position of the last clicked comment, or -1 when no comment is pending deletion.
     */
    private int mCommentPosition = -1;
    private DynamicAdapter.CommentListener mListener;

    public DynamicCommentAdapter(Context context, ItemDynamic dynamic, List<ItemDynamicComment> data) {
        super(R.layout.item_dynamic_content_comment, data);
        this.mDynamic = dynamic;
    }

    public void setCommentListener(DynamicAdapter.CommentListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final ItemDynamicComment item) {
        FrameLayout root = holder.getView(R.id.item_dynamic_content_comment_root);
        TextView comment = holder.getView(R.id.item_dynamic_content_comment_content);
        int padding = DensityUtils.dp2px(7);
        root.setPadding(padding,padding,padding,padding);
        final int memberId = item.getSourceId();
        final int replayMemberId = item.getReplySourceId();

        String content = "：" + item.getComment();
        String reviewer = item.getName();
        String replyName = item.getReplyName();
        // A non-zero reply source id marks a reply; otherwise the line carries only the
        // commenter's name.
        if (item.getReplySourceId() != 0) {
            String nameStr = reviewer + "回复" + replyName + content;
            SpannableString spanText = new SpannableString(nameStr);

            spanText.setSpan(new ClickableSpanHelper() {
                @Override
                public void onClick(View widget) {
                    if (mListener != null)
                        mListener.onClickNick(memberId);
                }
            }, 0, reviewer.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            // The added 2 skips the two-character 回复 between the names: with reviewer Ann and
            // reply name Bo the text is Ann回复Bo：hi, the first span covers 0 to 3 and this one 5 to
            // 7.
            int start = reviewer.length() + 2;
            int end = start + replyName.length();
            spanText.setSpan(new ClickableSpanHelper() {
                @Override
                public void onClick(View widget) {
                    if (mListener != null)
                        mListener.onClickNick(replayMemberId);
                }
            }, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            comment.setText(spanText);
        } else {
            String nameStr = reviewer + content;//用冒号连接
            SpannableString spanText = new SpannableString(nameStr);

            spanText.setSpan(new ClickableSpanHelper() {
                @Override
                public void onClick(View widget) {
                    if (mListener != null)
                        mListener.onClickNick(memberId);
                }
            }, 0, reviewer.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            comment.setText(spanText);
        }

        comment.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickComment(v, holder, item);
                    }
                }
        );
        root.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickComment(v, holder, item);
                    }
                }
        );

        // LinkMovementMethod delivers taps to the clickable spans; without it the name spans would
        // not respond.
        comment.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void onClickComment(View v, BaseViewHolder holder, ItemDynamicComment item) {
        if (mCommentPosition != -1) {
            mCommentPosition = -1;
        }
        if (mListener != null) {
            // The position is recorded only when a listener exists, so deleteComment removes
            // nothing if no listener was set.
            int position = holder.getLayoutPosition();
            mCommentPosition = position;
            mListener.onItemClick(mDynamic, this, v, position, item);
        }
    }

    public void addComment(ItemDynamicComment comment) {
        addData(comment);
        int count = mDynamic.getCommentCount() + 1;
        mDynamic.setCommentCount(count);
    }

    /**
     * Removes the recorded row and lowers the post's count by one, then clears the record so a
     * second call removes nothing.
     */
    public void deleteComment() {
        if (mCommentPosition > -1) {
            remove(mCommentPosition);
            int count = mDynamic.getCommentCount() - 1;
            mDynamic.setCommentCount(count);
        }
        mCommentPosition = -1;
    }
}
