/*
 * Shows a paged list of past interactions, with pull-to-load-more and taps that open a profile or
 * a post. initData binds InteractAdapter to mInteracts, asks HistoryInteractPresenter for the
 * first page and registers the load-more and child-click listeners. The presenter reports back
 * through the onRefresh and onLoadMore callbacks. mCurrentPage is raised before each load-more
 * request and lowered again if the request fails.
 */
package com.mividex.playpoly.activity.natives;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.adapter.decoration.RecyclerDivider;
import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.EmptyUtils;
import com.mividex.frame.base.CommonActivity;
import com.mividex.frame.widgets.views.LoadDataView;
import com.mividex.frame.widgets.views.Titlebar;
import com.mividex.playpoly.R;
import com.mividex.playpoly.adapter.InteractAdapter;
import com.mividex.playpoly.bean.entities.ItemInteract;
import com.mividex.playpoly.mvp.presenter.HistoryInteractPresenter;
import com.mividex.playpoly.mvp.view.IHistoryInteractView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 历史互动
 */
public class HistoryInteractActivity extends CommonActivity implements IHistoryInteractView, BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView rvInteract;
    private List<ItemInteract> mInteracts;
    private InteractAdapter mAdapter;
    /**
     * Page 1 is the one fetched by onRefresh, so the first load-more asks for page 2.
     */
    private int mCurrentPage = 1;                                   // 当前页码

    private HistoryInteractPresenter mPresenter;

    @Override
    public int putContentView() {
        return R.layout.activity_new_interact;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // tbTitlebar has no declaration here and is assigned as a field of CommonActivity.
        tbTitlebar = findViewById(R.id.activity_interact_list_titlebar);
        rvInteract = findViewById(R.id.activity_interact_list);
        // LinearLayout布局管理器
        rvInteract.setLayoutManager(new LinearLayoutManager(this));
        // 设置分隔线
        rvInteract.addItemDecoration(new RecyclerDivider(this, LinearLayoutManager.VERTICAL, 2, R.color.lineColor));
        // 初始化数据
        initData();
    }

    private void initData() {
        mInteracts = new ArrayList<>();
        // mInteracts is handed to the adapter and later cleared by onRefreshSuccess before the new
        // rows are added.
        mAdapter = new InteractAdapter(R.layout.item_dynamic_interact, mInteracts);
        rvInteract.setAdapter(mAdapter);
        // 历史互动列表
        mPresenter = new HistoryInteractPresenter(this);
        // The first page is requested before the load-more listener is attached below.
        mPresenter.onRefresh();
        // 加载更多
        mAdapter.setOnLoadMoreListener(this, rvInteract);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener<ItemInteract>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<ItemInteract, ? extends BaseViewHolder> adapter, View view, int position) {
                ItemInteract itemInteract = adapter.getItem(position);
                // Only two child views react. The portrait opens PersonHomeActivity with the
                // member id, and the content area opens DetailsDynamicActivity with the album id
                // as "dynamic_id" and "open_keyboard" set to false.
                switch (view.getId()) {
                    case R.id.item_interact_portrait:
                        // 跳转个人主页
                        final int memberId = itemInteract.getMemberId();
                        openActivity(PersonHomeActivity.class, "member_id", memberId);
                        break;
                    case R.id.item_interact_content_root:
                        // 跳转到动态详情
                        final int dynamicId = itemInteract.getPhotoAlbumId();
                        final Map<String, Serializable> data = new HashMap<>();
                        data.put("dynamic_id", dynamicId);
                        data.put("open_keyboard", false); // 不打开键盘
                        openActivity(DetailsDynamicActivity.class, data);
                        break;
                }
            }
        });
    }

    @Override
    public void onRefreshSuccess(List<ItemInteract> list) {
        // An empty first page shows the empty view and leaves any existing rows in place.
        if (EmptyUtils.isEmpty(list)) {
            mAdapter.setEmptyView(new LoadDataView(this, true));
        } else {
            mInteracts.clear();
            mAdapter.addData(list);
        }
    }

    @Override
    public void onRefreshFailed(ResponseResult result) {
        mAdapter.setEmptyView(new LoadDataView(this, "加载失败，稍后再试", true));
    }

    @Override
    public void onLoadMoreSuccess(List<ItemInteract> list, int currentPage) {
        // The presenter's page number overrides the local counter, so the two stay in step even if
        // they had drifted apart.
        mCurrentPage = currentPage;
        // 加载更多
        if (EmptyUtils.isEmpty(list)) {
            // An empty page calls loadMoreEnd, which marks the list as having no more data instead
            // of finishing one load.
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
            mAdapter.addData(list);
        }
    }

    @Override
    public void onLoadMoreFailed(ResponseResult result) {
        // Undoes the increment from onLoadMoreRequested so a retry asks for the same page. For
        // example, at page 2 a request for page 3 fails, the counter returns to 2, and the next
        // request asks for 3 again.
        mCurrentPage -= 1;
        mAdapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreRequested() {
        mCurrentPage += 1;
        mPresenter.onLoadMore(mCurrentPage);
    }
}
