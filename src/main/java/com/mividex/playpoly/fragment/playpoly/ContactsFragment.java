/*
 * Shows the signed-in user's follow list or follower list in one RecyclerView, with a popup to
 * switch between them, a new-follower badge, pull-to-refresh, paging, and login-prompt and
 * network-error layers. Presenters call back into the view-interface methods: refresh callbacks
 * clear mFans and refill the adapter, and load-more callbacks append rows and update mCurrentPage.
 * EventBus events handle login, follow and unfollow changes, and unread-count updates. mPostion
 * records the row that was opened, so that a later follow or unfollow event can update or remove
 * that row. init must bind the views before reload or any event handler uses them.
 */
package com.mividex.playpoly.fragment.playpoly;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.adapter.decoration.RecyclerDivider;
import com.mividex.base.fragment.BaseFragment;
import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.tools.NetworkUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.widgets.views.LoadDataView;
import com.mividex.frame.widgets.views.PopupFansTypeView;
import com.mividex.playpoly.R;
import com.mividex.playpoly.activity.natives.NewFansListActivity;
import com.mividex.playpoly.activity.natives.PersonHomeActivity;
import com.mividex.playpoly.activity.natives.RegisterActivity;
import com.mividex.playpoly.activity.natives.SearchMemberActivity;
import com.mividex.playpoly.adapter.FansListAdapter;
import com.mividex.playpoly.bean.entities.ItemFans;
import com.mividex.playpoly.bean.entities.UserInfoEntity;
import com.mividex.playpoly.bean.params.ContactsParam;
import com.mividex.playpoly.bean.params.LoginParam;
import com.mividex.playpoly.bean.params.NewMsgParam;
import com.mividex.playpoly.bean.params.UnreadMsgParam;
import com.mividex.playpoly.common.AppCacheHelper;
import com.mividex.playpoly.mvp.presenter.AttentionListPresenter;
import com.mividex.playpoly.mvp.presenter.FansListPresenter;
import com.mividex.playpoly.mvp.presenter.NewFansCountPresenter;
import com.mividex.playpoly.mvp.view.IAttentionListView;
import com.mividex.playpoly.mvp.view.IFansListView;
import com.mividex.playpoly.mvp.view.INewFansCountView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactsFragment extends BaseFragment implements INewFansCountView, IFansListView, IAttentionListView,
        PopupFansTypeView.OnChangeListener, BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView rvContact;
    private SwipeRefreshLayout srRefresh;
    private LinearLayout llNewFans;
    private TextView tvNewCount;
    private LinearLayout llFansType;
    private TextView tvContactType;
    private ImageView ivArrow;
    private ImageView ivAddContact;

    /**
     * Also chooses which presenter loadData and onLoadMoreRequested call and which cache key
     * reload reads offline; onChange is the only place it is set after its initial value.
     */
    private int mType = 1; // 1 关注 ，2 粉丝
    /**
     * Last page loaded. Refresh callbacks reset it to 1 and load-more callbacks set it to the
     * returned page, so after a refresh the next load-more asks for page 2, then page 3.
     */
    private int mCurrentPage = 1;
    private FansListAdapter mFansListAdapter;
    private NewFansCountPresenter mNewFansPresenter;
    private AttentionListPresenter mAttentionListPresenter;
    private FansListPresenter mFansListPresenter;
    /**
     * Passed to the adapter at construction; refresh callbacks and logout clear it before
     * notifying the adapter.
     */
    private List<ItemFans> mFans; // 数据列表


    private LinearLayout llNetworkRoot;
    private TextView tvReload;

    // 登录页面
    private LinearLayout llLoginRoot;
    private TextView tvPromptlyLogin;
    /**
     * Adapter index of the row last opened, or -1 for none; follow and unfollow events act only on
     * this row.
     */
    private int mPostion = -1;
    /**
     * Starts from the user id in init, becomes true on the login event and becomes false in
     * logout.
     */
    private boolean isLogin;

    @Override
    public int putContentView() {
        // Guarded because EventBus throws if the same subscriber is registered twice; pairs with
        // the unregister in onDestroy.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return R.layout.fragment_playpoly_contacts;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        srRefresh = view.findViewById(R.id.fragment_playpoly_contacts_refresh);
        llNewFans = view.findViewById(R.id.fragment_playpoly_contacts_new_fans);
        llFansType = view.findViewById(R.id.fragment_playpoly_contacts_root);
        tvNewCount = view.findViewById(R.id.fragment_playpoly_contacts_new_count);
        ivAddContact = view.findViewById(R.id.fragment_playpoly_contacts_add);
        ivArrow = view.findViewById(R.id.fragment_playpoly_contacts_arrow);
        tvContactType = view.findViewById(R.id.fragment_playpoly_contacts_type);
        rvContact = view.findViewById(R.id.fragment_playpoly_contacts_list);
        rvContact.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContact.addItemDecoration(new RecyclerDivider(getContext(), LinearLayoutManager.VERTICAL,
                1, R.color.lineColor));

        tvContactType.setText("我的关注");

        // 网络错误
        llNetworkRoot = view.findViewById(R.id.common_network_error_root);
        tvReload = view.findViewById(R.id.common_network_error_reload);

        // 未登录页面
        llLoginRoot = view.findViewById(R.id.common_logout_root);
        tvPromptlyLogin = view.findViewById(R.id.common_logout_tips_login);

        // An id of 0 counts as signed out here, while the reload button checks for an id greater
        // than 0 instead.
        isLogin = UserInfoEntity.getInstance().getId() != 0;
        if (isLogin) {
            llLoginRoot.setVisibility(View.GONE);
            rvContact.setVisibility(View.VISIBLE);
        } else {
            llLoginRoot.setVisibility(View.VISIBLE);
            rvContact.setVisibility(View.GONE);
        }
        // initData calls reload, which needs isLogin and the views bound above; setListener runs
        // after it because it uses the adapter that initData creates.
        initData();
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the badge each time the fragment returns. mPostion is cleared so that later
        // follow events cannot act on a row left over from an earlier visit.
        mNewFansPresenter.onGetNewFansCount();
        mPostion = -1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatus(LoginParam param) {
        switch (param.type) {
            case 60001: // 登录成功
                llLoginRoot.setVisibility(View.GONE);
                rvContact.setVisibility(View.VISIBLE);
                isLogin = true;
                reload();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContactsChange(ContactsParam param) {
        switch (param.getType()) {
            case 70001: // 添加关注
            case 70002: // 取消关注
                onRefreshContact(param);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUnreadMsg(UnreadMsgParam param) {
        mNewFansPresenter.onGetNewFansCount();
    }


    // 刷新联系人数据
    // 在“我的关注”页面添加关注则页面数据自加，在取消关注则页面要移除选中项目
    // 在“我的粉丝”页面添加关注则把选中项添加关注状态，取消关注亦然如是
    private void onRefreshContact(ContactsParam contacts) {
        // In the follow list, an added follow appends the user carried by the event and points
        // mPostion at it, so an unfollow that comes next removes that same row. For example, with
        // 3 rows an add makes the size 4 and sets mPostion to 3.
        if (mType == 1) {
            switch (contacts.getType()) {
                case 70001:
                    mFansListAdapter.addData(contacts.getItemFans());
                    mPostion = mFansListAdapter.getData().size() - 1;
                    break;
                case 70002:
                    if (mPostion!=-1) {
                        mFansListAdapter.remove(mPostion);
                        if (mFansListAdapter.getData().size() == 0) {
                            mFansListAdapter.notifyDataSetChanged();
                        }
                    }
                    // Cleared after every unfollow, so a second unfollow event with no new
                    // selection removes nothing.
                    mPostion = -1;
                    break;
            }
        } else {
            // In the follower list, rows are never added or removed; only the mutual flag of the
            // opened row changes, and nothing happens when no row was opened.
            if (mPostion != -1) {
                switch (contacts.getType()) {
                    case 70001:
                        mFansListAdapter.getItem(mPostion).setMutualAttention(true);
                        break;
                    case 70002:
                        mFansListAdapter.getItem(mPostion).setMutualAttention(false);
                        break;
                }
                mFansListAdapter.notifyItemChanged(mPostion);
            }
        }
    }

    // 初始化数据
    private void initData() {
        mFans = new ArrayList<>();
        // The adapter and all three presenters are created once here, and each presenter receives
        // this fragment as its callback view.
        mFansListAdapter = new FansListAdapter(R.layout.item_fragment_contacts_fans, mFans);
        rvContact.setAdapter(mFansListAdapter);

        mNewFansPresenter = new NewFansCountPresenter(this);
        mAttentionListPresenter = new AttentionListPresenter(this);
        mFansListPresenter = new FansListPresenter(this);

        reload();
    }

    /**
     * 重新加载接口数据
     */
    public void reload() {
        // reload is public and also runs from events, so it returns early if init has not yet
        // bound these views.
        if (llLoginRoot == null || llNetworkRoot == null)
            return;
        if (isLogin) {
            if (NetworkUtils.getInstance().isNetworkAvailable()) {
                loadData();
            } else {
                // 读缓存
                List<ItemFans> list;
                // Offline with a session, the last cached list for the current type is shown,
                // keyed 33 for follows and 34 for followers. The error layer appears only when
                // that cache is empty.
                if (mType == 1) {
                    list = AppCacheHelper.getCacheInfo(33, ItemFans.class);
                } else {
                    list = AppCacheHelper.getCacheInfo(34, ItemFans.class);
                }
                if (EmptyUtils.isEmpty(list))
                    llNetworkRoot.setVisibility(View.VISIBLE);
                else {
                    // Cached rows go through the follower refresh callback for both types. Because
                    // this only runs with a non-empty list, the follower-specific empty tip never
                    // appears here.
                    onRefreshFansSuccess(list);
                    llNetworkRoot.setVisibility(View.GONE);
                }
            }
        } else {
            // Signed out, the login prompt shows when online and the network-error layer replaces
            // it when offline.
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                llLoginRoot.setVisibility(View.VISIBLE);
                llNetworkRoot.setVisibility(View.GONE);

            } else {
                llLoginRoot.setVisibility(View.GONE);
                llNetworkRoot.setVisibility(View.VISIBLE);
            }
        }
    }

    private void loadData(){
        // Always requests the first page; results arrive in the matching refresh success or
        // failure callback.
        if (mAttentionListPresenter == null)
            return;
        switch (mType) {
            case 1: // 关注
                mAttentionListPresenter.refreshAttention();
                break;
            case 2: // 粉丝
                mFansListPresenter.refreshFans();
                break;
        }
    }

    private void setListener() {
        llNewFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(NewFansListActivity.class);
            }
        });
        llFansType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFansType(tvContactType);
            }
        });
        ivAddContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(SearchMemberActivity.class);
            }
        });
        tvContactType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFansType(v);
            }
        });

        // Scrolling to the end of rvContact calls onLoadMoreRequested.
        mFansListAdapter.setOnLoadMoreListener(this, rvContact);
        mFansListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ItemFans>() {
            @Override
            public void onItemClick(BaseQuickAdapter<ItemFans, ? extends BaseViewHolder> adapter, View view, int position) {
                // Records the opened row so that a follow or unfollow made on the person page
                // updates this row through onRefreshContact.
                mPostion = position;
                int memberId = adapter.getItem(position).getId();
                openActivity(PersonHomeActivity.class, "member_id", Integer.valueOf(memberId));
            }
        });

        srRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped by the badge callbacks and the refresh callbacks, not
                // here.
                mNewFansPresenter.onGetNewFansCount();
                reload();
            }
        });

        tvPromptlyLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(RegisterActivity.class);
            }
        });

        tvReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rechecks both the network and the user id. A signed-in user gets a fresh load;
                // otherwise the login prompt stays up. The error layer hides whenever the network
                // is available.
                if (NetworkUtils.isNetworkAvailable(getContext()) ) {
                    if (UserInfoEntity.getInstance().getId() > 0) {
                        loadData();
                        llLoginRoot.setVisibility(View.GONE);
                    } else {
                        llLoginRoot.setVisibility(View.VISIBLE);
                    }
                    llNetworkRoot.setVisibility(View.GONE);
                }else {
                    ToastUtils.getInstance().showMsg(getString(R.string.network_error));
                    llNetworkRoot.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    // 弹出关注选择框
    private void showFansType(View v) {
        // The arrow turns to 90 degrees when the popup opens and back to 0 on dismiss, each over
        // 10 ms. Choosing an item calls back into onChange.
        ObjectAnimator animator = ObjectAnimator.ofFloat(ivArrow, "rotation", 0f, 90f);
        animator.setDuration(10);
        animator.start();
        PopupFansTypeView fansTypeView = new PopupFansTypeView(getContext());
        fansTypeView.setListener(this);
        fansTypeView.showPopupWindow(v);
        fansTypeView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ObjectAnimator animator = ObjectAnimator.ofFloat(ivArrow, "rotation", 90f, 0f);
                animator.setDuration(10);
                animator.start();
            }
        });
    }

    // ############################## Fans_Start 开始 ###########################################
    // 获取新粉丝数量回调
    @Override
    public void onNewFansCountSuccess(int count) {
        // Counts over 99 are capped: 150 shows "99+", 7 shows "7", and 0 hides the badge and
        // clears its text.
        String countStr = count > 99 ? "99+" : count + "";
        if (count > 0) {
            tvNewCount.setText(countStr);
            llNewFans.setVisibility(View.VISIBLE);
        } else {
            llNewFans.setVisibility(View.GONE);
            tvNewCount.setText("");
        }
        // 未读消息数量更新
        NewMsgParam.sendUnread(50003, count, 3);
        // Stops the pull-to-refresh spinner, because a pull also starts this request.
        srRefresh.setRefreshing(false);
    }

    @Override
    public void onNewFansCountFailed(ResponseResult result) {
        srRefresh.setRefreshing(false);
    }
    // ############################## Fans_End 结束 ############################################

    // ###########################  Attention_Start 开始 ######################################
    // 刷新我的关注回调
    @Override
    public void onRefreshAttentionSuccess(List<ItemFans> list) {
        // A refresh replaces the list instead of appending, and paging starts again from page 1.
        // The empty view with its tip is set only when the result is empty.
        mCurrentPage = 1;
        mFansListAdapter.loadMoreComplete();
        mFans.clear();
        if (EmptyUtils.isEmpty(list)) {
            String tips = "暂无关注";
            LoadDataView loadDataView = new LoadDataView(getContext(), tips, false);
            loadDataView.setShowImage(false);
            mFansListAdapter.setEmptyView(loadDataView);
        } else
            mFansListAdapter.addData(list);
        mFansListAdapter.notifyDataSetChanged();
        srRefresh.setRefreshing(false);
        llNetworkRoot.setVisibility(View.GONE);
    }

    @Override
    public void onRefreshAttentionFailed(ResponseResult result) {
        // When the network-error layer is already showing, only the result's message is toasted.
        // Otherwise, a failure tip becomes the empty view and the spinner stops.
        if (llNetworkRoot.getVisibility() == View.VISIBLE) {
            ToastUtils.getInstance().showMsg(result.getMessage());
        }else {
            mFansListAdapter.setEmptyView(new LoadDataView(getContext(), "加载失败，稍后再试", false));
            srRefresh.setRefreshing(false);
        }
    }

    // 加载更多我的关注回调
    @Override
    public void onLoadMoreAttentionSuccess(List<ItemFans> list, int currentPage) {
        // The page number is taken even for an empty result; an empty list ends paging, and a
        // non-empty one is appended and reopens loading.
        mCurrentPage = currentPage;
        if (EmptyUtils.isEmpty(list)) {
            mFansListAdapter.loadMoreEnd();
        } else {
            mFansListAdapter.loadMoreComplete();
            mFansListAdapter.addData(list);
        }
    }

    @Override
    public void onLoadMoreAttentionFailed(ResponseResult result) {
        // mCurrentPage is unchanged, so the next load-more asks for the same page again.
        mFansListAdapter.loadMoreFail();
    }
    // ###############################  Attention_End 结束 ##################################

    // ########################## Follower_Start 开始 #####################################
    @Override
    public void onRefreshFansSuccess(List<ItemFans> list) {
        // Same replace, page-1 and empty-view rules as the attention refresh, with the fans tip.
        mCurrentPage = 1;
        mFansListAdapter.loadMoreComplete();
        mFans.clear();
        if (EmptyUtils.isEmpty(list)) {
            String tips = "暂无粉丝";
            LoadDataView loadDataView = new LoadDataView(getContext(), tips, false);
            loadDataView.setShowImage(false);
            mFansListAdapter.setEmptyView(loadDataView);
        } else
            mFansListAdapter.addData(list);
        mFansListAdapter.notifyDataSetChanged();
        srRefresh.setRefreshing(false);
        llNetworkRoot.setVisibility(View.GONE);
    }

    @Override
    public void onRefreshFansFailed(ResponseResult result) {
        // Same handling as the follow-list refresh failure.
        if (llNetworkRoot.getVisibility() == View.VISIBLE) {
            ToastUtils.getInstance().showMsg(result.getMessage());
        }else {
            mFansListAdapter.setEmptyView(new LoadDataView(getContext(), "加载失败，稍后再试", false));
            srRefresh.setRefreshing(false);
        }

    }

    @Override
    public void onLoadMoreFansSuccess(List<ItemFans> list, int currentPage) {
        // Same paging rules as the follow-list load-more.
        mCurrentPage = currentPage;
        if (EmptyUtils.isEmpty(list)) {
            mFansListAdapter.loadMoreEnd();
        } else {
            mFansListAdapter.loadMoreComplete();
            mFansListAdapter.addData(list);
        }
    }

    @Override
    public void onLoadMoreFansFailed(ResponseResult result) {
        // The page number stays put, so a retry requests the same follower page.
        mFansListAdapter.loadMoreFail();
    }
    // ############################## Follower_End 结束 ##################################################

    // 加载更多：下一页，按当前类型
    @Override
    public void onLoadMoreRequested() {
        // Any mType other than 1 goes to the follower presenter and asks for the page after
        // mCurrentPage.
        if (mType == 1) {
            mAttentionListPresenter.getAttentionMore(mCurrentPage + 1);
        } else {
            mFansListPresenter.getFansList(mCurrentPage + 1);
        }
    }

    // 切换我的关注或者我的粉丝
    @Override
    public void onChange(int type) {
        // Stored before reload, so the reload fetches or reads from cache the newly chosen type
        // and replaces the current rows.
        mType = type;
        switch (mType) {
            case 1:
                tvContactType.setText("我的关注");
                break;
            case 2:
                tvContactType.setText("我的粉丝");
                break;
        }
        reload();
    }

    public void logout() {
        isLogin = false;
        // The adapter is null until initData runs, so the list is cleared only once it exists.
        if (mFansListAdapter != null) {
            mFans.clear();
            mFansListAdapter.notifyDataSetChanged();
        }
        llLoginRoot.setVisibility(View.VISIBLE);
    }

}
