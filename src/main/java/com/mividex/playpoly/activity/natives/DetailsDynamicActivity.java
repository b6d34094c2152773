/*
 * Shows one posted dynamic with its praises and comments, and lets the viewer comment, reply,
 * praise, change its visibility and delete it or their own comments. putContentView reads the
 * dynamic id and an optional comment from the intent bundle and starts the detail request. The
 * result arrives in onSuccess, which fills the one-item list behind DynamicDetailsAdapter.
 * Presenter callbacks for commenting, deleting and type changes update mDynamic and the adapter,
 * then post a trimmed copy through EventBus. Input-panel, keyboard and send-button state change
 * only through numbered messages to mHandler, so callers queue 4 (show panel) before 1 (open
 * keyboard) and use 5 to re-enable sending.
 */
package com.mividex.playpoly.activity.natives;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.tools.KeyBoardUtils;
import com.mividex.base.tools.LogUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.base.CommonActivity;
import com.mividex.frame.widgets.views.BottomDialog;
import com.mividex.frame.widgets.views.LoadDataView;
import com.mividex.frame.widgets.views.Titlebar;
import com.mividex.playpoly.R;
import com.mividex.playpoly.adapter.BaseDynamicAdapter;
import com.mividex.playpoly.adapter.BottomMenuAdapter;
import com.mividex.playpoly.adapter.DynamicAdapter;
import com.mividex.playpoly.adapter.DynamicDetailsAdapter;
import com.mividex.playpoly.bean.entities.ItemDynamic;
import com.mividex.playpoly.bean.entities.ItemDynamicComment;
import com.mividex.playpoly.bean.entities.ItemDynamicPraise;
import com.mividex.playpoly.bean.entities.ItemImage;
import com.mividex.playpoly.bean.entities.ItemMenu;
import com.mividex.playpoly.bean.entities.UserInfoEntity;
import com.mividex.playpoly.bean.params.DynamicParam;
import com.mividex.playpoly.mvp.presenter.DynamicCommentPresenter;
import com.mividex.playpoly.mvp.presenter.DynamicDeleteCommentPresenter;
import com.mividex.playpoly.mvp.presenter.DynamicDeletePresenter;
import com.mividex.playpoly.mvp.presenter.DynamicDetailsPresenter;
import com.mividex.playpoly.mvp.presenter.DynamicTypePresenter;
import com.mividex.playpoly.mvp.view.IDynamicCommentListView;
import com.mividex.playpoly.mvp.view.IDynamicCommentView;
import com.mividex.playpoly.mvp.view.IDynamicDeleteCommentView;
import com.mividex.playpoly.mvp.view.IDynamicDeleteView;
import com.mividex.playpoly.mvp.view.IDynamicDetailsView;
import com.mividex.playpoly.mvp.view.IDynamicTypeView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DetailsDynamicActivity extends CommonActivity implements IDynamicDetailsView, IDynamicCommentView, IDynamicCommentListView, BaseDynamicAdapter.DynamicListener, IDynamicTypeView, BaseQuickAdapter.RequestLoadMoreListener, DynamicAdapter.CommentListener, IDynamicDeleteView, IDynamicDeleteCommentView {
    private RecyclerView rvDynamicDetails;
    /**
     * Id read from the bundle and passed to every presenter request, even after mDynamic has
     * loaded.
     */
    private int mDynamicId;
    private DynamicDetailsPresenter mPresenter;
    private ItemDynamic mDynamic;
    private DynamicDetailsAdapter mDynamicAdapter;
    private LinearLayout llInputRoot;
    private EditText etCommentContent;
    private Button btnSend;
    /**
     * Reply prefix built from the target comment's author name; message 4 shows it as the input
     * hint only when it is non-empty.
     */
    private String mCommentContent;
    /**
     * Sent with each new comment as the reply target; onComment resets it to 0, and a tapped or
     * intent-supplied comment sets it to that comment's id.
     */
    private int mCommentId;
    private int mScreenHeight;
    /**
     * Keyboard-detection threshold, one third of the screen height, set in initView.
     */
    private int mKeyHeight;
    private int mCurrentPage = 1;
    /**
     * Bundle flag that makes onSuccess show the input panel and open the keyboard.
     */
    private boolean isOpenKeyboard;
    /**
     * Comment handed in through the intent; it selects the own-comment branch in
     * onDeleteCommentSuccess and is cleared by getItemDynamic(true) or by onItemClick.
     */
    private ItemDynamicComment mComment;

    @Override
    public int putContentView() {
        Bundle bundle = getIntentBundle();
        if (bundle != null) {
            mDynamicId = bundle.getInt("dynamic_id");
            isOpenKeyboard = bundle.getBoolean("open_keyboard");
            // The detail request is issued here, before initView creates mDynamicAdapter, which
            // the result callbacks use.
            mPresenter = new DynamicDetailsPresenter(this);
            mPresenter.onDynamicDetails(mDynamicId);
            mComment = (ItemDynamicComment) bundle.getSerializable("dynamic_comment");
            if (mComment != null) {
                String reviewer = mComment.getName();
                // Kept in a field because onSuccess checks it again to decide whether to offer
                // deletion.
                reviewerId = mComment.getSourceId();
                mCommentId = mComment.getId();
                mCommentContent = "回复" + (EmptyUtils.isEmpty(reviewer) ? "" : reviewer) + "：";
            }
            // When the supplied comment is the viewer's own, the keyboard stays closed and
            // onSuccess shows the delete dialog instead. Without a comment, reviewerId keeps its
            // default of 0 for this check.
            if (UserInfoEntity.getInstance().isOneself(reviewerId)) {
                isOpenKeyboard = false;
            }
        }
        return R.layout.activity_dynamic_details;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tbTitlebar = findViewById(R.id.activity_dynamic_details_titlebar);
        rvDynamicDetails = findViewById(R.id.activity_dynamic_details_content);
        llInputRoot = findViewById(R.id.activity_dynamic_details_input_root);
        etCommentContent = findViewById(R.id.activity_dynamic_details_input_text);
        btnSend = findViewById(R.id.activity_dynamic_details_input_send);
        rvDynamicDetails.setLayoutManager(new LinearLayoutManager(this));
        mScreenHeight = getWindowManager().getDefaultDisplay().getHeight();
        // Pixel height; for example, a 1920 px screen gives a threshold of 640.
        mKeyHeight = mScreenHeight / 3;
        // initData must run first because setListener attaches listeners to the adapter it
        // creates.
        initData();
        setListener();
    }

    /**
     * 右标
     */
    @Override
    public void onClickRightIcon() {
        // Only the author of the loaded dynamic gets the visibility and delete menu.
        if (mDynamic != null && UserInfoEntity.getInstance().isOneself(mDynamic.getMemberId()))
            showBottomMenu();
    }

    @Override
    public void onSuccess(ItemDynamic itemDynamic) {
        // A null result leaves the list empty and shows the empty-state view instead.
        if (itemDynamic == null) {
            mDynamicAdapter.setEmptyView(new LoadDataView(this, true));
        } else {
            mDynamic = itemDynamic;
            // Clearing before adding keeps the list at exactly one item if the details are
            // delivered again.
            if (!EmptyUtils.isEmpty(mDynamics)) {
                mDynamics.clear();
            }
            mDynamics.add(itemDynamic);
            mDynamicAdapter.disableLoadMoreIfNotFullPage(rvDynamicDetails);
            mDynamicAdapter.notifyDataSetChanged();
        }
        initViewStatus();
        // Shows and focuses the panel first, then opens the keyboard 100 ms later.
        if (isOpenKeyboard) {
            mHandler.sendEmptyMessage(4);
            mHandler.sendEmptyMessageDelayed(1, 100);
        }
        // An intent-supplied comment written by the viewer goes straight to the delete dialog.
        if (mComment != null && UserInfoEntity.getInstance().isOneself(reviewerId)) {
            deleteComment(mComment);
        }
    }

    private void initViewStatus () {
        if (mDynamic != null && UserInfoEntity.getInstance().isOneself(mDynamic.getMemberId())) {
            tbTitlebar.showRightIcon();
        } else {
            tbTitlebar.hideRightIcon();
        }
    }

    @Override
    public void onFailed(ResponseResult responseResult) {
        mDynamicAdapter.setEmptyView(new LoadDataView(this, "加载出错，稍后再试", true));
    }

    private void setListener() {
        mDynamicAdapter.setDynamicListener(this);
        mDynamicAdapter.setCommentListener(this);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays disabled until message 5, which is sent on cancel, on comment failure, or
                // 500 ms after a successful comment.
                btnSend.setEnabled(false);
                // The watcher below switches the label to "取消" whenever the field is empty, so a
                // tap then closes the keyboard instead of sending.
                if (btnSend.getText().toString().trim().equals("取消")) {
                    mHandler.sendEmptyMessage(2);
                    mHandler.sendEmptyMessage(5);
                    return;
                }
                String content = etCommentContent.getText().toString().trim();
                DynamicCommentPresenter presenter = new DynamicCommentPresenter(DetailsDynamicActivity.this);
                // Sends trimmed text with mCommentId as the reply target; the outcome arrives in
                // onCommentSuccess or onCommentFailed.
                presenter.onCommentDynamic(mDynamicId, content, mCommentId);
            }
        });
        etCommentContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text at all turns the button back into a send action.
                if (s.length() > 0) {
                    btnSend.setText("评论");
                } else {
                    btnSend.setText("取消");
                }
            }
        });
        mDynamicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener<ItemDynamic>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<ItemDynamic, ? extends BaseViewHolder> adapter, View view, int position) {
                // A child click on the dynamic opens its author's home page.
                ItemDynamic dynamic = adapter.getItem(position);
                int memberId = dynamic.getMemberId();
                openActivity(PersonHomeActivity.class, "member_id", memberId);
            }
        });
        // 监听键盘打开关闭
        llInputRoot.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right,
                                       int bottom, int oldLeft, int oldTop, int oldRight,
                                       int oldBottom) {
                // 键盘打开
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > mKeyHeight)) {
                    mHandler.sendEmptyMessage(4);
                }
                // 键盘关闭
                else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > mKeyHeight)) {
                    // A growth larger than the threshold counts as closing, and message 3 clears
                    // and hides the panel.
                    mHandler.sendEmptyMessage(3);
                }
            }
        });
    }

    private ArrayList<ItemDynamic> mDynamics;

    private void initData() {
        // The adapter holds this same list, so onSuccess changes it in place and then notifies the
        // adapter.
        mDynamics = new ArrayList<>();
        mDynamicAdapter = new DynamicDetailsAdapter(R.layout.item_activity_dynamic_details, mDynamics);
        mDynamicAdapter.disableLoadMoreIfNotFullPage(rvDynamicDetails);
        rvDynamicDetails.setAdapter(mDynamicAdapter);
    }

    /**
     * 显示动态操作菜单
     */
    private void showBottomMenu() {
        Resources resources = getResources();
        // 添加所需的选项条目
        final List<ItemMenu> menus = addMenuItem(resources);
        BottomMenuAdapter menuAdapter = new BottomMenuAdapter(R.layout.item_bottom_menu, menus);
        final BottomDialog dialog = new BottomDialog(this, menuAdapter);
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ItemMenu>() {
            @Override
            public void onItemClick(BaseQuickAdapter<ItemMenu, ? extends BaseViewHolder> adapter, View view, int position) {
                // Menu taps are ignored until the details have loaded.
                if (mDynamic == null) {
                    return;
                }
                switch (position) {
                    case 0:
                        // Requests the other value of the 1/2 type pair; mDynamic itself changes
                        // only in onChangeSuccess.
                        int type = mDynamic.getType() == 1 ? 2 : 1;
                        new DynamicTypePresenter(DetailsDynamicActivity.this).onDynamicType(mDynamicId, type);
                        break;
                    case 1:
                        new DynamicDeletePresenter(DetailsDynamicActivity.this).onDeleteDynamic(mDynamicId);
                        break;
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 添加按钮数据
     * @return 按钮数据集合
     */
    private List<ItemMenu> addMenuItem(Resources resources) {
        List<ItemMenu> menus = new ArrayList<>();
        // The first label depends on the current type, and the item order matches the switch
        // positions 0 and 1 in showBottomMenu.
        if (mDynamic.getType() == 1) {
            menus.add(new ItemMenu(0, "设为私密动态", resources.getColor(R.color.colorFont_2), R.color.white));
        } else {
            menus.add(new ItemMenu(0, "设为公开动态", resources.getColor(R.color.colorFont_2), R.color.white));
        }
        menus.add(new ItemMenu(1, "删除", resources.getColor(R.color.colorCarnation), R.color.white));
        return menus;
    }


    @Override
    public void onPreviewImage(ArrayList<ItemImage> itemImages, int position) {
        mHandler.sendEmptyMessage(2);
        Map<String, Serializable> data = new HashMap<>(2);
        // 添加可选参数，图片集合，点击起始位置
        data.put("image_data", itemImages);
        data.put("start_position", position);
        openActivity(PreviewImageActivity.class, data);
    }

    @Override
    public void onComment(int position, boolean isComment, ItemDynamicComment itemDynamicComment) {
        mCommentContent = "";
        mCommentId = 0;
        etCommentContent.setHint(null);
        mHandler.sendEmptyMessage(4);
        mHandler.sendEmptyMessage(1);
    }

    /**
     * 点赞或取消点赞
     * @param isPraise 是否点赞
     */
    @Override
    public void onPraise(boolean isPraise, ItemDynamicPraise itemDynamicPraise) {
        if (isPraise) {
            mDynamicAdapter.addPraise(itemDynamicPraise);
        } else {
            mDynamicAdapter.cancelPraise(itemDynamicPraise);
        }
    }

    /**
     * 修改动态可见范围成功
     * @param isSuccess 是否成功
     */
    @Override
    public void onChangeSuccess(boolean isSuccess) {
        // Applies the same 1/2 flip the request asked for; the menu only runs once mDynamic is
        // set.
        int type = mDynamic.getType() == 1 ? 2 : 1;
        mDynamic.setType(type);
        ToastUtils.getInstance().showMsg("修改成功");
    }

    @Override
    public void onChangeFailed(ResponseResult responseResult) {

    }

    private void deleteComment(ItemDynamicComment comment) {
        Resources resources = getResources();
        // 添加所需的选项条目
        final List<ItemMenu> menus = addDeleteMenuItem(resources);
        BottomMenuAdapter menuAdapter = new BottomMenuAdapter(R.layout.item_bottom_menu, menus);
        final BottomDialog dialog = new BottomDialog(this, menuAdapter);
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ItemMenu>() {
            @Override
            public void onItemClick(BaseQuickAdapter<ItemMenu, ? extends BaseViewHolder> adapter, View view, int position) {
                // Position 0 is the heading row and matches no case, so only the delete and cancel
                // rows close the dialog.
                switch (position) {
                    case 1:
                        // The result goes to onDeleteCommentSuccess, which chooses its branch from
                        // mComment rather than from this comment.
                        new DynamicDeleteCommentPresenter(DetailsDynamicActivity.this).onDeleteComment(comment.getId());
                        dialog.dismiss();
                        break;
                    case 2:
                        dialog.dismiss();
                        break;
                }
            }
        });
        dialog.show();
    }

    /**
     * 添加按钮数据
     * @return 按钮数据集合
     */
    private List<ItemMenu> addDeleteMenuItem(Resources resources) {
        List<ItemMenu> menus = new ArrayList<>();
        menus.add(new ItemMenu(0, "删除我的评论", resources.getColor(R.color.colorFont_1), R.color.white));
        menus.add(new ItemMenu(1, "删除", resources.getColor(R.color.colorCarnation), R.color.white));
        menus.add(new ItemMenu(2, "取消", resources.getColor(R.color.colorFont_2), R.color.white));
        return menus;
    }

    /**
     * Starts at 0 and is set only by putContentView when a comment is supplied.
     */
    private int reviewerId = 0;

    /**
     * 评论成功
     *
     * @param itemDynamicComment 评论信息
     */
    @Override
    public void onCommentSuccess(ItemDynamicComment itemDynamicComment) {
        LogUtils.e(itemDynamicComment.toString());
        // Makes the comment section visible in case the dynamic had no comments before.
        mDynamicAdapter.showCommentRoot();
        mDynamicAdapter.addComment(itemDynamicComment);
        // The count shown is read from mDynamic after the adapter has added the new comment.
        mDynamicAdapter.setComment(mDynamic.getCommentCount());
        // The trimmed copy goes out with code 20002 while the keyboard closes and the send button
        // re-enables 500 ms later.
        ItemDynamic dynamic = getItemDynamic(false);
        mHandler.sendEmptyMessage(2);
        mHandler.sendEmptyMessageDelayed(5, 500);
        EventBus.getDefault().post(new DynamicParam(20002, dynamic));
    }

    /**
     * Builds a new ItemDynamic from mDynamic's fields for EventBus listeners. With isDelete true,
     * it first removes mComment from the comment adapter.
     */
    private ItemDynamic getItemDynamic(boolean isDelete) {
        ItemDynamic dynamic = new ItemDynamic();
        dynamic.setId(mDynamic.getId());
        dynamic.setMemberId(mDynamic.getMemberId());
        dynamic.setCommentCount(mDynamic.getCommentCount());
        dynamic.setCity(mDynamic.getCity());
        dynamic.setContent(mDynamic.getContent());
        dynamic.setMemberName(mDynamic.getMemberName());
        dynamic.setMemberHeadImage(mDynamic.getMemberHeadImage());
        dynamic.setCreateDate(mDynamic.getCreateDate());
        dynamic.setLocation(mDynamic.getLocation());
        dynamic.setName(mDynamic.getName());
        dynamic.setType(mDynamic.getType());
        dynamic.setPraised(mDynamic.isPraised());
        dynamic.setPraiseCount(mDynamic.getPraiseCount());
        dynamic.setPhotoAlbumImages(mDynamic.getPhotoAlbumImages());
        dynamic.setPhotoAlbumPraises(mDynamic.getPhotoAlbumPraises());
        if (isDelete) {
            // The lookup relies on ItemDynamicComment's equals. If no index is found, the fallback
            // removes the object from the adapter's data and refreshes the whole list.
            int index = mDynamic.getPhotoAlbumComments().indexOf(mComment);
            if (index >= 0) {
                mDynamicAdapter.getCommentAdapter().remove(index);
            } else {
                mDynamicAdapter.getCommentAdapter().getData().remove(mComment);
                mDynamicAdapter.getCommentAdapter().notifyDataSetChanged();
            }
            // Cleared so that later deletions take the other branch of onDeleteCommentSuccess.
            mComment = null;
        }
        // Copies at most the last three comments, newest first. For a count of 5 the loop takes
        // indices 4, 3 and 2; for 2 it takes 1 and 0; for 0, start is -1, below end 0, so the list
        // stays empty.
        int count = mDynamic.getPhotoAlbumComments().size();
        List<ItemDynamicComment> temp = new ArrayList<>();
        int start = count - 1;
        int end = count > 3 ? count - 3 : 0;
        for (int i = start; i >= end; i--) {
            temp.add(mDynamic.getPhotoAlbumComments().get(i));
            LogUtils.e(mDynamic.getPhotoAlbumComments().get(i).toString());
        }
        dynamic.setPhotoAlbumComments(temp);
        return dynamic;
    }

    /**
     * 评论失败
     *
     * @param responseResult 错误信息
     */
    @Override
    public void onCommentFailed(ResponseResult responseResult) {
        // Only the send button is restored; the panel and typed text stay as they are.
        mHandler.sendEmptyMessage(5);
    }

    @Override
    public void onLoadMoreRequested() {
        // Only advances the page counter here; onLoadMoreSuccess overwrites it with the page the
        // response reports.
        mCurrentPage++;
    }

    @Override
    public void onLoadMoreSuccess(List<ItemDynamicComment> data, int requestPage) {
        mCurrentPage = requestPage;
        // An empty page marks loading as finished; otherwise the comments are appended and the
        // loading state is reset.
        if (EmptyUtils.isEmpty(data)) {
            mDynamicAdapter.loadMoreEnd();
        } else {
            mDynamicAdapter.getCommentAdapter().addData(data);
            mDynamicAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreFailed(ResponseResult responseResult) {
        // Failure is reported on the comment adapter, while the other results go to the outer
        // adapter.
        mDynamicAdapter.getCommentAdapter().loadMoreFail();
    }

    @Override
    public void onClickNick(int memberId) {
        onPersonHome(memberId);
    }

    private void onPersonHome(int memberId) {
        openActivity(PersonHomeActivity.class, "member_id", memberId);
    }

    /**
     * item条目点击监听
     *
     * @param view                动态View，包括、动态、配图、评论等控件
     * @param itemDynamicComment 被点击的评论信息
     */
    @Override
    public void onItemClick(ItemDynamic itemDynamic, BaseQuickAdapter adapter, View view, int position, ItemDynamicComment itemDynamicComment) {
        mComment = null;
        // Set before branching so that a reply, or the delete menu, targets the tapped comment.
        mCommentId = itemDynamicComment.getId();
        // Own comments open the delete menu; other comments start a reply with their author's name
        // as the hint.
        if (UserInfoEntity.getInstance().isOneself(itemDynamicComment.getSourceId())) {
            deleteComment(itemDynamicComment);
        } else {
            if (itemDynamicComment != null) {
                String reviewer = itemDynamicComment.getName();
                mCommentContent = "回复" + (EmptyUtils.isEmpty(reviewer) ? "" : reviewer) + "：";
            }
            // Panel first, then keyboard, matching the order used in onSuccess.
            mHandler.sendEmptyMessage(4);
            mHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onDeleteDynamicSuccess(boolean isSuccess) {
        // Listeners receive the deleted dynamic with code 20003 before the screen closes.
        EventBus.getDefault().post(new DynamicParam(20003, mDynamic));
        finish();
    }

    @Override
    public void onDeleteDynamicFailed(ResponseResult responseResult) {

    }

    @Override
    public void onDeleteCommentSuccess(boolean isDelete) {
        ItemDynamic dynamic;
        // Only an intent-supplied own comment reaches this branch, because onItemClick sets
        // mComment to null. The count is decremented here and written into both mDynamic and the
        // posted copy.
        if (mComment != null && UserInfoEntity.getInstance().isOneself(mComment.getSourceId())) {
            int count = mDynamic.getCommentCount() - 1;
            mDynamicAdapter.setComment(count);
            mDynamic.setCommentCount(count);
            dynamic = getItemDynamic(true);
            dynamic.setCommentCount(count);
        } else {
            // Here the adapter removes the comment itself and the count is read from mDynamic
            // unchanged.
            mDynamicAdapter.deleteComment();
            int count = mDynamic.getCommentCount();
            mDynamicAdapter.setComment(count);
            dynamic = getItemDynamic(false);
        }
        EventBus.getDefault().post(new DynamicParam(20002, dynamic));
    }

    @Override
    public void onDeleteCommentFailed(ResponseResult responseResult) {

    }

    /**
     * Created on the main thread with the activity, so every message runs on the UI thread in the
     * order it was queued.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what){
                case 1:
                    KeyBoardUtils.openKeybord(etCommentContent, DetailsDynamicActivity.this);
                    break;
                case 2:
                    KeyBoardUtils.closeKeybord(etCommentContent, DetailsDynamicActivity.this);
                    break;
                case 3:
                    // Message 3 resets both the typed text and the reply prefix before hiding the
                    // panel.
                    etCommentContent.setText("");
                    mCommentContent = "";
                    llInputRoot.setVisibility(View.GONE);
                    break;
                case 4:
                    llInputRoot.setVisibility(View.VISIBLE);
                    etCommentContent.setFocusable(true);
                    etCommentContent.requestFocus();
                    etCommentContent.setFocusableInTouchMode(true);
                    etCommentContent.setFocusableInTouchMode(true);
                    // After onComment, mCommentContent is empty and the hint was set to null, so
                    // no reply prefix is shown.
                    if (!EmptyUtils.isEmpty(mCommentContent)) etCommentContent.setHint(mCommentContent);
                    break;
                case 5:
                    // Message 5 is the only place the send button is re-enabled.
                    btnSend.setEnabled(true);
                    break;
            }
        }
    };
}
