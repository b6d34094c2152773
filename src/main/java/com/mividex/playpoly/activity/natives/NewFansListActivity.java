/*
 * Shows the list of users who have newly followed the current user. The list is requested once
 * through NewFansListPresenter when the view is set up. The success callback appends the results
 * to the adapter or, if there are none, shows an empty view, and a failure shows a retry-style
 * message. Tapping a row opens that user's home page under the "member_id" key.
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
import com.mividex.playpoly.adapter.NewFansListAdapter;
import com.mividex.playpoly.bean.entities.ItemFans;
import com.mividex.playpoly.mvp.presenter.NewFansListPresenter;
import com.mividex.playpoly.mvp.view.INewFansListView;

import java.util.ArrayList;
import java.util.List;

/**
 * NewFansListActivity
 *
 * @desc 新粉丝列表
 */
public class NewFansListActivity extends CommonActivity implements INewFansListView {

    private RecyclerView rvNewFans;

    private NewFansListAdapter mFansListAdapter;
    /**
     * Backing list handed to the adapter; the adapter's addData fills it, and nothing in this
     * class changes it directly.
     */
    private List<ItemFans> mNewFans;

    private NewFansListPresenter mFansListPresenter;

    @Override
    public int putContentView() {
        return R.layout.activity_news_fans_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tbTitlebar = findViewById(R.id.activity_new_fans_list_titlebar);
        rvNewFans = findViewById(R.id.activity_new_fans_list);
        rvNewFans.setLayoutManager(new LinearLayoutManager(this));
        // Draws a 1-unit divider in lineColor between vertical rows.
        rvNewFans.addItemDecoration(new RecyclerDivider(this, LinearLayoutManager.VERTICAL, 1, R.color.lineColor));
        initData();
    }

    private void initData() {
        mNewFans = new ArrayList<>();
        mFansListAdapter = new NewFansListAdapter(R.layout.item_activity_new_fans_list, mNewFans);
        rvNewFans.setAdapter(mFansListAdapter);
        mFansListPresenter = new NewFansListPresenter(this);
        // The request starts before the click listener is attached; results arrive through the
        // INewFansListView callbacks.
        mFansListPresenter.onGetNewFansList();
        mFansListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ItemFans>() {
            @Override
            public void onItemClick(BaseQuickAdapter<ItemFans, ? extends BaseViewHolder> adapter, View view, int position) {
                // The row's id is taken as the follower's member id for their home page.
                int memberId = adapter.getItem(position).getId();
                openActivity(PersonHomeActivity.class, "member_id", memberId);
            }
        });
    }

    @Override
    public void onNewFansListSuccess(List<ItemFans> list) {
        if (EmptyUtils.isEmpty(list)) {
            // Shows the empty view without a message, with its last flag set to true.
            mFansListAdapter.setEmptyView(new LoadDataView(this, true));
        } else {
            // Appends rather than replaces; since the list is loaded once, this fills an empty
            // list.
            mFansListAdapter.addData(list);
        }
    }

    @Override
    public void onNewFansListFailed(ResponseResult result) {
        mFansListAdapter.setEmptyView(new LoadDataView(this, "加载失败，稍后再试", true));
    }
}
