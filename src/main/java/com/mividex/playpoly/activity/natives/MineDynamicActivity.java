/*
 * Shows the signed-in user's own posts in a paged list, with a header holding a "today" label and
 * a button to write a new post. initData builds the adapter over mDynamics and asks
 * DynamicListPresenter for the first page. The presenter answers through the refresh and load-more
 * callbacks, and reaching the list end requests the next page. EventBus events, subscribed from
 * putContentView until onDestroy, add, replace or remove posts changed elsewhere, and also report
 * login results. Screens that need a login go through toNextActivity, which parks the target in
 * mCurrentClz while RegisterActivity runs and opens it when a login-success event arrives.
 */
package com.mividex.playpoly.activity.natives;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.tools.LogUtils;
import com.mividex.frame.base.CommonActivity;
import com.mividex.frame.widgets.views.LoadDataView;
import com.mividex.frame.widgets.views.Titlebar;
import com.mividex.playpoly.R;
import com.mividex.playpoly.adapter.BaseDynamicAdapter;
import com.mividex.playpoly.adapter.MineDynamicAdapter;
import com.mividex.playpoly.bean.entities.ItemDynamic;
import com.mividex.playpoly.bean.entities.ItemDynamicComment;
import com.mividex.playpoly.bean.entities.ItemDynamicPraise;
import com.mividex.playpoly.bean.entities.ItemImage;
import com.mividex.playpoly.bean.entities.UserInfoEntity;
import com.mividex.playpoly.bean.params.DynamicParam;
import com.mividex.playpoly.bean.params.LoginParam;
import com.mividex.playpoly.mvp.presenter.DynamicListPresenter;
import com.mividex.playpoly.mvp.view.IDynamicListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * MineDynamicActivity
 *
 * @desc 个人主页-我的动态
 */
public class MineDynamicActivity extends CommonActivity implements IDynamicListView, BaseQuickAdapter.RequestLoadMoreListener, BaseDynamicAdapter.DynamicListener {

    private View vHeader;
    private TextView tvToday;
    private ImageView ivAddDynamic;

    private RecyclerView rvDynamic;
    private MineDynamicAdapter mAdapter;
    /**
     * The same list instance backs the adapter, so code here changes it directly and then notifies
     * the adapter.
     */
    private List<ItemDynamic> mDynamics;


    private DynamicListPresenter mPresenter;
    /**
     * Read once from the user singleton in initData and sent with every page request.
     */
    private long mMemberId;
    /**
     * Last page the list has asked for: set to 1 on refresh, raised before each load-more request
     * and lowered again if that request fails.
     */
    private int mCurrentPage;


    /**
     * Checked by toNextActivity to choose between opening the target screen and detouring through
     * RegisterActivity.
     */
    private boolean isLogin;
    /**
     * Target screen waiting for a login; it is cleared once opened or when the login is cancelled.
     */
    private Class<?> mCurrentClz;

    /**
     * Scratch index into mDynamics; -1 means no item is selected, and onUpdateDynamic always
     * resets it to -1 after use.
     */
    private int mPosition = -1;


    @Override
    public int putContentView() {
        // The guard matters because EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.activity_mine_dynamic;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tbTitlebar = findViewById(R.id.activity_mine_dynamic_titlebar);
        vHeader = View.inflate(this, R.layout.item_dynamic_mine_head, null);
        tvToday = vHeader.findViewById(R.id.activity_mine_dynamic_today);
        ivAddDynamic = vHeader.findViewById(R.id.activity_mine_dynamic_add);
        rvDynamic = findViewById(R.id.activity_mine_dynamic_list);
        rvDynamic.setLayoutManager(new LinearLayoutManager(this));
        initData();
        setListener();
    }

    @Override
    public void onClickRightIcon() {
        // A user id of 0 counts as logged out; the flag is worked out again on every click, so
        // toNextActivity sees the current state.
        if (UserInfoEntity.getInstance().getId() == 0) {
            isLogin = false;
        } else {
            isLogin = true;
        }
        toNextActivity(HistoryInteractActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateDynamic(DynamicParam param) {
        ItemDynamic dynamic = param.getDynamic();
        if (dynamic == null) {
            mPosition = -1;
        } else {
            mPosition = mDynamics.indexOf(dynamic);
            switch (param.type) {
                case 20001:
                    mAdapter.addData(0, dynamic);
                    break;
                case 20002:
                    if (mPosition != -1) mAdapter.setData(mPosition, dynamic);
                    break;
                case 20003:
                    if (mPosition != -1) mAdapter.remove(mPosition);
                    break;
            }
            mPosition = -1;
            LogUtils.e(dynamic.toString());
        }
    }


    private void initViewStatus() {
        String dateStr = "今天";
        SpannableString spanText = new SpannableString(dateStr);
        // Scales the whole label to 1.5 times the view's text size; the span covers index 0 up to
        // the string's length.
        spanText.setSpan(new RelativeSizeSpan(1.5f), 0, dateStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvToday.setText(spanText);
    }


    private void initData() {
        mMemberId = UserInfoEntity.getInstance().getId();
        mDynamics = new ArrayList<>();
        mAdapter = new MineDynamicAdapter(R.layout.item_activity_member_dynamic, mDynamics);
        // With the header added and setHeaderAndEmpty(true), the header stays visible even when
        // the empty view is showing.
        mAdapter.addHeaderView(vHeader);
        mAdapter.setHeaderAndEmpty(true);
        rvDynamic.setAdapter(mAdapter);
        mPresenter = new DynamicListPresenter(this);
        // An empty second argument is also passed on every load-more request.
        mPresenter.onRefresh(mMemberId, "");
    }

    private void setListener() {
        mAdapter.setDynamicListener(this);
        mAdapter.setOnLoadMoreListener(this, rvDynamic);
        ivAddDynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(SendDynamicActivity.class);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ItemDynamic>() {
            @Override
            public void onItemClick(BaseQuickAdapter<ItemDynamic, ? extends BaseViewHolder> adapter, View view, int position) {
                mPosition = position;
                // The false flag opens the post details with the keyboard closed; no comment is
                // attached.
                onComment(mDynamics.get(position).getId(), false, null);
            }
        });
    }


    @Override
    public void onRefreshSuccess(List<ItemDynamic> list) {
        // The page counter resets even for an empty result. In that case only the empty view is
        // set, and items already in mDynamics stay in place.
        mCurrentPage = 1;
        if (EmptyUtils.isEmpty(list)) {
            mAdapter.setEmptyView(new LoadDataView(this, "暂无动态", false));
        } else {
            mDynamics.clear();
            mDynamics.addAll(list);
            // Turns load-more off when the first page doesn't fill the screen, so a short list
            // doesn't trigger a request for page 2.
            mAdapter.disableLoadMoreIfNotFullPage(rvDynamic);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefreshFailed(ResponseResult result) {
        mAdapter.setEmptyView(new LoadDataView(this, "加载出错，稍后再试", true));
    }

    @Override
    public void onLoadMoreSuccess(List<ItemDynamic> list, int currentPage) {
        // Uses the page number the presenter reports instead of the local counter.
        mCurrentPage = currentPage;
        if (EmptyUtils.isEmpty(list)) {
            // An empty page is taken as the end of the data and stops further load-more requests.
            mAdapter.loadMoreEnd();
        } else {
            mDynamics.addAll(list);
            mAdapter.notifyDataSetChanged();
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreFailed(ResponseResult result) {
        // Rolls back the increment from onLoadMoreRequested, so a retry asks for the same page.
        // For example, page 2 fails, the counter returns to 1, and the next scroll requests 2
        // again.
        mCurrentPage--;
        mAdapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreRequested() {
        mCurrentPage++;
        mPresenter.onLoadMore(mMemberId, "", mCurrentPage);
    }

    @Override
    public void onPreviewImage(ArrayList<ItemImage> images, int position) {
        Map<String, Serializable> data = new HashMap<>();
        data.put("image_data", images);
        data.put("start_position", position);
        openActivity(PreviewImageActivity.class, data);
    }

    @Override
    public void onComment(int dynamicId, boolean isOpenKeyboard, ItemDynamicComment comment) {
        // Sends the post id and the keyboard flag to the details screen; the comment argument is
        // not forwarded.
        Map<String, Serializable> data = new HashMap<>();
        data.put("dynamic_id", dynamicId);
        data.put("open_keyboard", isOpenKeyboard);
        openActivity(DetailsDynamicActivity.class, data);
    }

    @Override
    public void onPraise(boolean isPraise, ItemDynamicPraise itemDynamicPraise) {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatus(LoginParam param) {
        switch (param.type) {
            case 60001: // 登录成功
                isLogin = true;
                // On login success, retries the parked target. toNextActivity does nothing when no
                // target is waiting.
                toNextActivity(mCurrentClz);
                break;
            case 60003: // 取消登录
                // RegisterActivity posts this when its back icon is tapped, so the parked target
                // is dropped and not opened on a later login.
                mCurrentClz = null;
                break;
            case 60004: // 更新用户信息
                // 更新用户信息
                UserInfoEntity.getInstance().updateUserInfo();
                break;
        }
    }


    private void toNextActivity(Class<?> clz) {
        // A null class, such as a login success with nothing waiting, is ignored.
        if (clz != null) {
            if (isLogin) {
                openActivity(clz);
                if (mCurrentClz != null) mCurrentClz = null;
            } else {
                mCurrentClz = clz;
                // Keeps the target so onLoginStatus can open it after a login-success event.
                openActivity(RegisterActivity.class);
            }
        }
    }

}
