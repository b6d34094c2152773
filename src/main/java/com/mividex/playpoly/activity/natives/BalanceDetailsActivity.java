/*
 * Shows a paged list of balance entries. The presenter fetches the first page, and the adapter's
 * load-more hook asks for each further page by number. onBalanceDetailsSuccess replaces the list
 * with page one, while onLoadMoreSuccess appends later pages. mCurrentPage tracks the page last
 * asked for. A failed first load shows an empty view with a message, and a failed page puts the
 * adapter's footer into its failed state.
 */
package com.mividex.playpoly.activity.natives;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.decoration.RecyclerDivider;
import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.EmptyUtils;
import com.mividex.frame.base.CommonActivity;
import com.mividex.frame.widgets.views.LoadDataView;
import com.mividex.playpoly.R;
import com.mividex.playpoly.adapter.BalanceDetailAdapter;
import com.mividex.playpoly.bean.entities.ItemBalanceDetaik;
import com.mividex.playpoly.mvp.presenter.BalanceDetailPresenter;
import com.mividex.playpoly.mvp.view.IBalanceDetailsView;

import java.util.ArrayList;
import java.util.List;

/**
 * Des:余额明细
 */
public class BalanceDetailsActivity extends CommonActivity implements IBalanceDetailsView, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.recyclerView_balance)
    RecyclerView recyclerViewBalance;
    private BalanceDetailAdapter mDetailAdapter;
    private BalanceDetailPresenter mDetailPresenter;
    private List<ItemBalanceDetaik> listData;
    /**
     * Page number of the latest request. It starts at 1 because the first fetch covers page one.
     */
    private int mCurrentPage = 1;

    @Override
    public int putContentView() {
        return R.layout.layout_clear_balance;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        recyclerViewBalance = findViewById(R.id.recyclerView_balance);
        recyclerViewBalance.setNestedScrollingEnabled(false);
        RecyclerDivider dividerVertical = new RecyclerDivider(this, LinearLayoutManager.VERTICAL, 2, R.color.fineline);
        recyclerViewBalance.addItemDecoration(dividerVertical);
        mDetailPresenter = new BalanceDetailPresenter(this);
        initData();
        initRecyclerView();
    }

    private void initData() {
        mDetailPresenter.getBalanceDetailList();
    }

    private void initRecyclerView() {
        listData = new ArrayList<>();
        recyclerViewBalance.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mDetailAdapter = new BalanceDetailAdapter(R.layout.layout_cash_item, listData);
        // Registers this activity so the adapter calls onLoadMoreRequested when the list is
        // scrolled to its end.
        mDetailAdapter.setOnLoadMoreListener(this, recyclerViewBalance);
        recyclerViewBalance.setAdapter(mDetailAdapter);
    }

    @Override
    public void initListener() {
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBalanceDetailsSuccess(List<ItemBalanceDetaik> t) {
        // A non-empty first page replaces whatever the list held. An empty or null one leaves the
        // rows as they are and sets the no-more-data empty view instead.
        if (!EmptyUtils.isEmpty(t)) {
            listData.clear();
            listData.addAll(t);
            mDetailAdapter.notifyDataSetChanged();
            mDetailAdapter.loadMoreComplete();
            // Turns paging off when the rows don't fill the screen, so a short first page does not
            // fire a load-more at once.
            mDetailAdapter.disableLoadMoreIfNotFullPage(recyclerViewBalance);
        } else {
            mDetailAdapter.setEmptyView(new LoadDataView(this, "暂无更多数据", true));
        }
    }

    @Override
    public void onBalanceDetailsFail(ResponseResult result) {
        mDetailAdapter.setEmptyView(new LoadDataView(this, "加载失败，稍后再试", true));
    }

    @Override
    public void onLoadMoreSuccess(List<ItemBalanceDetaik> t, int page) {
        // Takes the page number the presenter reports rather than keeping the local count.
        mCurrentPage = page;
        if (EmptyUtils.isEmpty(t)){
            // An empty page marks the end, so the footer stops asking for more.
            mDetailAdapter.loadMoreEnd();
        }else {
            mDetailAdapter.addData(t);
            mDetailAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreFailed(ResponseResult result) {
        // Steps the counter back so the next load-more asks for the same page. For example, if
        // page 3 fails, the counter returns to 2 and the retry requests 3 again.
        mCurrentPage--;
        mDetailAdapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreRequested() {
        // The counter rises before the call, so from page 1 the first scroll to the end requests
        // page 2.
        mCurrentPage++;
        mDetailPresenter.getOnBalanceDetail(mCurrentPage);
    }
}
