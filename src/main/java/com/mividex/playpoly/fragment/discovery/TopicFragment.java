/*
 * Shows a paged, pull-to-refresh list of topics for the city code saved in preferences. init binds
 * the views, then initData builds the list, adapter and presenter and starts a first load, and
 * only then are the listeners attached. The presenter reports back through onRefreshSuccess/Failed
 * and onLoadMoreSuccess/Failed. Those callbacks change mTopices, the one list the adapter also
 * holds, and then notify the adapter. Without a network, reload shows cached topics or the network
 * error panel, whose reload button retries.
 */
package com.mividex.playpoly.fragment.discovery;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.tools.NetworkUtils;
import com.mividex.base.tools.PreferenceUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.base.ChildFragment;
import com.mividex.frame.widgets.views.LoadDataView;
import com.mividex.playpoly.R;
import com.mividex.playpoly.activity.h5.TopicDetailsActivity;
import com.mividex.playpoly.adapter.TopicListAdapter;
import com.mividex.playpoly.bean.entities.ItemTopic;
import com.mividex.playpoly.common.AppCacheHelper;
import com.mividex.playpoly.mvp.presenter.TopicListPresenter;
import com.mividex.playpoly.mvp.view.ITopicListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 专辑Fragment
 */
public class TopicFragment extends ChildFragment implements ITopicListView, BaseQuickAdapter.RequestLoadMoreListener{
    private RecyclerView rvTopic;
    private SwipeRefreshLayout srlRefresh;
    private LinearLayout llNetworkRoot;
    private TextView tvReload;

    /**
     * The same instance is handed to the adapter, so it is cleared and appended in place, never
     * replaced.
     */
    private ArrayList<ItemTopic> mTopices;
    private TopicListAdapter mTopicAdapter;

    private TopicListPresenter mPresenter;

    // 城市码
    private String mCityCode;
    // 当前页数
    private int mCurrentPage;

    @Override
    public int putContentView() {
        return R.layout.fragment_discovery_topic;
    }


    @Override
    public void init(View view, Bundle savedInstanceState) {
        srlRefresh = view.findViewById(R.id.fragment_discovery_topic_refresh);
        rvTopic = view.findViewById(R.id.fragment_discovery_topic_list);
        rvTopic.setLayoutManager(new LinearLayoutManager(getActivity()));
        llNetworkRoot = view.findViewById(R.id.common_network_error_root);
        tvReload = view.findViewById(R.id.common_network_error_reload);

        // initData must come first because setListener uses mTopicAdapter and mPresenter, which
        // initData creates.
        initData();
        setListener();
    }

    /**
     * 设置监听
     */
    private void setListener() {
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.onRefresh(mCityCode);
            }
        });

        mTopicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ItemTopic>() {
            @Override
            public void onItemClick(BaseQuickAdapter<ItemTopic, ? extends BaseViewHolder> adapter, View view, int position) {
                // The id travels as the "topic_id" extra, the key TopicDetailsFragment reads from
                // its activity's intent.
                int id = adapter.getItem(position).getId();
                openActivity(TopicDetailsActivity.class, "topic_id", id);
            }
        });

        tvReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is hidden only when a refresh can really be sent; otherwise it stays
                // visible, which makes onRefreshFailed toast instead of swapping in an error view.
                if(NetworkUtils.isNetworkAvailable(getContext())){
                    mPresenter.onRefresh(mCityCode);
                    llNetworkRoot.setVisibility(View.GONE);
                }else {
                    ToastUtils.getInstance().showMsg(getString(R.string.network_error));
                    llNetworkRoot.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Pre-increment asks for the next page, e.g. 1 becomes 2. onLoadMoreFailed steps it back,
        // so a retry asks for 2 again.
        mPresenter.onLoadMore(mCityCode, ++ mCurrentPage);
    }

    @Override
    public void onRefreshSuccess(List<ItemTopic> list) {
        // Any successful refresh, cached data included, restarts paging, so the next load-more
        // asks for page 2.
        mCurrentPage = 1;
        if (EmptyUtils.isEmpty(list)) {
            mTopices.clear();
            // An empty result leaves no rows, so the adapter shows a LoadDataView in their place.
            mTopicAdapter.setEmptyView(new LoadDataView(getActivity(), true));
        } else {
            mTopices.clear();
            mTopices.addAll(list);

            // Resets the load-more footer and lets the adapter judge whether this first page is
            // enough to keep load-more on.
            mTopicAdapter.loadMoreComplete();
            mTopicAdapter.disableLoadMoreIfNotFullPage(rvTopic);
        }
        mTopicAdapter.notifyDataSetChanged();
        srlRefresh.setRefreshing(false);
        srlRefresh.setVisibility(View.VISIBLE);
        llNetworkRoot.setVisibility(View.GONE);
    }

    @Override
    public void onRefreshFailed(ResponseResult result) {
        // A visible network panel means the failure came after a reload tap, so only the message
        // is shown. Otherwise the spinner stops and the list shows an error view.
        if(llNetworkRoot.getVisibility() == View.VISIBLE){
            ToastUtils.getInstance().showMsg(result.getMessage());
        }else {
            srlRefresh.setRefreshing(false);
            srlRefresh.setVisibility(View.VISIBLE);
            mTopicAdapter.setEmptyView(new LoadDataView(getActivity(), "加载出错，稍后再试", true));
        }
    }

    @Override
    public void onLoadMoreSuccess(List<ItemTopic> list, int currentPage) {
        // Takes the page number confirmed by the presenter rather than trusting the
        // pre-incremented value.
        mCurrentPage = currentPage;
        if (EmptyUtils.isEmpty(list)) {
            // An empty page marks the end, so no further load-more requests are made.
            mTopicAdapter.loadMoreEnd();
        } else {
            mTopices.addAll(list);
            mTopicAdapter.notifyDataSetChanged();
            mTopicAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreFailed(ResponseResult result) {
        mCurrentPage--;
        mTopicAdapter.loadMoreFail();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // This city code goes with every refresh and load-more request.
        mCityCode = PreferenceUtils.getString("app_info", "current_city_code");
        mTopices = new ArrayList<>();
        mTopicAdapter = new TopicListAdapter(R.layout.item_discovery_topic, mTopices);
        rvTopic.setAdapter(mTopicAdapter);

        mPresenter = new TopicListPresenter(this);
        // The presenter must exist before this call, because reload skips the request when
        // mPresenter is null.
        reload();
        mTopicAdapter.setOnLoadMoreListener(this, rvTopic);
    }


    /**
     * 重新加载
     */
    public void reload(){
        if(NetworkUtils.getInstance().isNetworkAvailable()){
            if(mPresenter != null){
                mPresenter.onRefresh(mCityCode);
            }
        }else {
            // 无网络时读取缓存的专辑列表
            List<ItemTopic> list = AppCacheHelper.getCacheInfo(23, ItemTopic.class);
            // reload is public and may run when the views are not bound; inside init they are
            // always set by this point.
            if(srlRefresh == null || llNetworkRoot == null){
                return;
            }
            // With no cache the list is hidden behind the network panel; with a cache the list is
            // shown through the normal refresh path.
            if(EmptyUtils.isEmpty(list)){
                srlRefresh.setVisibility(View.GONE);
                llNetworkRoot.setVisibility(View.VISIBLE);
            }else {
                llNetworkRoot.setVisibility(View.GONE);
                srlRefresh.setVisibility(View.VISIBLE);
                onRefreshSuccess(list);
            }
        }
    }
}
