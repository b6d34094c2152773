/*
 * Lists partner merchants in a vertical paged list and opens ExtensionBusinessActivity for the
 * tapped entry. The presenter delivers the first page to onExtensionListSuccess and later pages to
 * onLoadMoreSuccess. pageNumber is raised before each load-more request and lowered again when
 * that request fails, so the next attempt asks for the same page.
 */
package com.mividex.playpoly.activity.natives;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.tools.NetworkUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.base.CommonActivity;
import com.mividex.frame.widgets.views.LoadDataView;
import com.mividex.playpoly.R;
import com.mividex.playpoly.adapter.ExtensionListAdapter;
import com.mividex.playpoly.bean.entities.ItemExtensionList;
import com.mividex.playpoly.mvp.presenter.ExtensionListPresenter;
import com.mividex.playpoly.mvp.view.IExtensionListView;
import com.mividex.playpoly.widget.SpacesItemDecoration;
import com.umeng.socialize.utils.ContextUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExtensionListActivity extends CommonActivity implements IExtensionListView, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.recyclerView_list)
    RecyclerView recyclerViewList;
    private ExtensionListAdapter mListAdapter;
    private ExtensionListPresenter mListPresneter;

    private List<ItemExtensionList> mListData;
    /**
     * Holds the last page number requested or confirmed; the first page counts as 1.
     */
    private int pageNumber = 1;

    @Override
    public int putContentView() {
        return R.layout.activity_spread_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        recyclerViewList = findViewById(R.id.recyclerView_list);
        recyclerViewList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerViewList.setNestedScrollingEnabled(false);

        // initData can start the first request before initRecyclerView creates mListData and the
        // adapter, which the success callback writes into.
        initData();
        initRecyclerView();
    }

    //    接口
    private void initData() {
        mListPresneter = new ExtensionListPresenter(this);

        loadData();
    }

    private void loadData() {
        if (NetworkUtils.getInstance().isNetworkAvailable()) {
            mListPresneter.getFirstData();
        }
    }

    private void initRecyclerView() {
        mListData = new ArrayList<>();
        mListAdapter = new ExtensionListAdapter(R.layout.layout_extension_list, mListData);
        // Registers this activity as the load-more listener, so scrolling to the end calls
        // onLoadMoreRequested.
        mListAdapter.setOnLoadMoreListener(this, recyclerViewList);

        recyclerViewList.addItemDecoration(new SpacesItemDecoration(20));
        recyclerViewList.setAdapter(mListAdapter);
    }

    @Override
    public void initListener() {
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //点击商家信息
        mListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener<ItemExtensionList>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<ItemExtensionList, ? extends BaseViewHolder> adapter, View view, final int position) {
                // The id and coordinates are read from the adapter at the tapped position. The map
                // keys "id", "longitude" and "latitude" match the extras that
                // ExtensionBusinessActivity reads.
                int id = mListAdapter.getId(position);
                double longitude = mListAdapter.getLongitude(position);
                double latitude = mListAdapter.getLatitude(position);

                switch (view.getId()) {
                    // Only taps on the ll_layout child open the detail page; other child views are
                    // ignored.
                    case R.id.ll_layout:
                        Map<String, Serializable> map = new HashMap<>();
                        map.put("id", id);
                        map.put("longitude", longitude);
                        map.put("latitude", latitude);
                        openActivity(ExtensionBusinessActivity.class, map);
                        break;
                }
            }
        });
    }

    @Override
    public void onExtensionListSuccess(List<ItemExtensionList> list) {
        if (!EmptyUtils.isEmpty(list)) {
            mListData.addAll(list);
            mListAdapter.notifyDataSetChanged();
            mListAdapter.loadMoreComplete();
            // If the first page does not fill the screen, load-more is turned off so it is not
            // triggered at once.
            mListAdapter.disableLoadMoreIfNotFullPage(recyclerViewList);
        } else {
            //定制默认提示页面
            mListAdapter.setEmptyView(new LoadDataView(ContextUtil.getContext(),"暂无更多数据",true));
        }
    }

    @Override
    public void onExtensionListFail(ResponseResult result) {
        ToastUtils.getInstance().showMsg(result.getMessage());
    }

    @Override
    public void onLoadMoreSuccess(List<ItemExtensionList> list, int currentPage) {
        // The page number reported by the presenter replaces the local counter.
        pageNumber = currentPage;

        if (EmptyUtils.isEmpty(list)) {
            // An empty page ends paging, and the adapter stops requesting more.
            mListAdapter.loadMoreEnd();
        } else {
            mListData.addAll(list);
            mListAdapter.notifyDataSetChanged();
            mListAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreFailed(ResponseResult result) {
        // Undoes the increment from onLoadMoreRequested. For example, if page 2 fails the counter
        // returns to 1, so the retry asks for page 2 again.
        pageNumber--;
        mListAdapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreRequested() {
        pageNumber++;
        mListPresneter.getExtensionList(pageNumber);
    }
}
