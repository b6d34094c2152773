/*
 * Shows the discovery party list for the city code stored in preferences, with pull-to-refresh,
 * paged load-more and an offline fallback. initData builds the shared mParties list, the adapter
 * over it and the presenter, then starts reload. setListener wires the handlers afterwards. The
 * presenter answers through the IPartyListView callbacks, which edit mParties in place and notify
 * the adapter, while mCurrentPage tracks the page last asked for. With no network, reload feeds
 * cached parties into onRefreshSuccess or shows the network-error layout.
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
import com.mividex.playpoly.activity.h5.PartyDetailsActivity;
import com.mividex.playpoly.adapter.PartyListAdapter;
import com.mividex.playpoly.bean.entities.ItemParty;
import com.mividex.playpoly.common.AppCacheHelper;
import com.mividex.playpoly.mvp.presenter.PartyListPresenter;
import com.mividex.playpoly.mvp.view.IPartyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现：派对
 */
public class PartyFragment extends ChildFragment implements IPartyListView, BaseQuickAdapter.RequestLoadMoreListener {

    private SwipeRefreshLayout srlRefresh;
    private RecyclerView rvParty;
    private LinearLayout llNetworkRoot;
    private TextView tvReload;
    private PartyListAdapter mPartyAdapter;
    private PartyListPresenter mPresenter;
    /**
     * Page last requested. A refresh sets it to 1, each load-more request raises it first, and a
     * failed load lowers it again.
     */
    private int mCurrentPage;
    /**
     * The same list object the adapter displays. It is only assigned in initData and afterwards is
     * cleared and refilled in place.
     */
    private ArrayList<ItemParty> mParties;
    private String mCityCode;


    @Override
    public int putContentView() {
        return R.layout.fragment_discovery_party;
    }

    @Override
    public void init(View rootView, Bundle savedInstanceState) {
        srlRefresh = rootView.findViewById(R.id.fragment_discovery_party_refresh);
        rvParty = rootView.findViewById(R.id.fragment_discovery_party_list);
        rvParty.setLayoutManager(new LinearLayoutManager(getActivity()));

        llNetworkRoot = rootView.findViewById(R.id.common_network_error_root);
        tvReload = rootView.findViewById(R.id.common_network_error_reload);
        // initData must run before setListener, because setListener attaches a listener to
        // mPartyAdapter, which initData creates.
        initData();
        setListener();
    }

    private void setListener(){

        //下拉刷新
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.onRefresh(mCityCode);
            }
        });

        //派对点击事件：跳转到派对H5详情页
        mPartyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ItemParty>() {
            @Override
            public void onItemClick(BaseQuickAdapter<ItemParty, ? extends BaseViewHolder> baseQuickAdapter, View view, int position) {
                // The party id from the tapped row is passed to the details page under the
                // party_id extra.
                int id = baseQuickAdapter.getItem(position).getId();
                //跳转到派对H5详情页
                openActivity(PartyDetailsActivity.class,"party_id",id);
            }
        });


        //重新加载
        tvReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error layout is hidden only when a network is present. Otherwise it stays
                // visible and a toast is shown.
                if(NetworkUtils.isNetworkAvailable(getContext())){
                    //重新加载派对信息
                    mPresenter.onRefresh(mCityCode);
                    //隐藏无网络提醒
                    llNetworkRoot.setVisibility(View.GONE);
                }else{
                    ToastUtils.getInstance().showMsg(getString(R.string.network_error));
                    llNetworkRoot.setVisibility(View.VISIBLE);
                }

            }
        });

    }

    /**
     * Pre-increment sends the next page, so right after a refresh sets page 1, the first load-more
     * asks for page 2.
     */
    @Override
    public void onLoadMoreRequested() {
        mPresenter.onLoadMore(mCityCode,++mCurrentPage);
    }

    @Override
    public void onRefreshSuccess(List<ItemParty> parties) {
        //重置当前的访问页
        mCurrentPage = 1;
        // An empty result clears the items already in mParties and sets the empty view.
        if(EmptyUtils.isEmpty(parties)){
            mParties.clear();
            // Clearing first leaves the list empty, so this empty view replaces the old rows
            // instead of showing beside them.
            mPartyAdapter.setEmptyView(new LoadDataView(getActivity(), true));
            mPartyAdapter.notifyDataSetChanged();
        }else {
            //刷新成功，移除数据，重新添加
            mParties.clear();
            //绑定数据，可能是被刷新出来的，但是存放的仓库确是一致的
            mParties.addAll(parties);
            //是否结束加载更多,因为之前可能禁用了
            mPartyAdapter.loadMoreComplete();
            //是否满屏
            mPartyAdapter.disableLoadMoreIfNotFullPage(rvParty);
            // Before notifying, load-more is re-enabled and then turned off again when the first
            // page does not fill the screen, so it does not fire at once.
            mPartyAdapter.notifyDataSetChanged();
        }
        //刷新成功，显示列表
        srlRefresh.setVisibility(View.VISIBLE);
        //关闭下拉刷新
        srlRefresh.setRefreshing(false);
        //隐藏无网络提示
        llNetworkRoot.setVisibility(View.GONE);
    }

    @Override
    public void onRefreshFailed(ResponseResult body) {

        //如果网络根布局显示，即说明是手动刷新，弹出提示信息即可
        if(llNetworkRoot.getVisibility() == View.VISIBLE){
            // Only this branch calls body.getMessage(), so body must be non-null whenever the
            // error layout is visible.
            ToastUtils.getInstance().showMsg(body.getMessage());
        }else {

            //关闭下拉刷新
            srlRefresh.setRefreshing(false);
            // mParties is not cleared here. Rows from an earlier refresh remain, and the error
            // view is set as the adapter's empty view.
            LoadDataView loadDataView = new LoadDataView(getActivity(),
                    "加载出错，稍后再试",true);
            mPartyAdapter.setEmptyView(loadDataView);
            //显示列表
            srlRefresh.setVisibility(View.VISIBLE);

        }

    }

    /**
     * The presenter's page number replaces the local one. An empty page ends paging and still
     * leaves mCurrentPage at that empty page's number.
     */
    @Override
    public void onLoadMoreSuccess(List<ItemParty> parties, int currentPage) {
        mCurrentPage = currentPage;
        //是否有更多数据
        if(EmptyUtils.isEmpty(parties)){
            //已加载全部数据，不再显示加载更多
            mPartyAdapter.loadMoreEnd();
        }else {
            //添加更多数据
            mParties.addAll(parties);
            mPartyAdapter.notifyDataSetChanged();
            //关闭加载中的动画
            mPartyAdapter.loadMoreComplete();
        }

    }

    /**
     * Undoes the increment from onLoadMoreRequested. If page 3 fails, the counter returns to 2, so
     * a retry asks for page 3 again.
     */
    @Override
    public void onLoadMoreFailed(ResponseResult body) {
        //加载失败,提示可重试
        mCurrentPage--;
        mPartyAdapter.loadMoreFail();
    }


    private void initData(){
        // Read once here, so later refreshes keep using this code even if the preference changes.
        mCityCode = PreferenceUtils.getString("app_info","current_city_code");
        mParties = new ArrayList<>();
        //数组适配器
        mPartyAdapter = new PartyListAdapter(R.layout.item_discovery_party,mParties);
        rvParty.setAdapter(mPartyAdapter);

        mPresenter = new PartyListPresenter(this);
        reload();
        mPartyAdapter.setOnLoadMoreListener(this,rvParty);
    }

    /**
     * 有网络时重新请求数据，否则加载缓存
     */
    public void reload(){
        if(NetworkUtils.getInstance().isNetworkAvailable()){
            mPresenter.onRefresh(mCityCode);
        }else {
            //这里则去加载缓存中的数据，避免APP提供给用户几乎不可用的状态
            List<ItemParty> itemParties = AppCacheHelper.getCacheInfo(22,ItemParty.class);
            if(EmptyUtils.isEmpty(itemParties)){
                //缓存数据也没有，提示无网络，不可用
                llNetworkRoot.setVisibility(View.VISIBLE);
                // Hiding the refresh layout also hides the list, so the reload button is then the
                // way to retry.
                srlRefresh.setVisibility(View.GONE);
            }else {
                //显示列表
                llNetworkRoot.setVisibility(View.GONE);
                srlRefresh.setVisibility(View.VISIBLE);
                // Cached data goes through the same path as a live refresh. That path resets the
                // page to 1 and refills mParties.
                onRefreshSuccess(itemParties);
            }
        }

    }
}
