/*
 * Shows discovery scenes for the city code stored in preferences, paging them with load-more and
 * refreshing them by pull-down or the reload button. initData creates the mScenes list, the
 * SceneListAdapter that displays it and the presenter, then calls reload. setListener attaches
 * handlers afterwards. The presenter answers through the ISceneListView callbacks, which change
 * mScenes in place and notify the adapter. With no network, reload shows cached results through
 * onRefreshSuccess or, when there is no cache, the network-error layout.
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
import com.mividex.playpoly.activity.natives.MerchantSceneActivity;
import com.mividex.playpoly.adapter.SceneListAdapter;
import com.mividex.playpoly.bean.results.SceneResult;
import com.mividex.playpoly.common.AppCacheHelper;
import com.mividex.playpoly.mvp.presenter.SceneListPresenter;
import com.mividex.playpoly.mvp.view.ISceneListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现-场所
 */

public class SceneFragment extends ChildFragment implements ISceneListView, BaseQuickAdapter.RequestLoadMoreListener{

    private SwipeRefreshLayout srlRefresh;
    private RecyclerView rvScenen;
    private LinearLayout llNetworkRoot;
    private TextView tvReload;
    private SceneListAdapter mSceneAdapter;
    private SceneListPresenter mPresenter;
    /**
     * Page counter. It is 1 after a refresh, is bumped before each load-more call and is rolled
     * back on failure.
     */
    private int mCurrentPage;
    /**
     * Shared by reference with mSceneAdapter. It is only cleared and appended to, so the adapter
     * sees the current rows.
     */
    private ArrayList<SceneResult> mScenes;
    private String mCityCode;

    @Override
    public int putContentView() {
        return R.layout.fragment_discovery_scene;
    }

    @Override
    public void init(View rootView, Bundle savedInstanceState) {
        srlRefresh = rootView.findViewById(R.id.fragment_discovery_scene_refresh);
        rvScenen = rootView.findViewById(R.id.fragment_discovery_scene_list);
        rvScenen.setLayoutManager(new LinearLayoutManager(getActivity()));
        llNetworkRoot = rootView.findViewById(R.id.common_network_error_root);
        tvReload = rootView.findViewById(R.id.common_network_error_reload);
        initData();
        // setListener comes second because it dereferences mSceneAdapter, which initData builds.
        setListener();
    }

    private void setListener() {
        //下拉刷新
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.onRefresh(mCityCode);
            }
        });

        //点击事件
        mSceneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<SceneResult>() {
            @Override
            public void onItemClick(BaseQuickAdapter<SceneResult, ? extends BaseViewHolder> baseQuickAdapter, View view, int position) {
                SceneResult result = baseQuickAdapter.getItem(position);
                // Details are keyed by the scene's merchant id, passed as the merchant_id extra.
                int merchantId = result.getMerchantId();
                //打开场所详情页面
                openActivity(MerchantSceneActivity.class,"merchant_id",merchantId);
            }
        });


        //重新加载
        tvReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a network present, the error layout is hidden even when mPresenter is null
                // and no refresh is sent.
                if(NetworkUtils.isNetworkAvailable(getContext())){
                    //重新加载场所信息
                    if(mPresenter != null)
                    mPresenter.onRefresh(mCityCode);
                    //隐藏无网络提醒
                    llNetworkRoot.setVisibility(View.GONE);
                }else {
                    ToastUtils.getInstance().showMsg(getString(R.string.network_error));
                    llNetworkRoot.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Asks for one page past the current one, so page 2 comes right after a refresh.
     */
    @Override
    public void onLoadMoreRequested() {
        //加载更多
        mPresenter.onLoadMore(mCityCode,++mCurrentPage);
    }

    @Override
    public void onRefreshSuccess(List<SceneResult> sceneResults) {
        //重置当前的访问页
        mCurrentPage = 1;
        // An empty result clears the items already in mScenes and sets the empty view.
        if(EmptyUtils.isEmpty(sceneResults)){
            mScenes.clear();
            // Clearing before setting the empty view keeps old scenes from showing beside it.
            mSceneAdapter.setEmptyView(new LoadDataView(getActivity(), true));
        }else {
            //刷新成功，移除数据，重新添加
            mScenes.clear();
            //绑定数据，可能是被刷新出来的，但是存放的仓库确是一致的
            mScenes.addAll(sceneResults);
            //是否结束加载更多,因为之前可能禁用了
            mSceneAdapter.loadMoreComplete();
            //是否满屏
            mSceneAdapter.disableLoadMoreIfNotFullPage(rvScenen);
        }
        //刷新成功，显示列表
        srlRefresh.setVisibility(View.VISIBLE);
        // This runs for both branches, so an emptied list is redrawn as well as a filled one.
        mSceneAdapter.notifyDataSetChanged();
        //关闭下拉刷新
        srlRefresh.setRefreshing(false);
        //隐藏无网络提示
        llNetworkRoot.setVisibility(View.GONE);
    }

    @Override
    public void onRefreshFailed(ResponseResult body) {
        //如果网络根布局显示，即说明是手动刷新，弹出提示信息即可
        if(llNetworkRoot.getVisibility() == View.VISIBLE){
            // Only this branch reads body.getMessage(), so body must be non-null when the error
            // layout is visible.
            ToastUtils.getInstance().showMsg(body.getMessage());
        }else {
            //显示列表
            srlRefresh.setVisibility(View.VISIBLE);
            //关闭下拉刷新
            srlRefresh.setRefreshing(false);
            // mScenes is left untouched, so rows from an earlier success stay listed and the error
            // view only becomes the adapter's empty view.
            mSceneAdapter.setEmptyView(new LoadDataView(getActivity(),
                    "加载出错，稍后再试",true));
        }
    }

    /**
     * Adopts the page number the presenter reports. An empty page ends paging and adds no rows.
     */
    @Override
    public void onLoadMoreSuccess(List<SceneResult> sceneResults, int currentPage) {
        mCurrentPage = currentPage;
        //是否有更多数据
        if (EmptyUtils.isEmpty(sceneResults)) {
            //已加载全部数据，不再显示加载更多
            mSceneAdapter.loadMoreEnd();
        } else {
            //添加更多数据
            mScenes.addAll(sceneResults);
            mSceneAdapter.notifyDataSetChanged();
            //关闭加载中的动画
            mSceneAdapter.loadMoreComplete();
        }
    }

    /**
     * Rolls back the pre-increment so the next load-more retries the same page. A failed page 4
     * leaves the counter at 3.
     */
    @Override
    public void onLoadMoreFailed(ResponseResult body) {
        //加载失败,提示可重试
        mCurrentPage--;
        mSceneAdapter.loadMoreFail();
    }

    private void initData(){
        // Read only once, so every later refresh and load-more uses this city code.
        mCityCode = PreferenceUtils.getString("app_info","current_city_code");
        mScenes = new ArrayList<>();
        mSceneAdapter = new SceneListAdapter(R.layout.item_discovery_scene,mScenes);
        rvScenen.setAdapter(mSceneAdapter);
        mPresenter = new SceneListPresenter(this);
        reload();
        mSceneAdapter.setOnLoadMoreListener(this,rvScenen);
    }


    /**
     * 有网络时重新请求数据，否则加载缓存
     */
    public void reload(){
        //重新加载场所信息
        if(NetworkUtils.getInstance().isNetworkAvailable()){
            mPresenter.onRefresh(mCityCode);
        }else {
            //从缓存中加载
            List<SceneResult> results = AppCacheHelper.getCacheInfo(21, SceneResult.class);
            if(EmptyUtils.isEmpty(results)){
                //缓存的数据也没有,提供没网络,不可用的状态
                llNetworkRoot.setVisibility(View.VISIBLE);
                // With the refresh layout gone, pull-down is unavailable, and the reload button is
                // how the user retries.
                srlRefresh.setVisibility(View.GONE);
            }else {
                //显示列表
                llNetworkRoot.setVisibility(View.GONE);
                srlRefresh.setVisibility(View.VISIBLE);
                // Sends cached results through the normal success path, which resets paging to 1
                // and hides the error layout.
                onRefreshSuccess(results);
            }
        }

    }

}
