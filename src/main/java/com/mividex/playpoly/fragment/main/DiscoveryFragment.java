/*
 * Shows the discovery feed of parties and specials for the current city in a paged,
 * pull-to-refresh list. DiscoveryPresenter fetches pages and reports back through the
 * IDiscoveryView callbacks here. refresh restarts at page 1, while load-more advances mCurrentPage
 * and steps it back on failure. When offline, reload shows cached items instead of fetching.
 * EventBus events trigger reloads, and tapping an item opens a party or special detail screen for
 * a result. The city code is reread from preferences before each fetch.
 */
package com.mividex.playpoly.fragment.main;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.fragment.BaseFragment;
import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.tools.JsonUtils;
import com.mividex.base.tools.NetUtil;
import com.mividex.base.tools.NetworkUtils;
import com.mividex.base.tools.PreferenceUtils;
import com.mividex.frame.widgets.views.LoadDataView;
import com.mividex.playpoly.R;
import com.mividex.playpoly.activity.h5.PartyDetailsActivity;
import com.mividex.playpoly.activity.h5.SpecialDetailsActivity;
import com.mividex.playpoly.adapter.DiscoveryAdapter;
import com.mividex.playpoly.bean.entities.ItemDiscovery;
import com.mividex.playpoly.bean.results.LoginResult;
import com.mividex.playpoly.common.AppCacheHelper;
import com.mividex.playpoly.constant.DefaultLocation;
import com.mividex.playpoly.evnet.DiscoverLoadDataEvent;
import com.mividex.playpoly.evnet.PartyOrSubjectEvent;
import com.mividex.playpoly.mvp.presenter.DiscoveryPresenter;
import com.mividex.playpoly.mvp.view.IDiscoveryView;
import com.mividex.playpoly.widget.SpacesItemDecoration;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发现
 */
public class DiscoveryFragment extends BaseFragment implements IDiscoveryView, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Request codes passed to openResultActivity: 0 for the special detail screen and 1 for the
     * party detail screen.
     */
    private static final int REQUEST_CODE_REFRESH_DETAIL = 0;
    private static final int REQUEST_CODE_REFRESH_PARTY = 1;
    private LinearLayout llNotData;
    private RecyclerView rlDataList;
    private SwipeRefreshLayout srlRefresh;
    private DiscoveryAdapter mDiscoveryAdapter;
    /**
     * City code sent with every fetch; initLocation sets it from preferences or falls back to the
     * default.
     */
    private String mCityCode;
    private ArrayList<ItemDiscovery> mDiscovery;
    private LinearLayout llDiscovery;
    private RelativeLayout rlNetwork;
    private TextView tvReconnect;
    private AVLoadingIndicatorView loading;
    /**
     * Raw member JSON from preferences; init parses token out of it when it is not empty,
     * otherwise token stays null.
     */
    private String value;
    private String token;
    private int collection;
    /**
     * Page of the latest load-more request; refresh resets it to 1 and onLoadMoreSuccess
     * overwrites it with the page the presenter reports.
     */
    private int mCurrentPage = 1;
    private DiscoveryPresenter mPresenter;
    /**
     * 获取布局文件
     */
    @Override
    public int putContentView() {
        // Registering here, before init runs, lets the sticky DiscoverLoadDataEvent arrive early;
        // its handler ignores it until the presenter exists. The isRegistered check stops EventBus
        // from throwing on a second registration when the layout is requested again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.fragment_discover_main_data;
    }

    /**
     * 初始化view
     */
    @Override
    public void init(View view, Bundle savedInstanceState) {
        srlRefresh = view.findViewById(R.id.fragment_discovery_scene_refresh);
        llNotData = view.findViewById(R.id.ll_discovery_not_data);
        rlDataList = view.findViewById(R.id.rl_list_type);       //记录列表
        rlDataList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlDataList.setNestedScrollingEnabled(false);
        llDiscovery = view.findViewById(R.id.ll_discovery);
        rlNetwork = view.findViewById(R.id.rl_layout_network);
        tvReconnect = view.findViewById(R.id.tv_reconnect);          //重新连接
        loading = view.findViewById(R.id.loading);
        // Sets only the initial banner state; onNetChange keeps it updated afterwards.
        boolean netConnect = isNetConnect();//判断网络连接状态
        if (netConnect) {
            rlNetwork.setVisibility(View.GONE);
        } else {
            rlNetwork.setVisibility(View.VISIBLE);
        }
        value = PreferenceUtils.getString("app_info", "MENBERINFO");
        if (!EmptyUtils.isEmpty(value)) {
            LoginResult result = JsonUtils.fromJson(value, LoginResult.class);
            token = result.getToken();
        }

        // Order matters: the adapter must exist before initData's reload can call
        // onDiscoverySuccess, and setListener attaches to the adapter and views prepared above.
        initRecycelerView();
        initData();
        setListener();
    }

    @Override
    public void onNetChange(int netState) {
        super.onNetChange(netState);
        // A value of NETWORK_NONE shows the reconnect banner. Any other value hides it.
        if (netState == NetUtil.NETWORK_NONE) {
            rlNetwork.setVisibility(View.VISIBLE);
        } else {
            rlNetwork.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereads the city code on every resume so the next fetch uses a city chosen elsewhere.
        initLocation();
    }

    private void initData() {
        // Creating the presenter also marks init as done for onDiscoverLoadDataEvent; the
        // reconnect button calls this again, which replaces the presenter and reloads.
        mPresenter = new DiscoveryPresenter(this);
        reload();
    }

    private void initRecycelerView() {
        mDiscovery = new ArrayList<>();
        mDiscoveryAdapter = new DiscoveryAdapter();
        // Binding load-more to rlDataList makes the adapter call onLoadMoreRequested when the list
        // nears its end.
        mDiscoveryAdapter.setOnLoadMoreListener(this, rlDataList);
        rlDataList.addItemDecoration(new SpacesItemDecoration(80));
        // Inflated without a parent, so it gets no layout params from XML; full-width params are
        // set by hand before it becomes the list header.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_discover_item_name, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mDiscoveryAdapter.addHeaderView(headerView);
        rlDataList.setAdapter(mDiscoveryAdapter);
    }

    /**
     * 获取地位位置
     */
    private void initLocation() {

        mCityCode = PreferenceUtils.getString("app_info", "old_city_code");
        if (EmptyUtils.isEmpty(mCityCode)) {
            // With no stored city code, requests use the default city code.
            mCityCode = DefaultLocation.cityCode;
        }
    }

    /**
     * 加载数据
     */
    public void reload() {
        initLocation();
        if (NetworkUtils.getInstance().isNetworkAvailable()) {
            refresh();
        } else {
            // Offline, the list falls back to cached entries; an empty cache hides the refresh
            // layout, and a non-empty one is shown like a fresh first page.
            List<ItemDiscovery> list = AppCacheHelper.getCacheInfo(21, ItemDiscovery.class);
            if (EmptyUtils.isEmpty(list)) {
                srlRefresh.setVisibility(View.GONE);
            } else {
                srlRefresh.setVisibility(View.VISIBLE);
                onDiscoverySuccess(list);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDiscoverLoadDataEvent(DiscoverLoadDataEvent event) {
        // Before init the views are not ready; init loads the data itself.
        if (mPresenter == null) {
            return;
        }
        reload();
    }

    /**
     * 设置监听
     */
    public void setListener() {
        tvReconnect.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Retries setup and shows the spinner for 20 seconds (20 * 1000 ms), after which
                // the retry button returns whatever the outcome.
                initData();
                tvReconnect.setVisibility(View.GONE);
                loading.setVisibility(View.VISIBLE);
                final Timer time = new Timer();
                time.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Cancelling the Timer ends its background thread after this one run.
                        time.cancel();
                        // 回到主线程更新视图
                        tvReconnect.post(new Runnable() {
                            @Override
                            public void run() {
                                tvReconnect.setVisibility(View.VISIBLE);
                                loading.setVisibility(View.GONE);
                            }
                        });
                    }
                }, 20 * 1000);
            }
        });
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refetch starts 2 seconds after the pull gesture; the spinner is stopped by
                // onDiscoverySuccess or onDiscoveryFail.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initLocation();
                        refresh();
                    }
                }, 2000);
            }
        });

        mDiscoveryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Id and type come from the tapped row, and the clicked item view's id picks the
                // detail screen; any other view id does nothing.
                int id = mDiscoveryAdapter.getId(position);
                int type = mDiscoveryAdapter.getType(position);
                switch (view.getId()) {
                    case R.id.ll_party:
                        Map<String, Serializable> party = new HashMap<>();
                        party.put("party_id", id);
                        party.put("type", type);
                        openResultActivity(PartyDetailsActivity.class, party, REQUEST_CODE_REFRESH_PARTY);
                        break;
                    case R.id.ll_special_detail:
                        Map<String, Serializable> data = new HashMap<>();
                        data.put("detail_id", id);
                        data.put("type", type);
                        openResultActivity(SpecialDetailsActivity.class, data, REQUEST_CODE_REFRESH_DETAIL);
                        break;
                }
            }
        });
    }

    private void refresh() {
        // Resetting to 1 keeps later load-more requests counting from page 2.
        mCurrentPage = 1;
        mPresenter.onRefresh(mCityCode);
    }

    @Override
    public void onLoadMoreSuccess(List<ItemDiscovery> list, int currentPage) {
        mCurrentPage = currentPage;
        if (EmptyUtils.isEmpty(list)) {
            // An empty page ends paging, so the adapter stops asking for more.
            mDiscoveryAdapter.loadMoreEnd();
        } else {
            mDiscoveryAdapter.udpate(list);
            mDiscoveryAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreFailed(ResponseResult result) {
        // Undoes the increment made in onLoadMoreRequested so a retry asks for the same page: a
        // failed page 3 leaves 2, and the retry requests 3 again.
        mCurrentPage--;
        mDiscoveryAdapter.loadMoreFail();
    }

    @Override
    public void onDiscoverySuccess(List<ItemDiscovery> item) {
        if (!EmptyUtils.isEmpty(item)) {
            llNotData.setVisibility(View.GONE);
            srlRefresh.setVisibility(View.VISIBLE);
            // Replaces the old rows with this first page. If the rows do not fill the screen,
            // load-more is then turned off, since the user cannot scroll to trigger it.
            mDiscoveryAdapter.clearData(item);
            mDiscoveryAdapter.udpate(item);
            mDiscoveryAdapter.loadMoreComplete();
            mDiscoveryAdapter.disableLoadMoreIfNotFullPage(rlDataList);
        } else {
            // An empty result swaps the list for the no-data layout.
            mDiscoveryAdapter.setEmptyView(new LoadDataView(getContext(), "暂无更多数据", true));
            llNotData.setVisibility(View.VISIBLE);
            srlRefresh.setVisibility(View.GONE);
        }
        // Stops the pull-to-refresh spinner whether or not rows arrived.
        srlRefresh.setRefreshing(false);
    }

    @Override
    public void onDiscoveryFail(ResponseResult result) {
        // A failure keeps any current rows and only sets the failure empty view.
        mDiscoveryAdapter.setEmptyView(new LoadDataView(getContext(), "加载失败，稍后再试", true));
        srlRefresh.setRefreshing(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request; onLoadMoreFailed reverts it if the page fails.
        mCurrentPage++;
        mPresenter.getDiscovery(mCityCode, mCurrentPage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void partyOrSubject(PartyOrSubjectEvent event) {
        // A party or subject change refetches the list for the current city, paging from page 1.
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so no events reach the destroyed fragment; the check avoids unregistering
        // twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
            EventBus.getDefault().post("");
        }
    }
}
