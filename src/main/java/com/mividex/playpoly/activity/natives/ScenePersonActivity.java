/*
 * Shows a paged list of the members present at one merchant, with the server's head count in the
 * title, and opens a member's home page on tap. putContentView reads the merchant id from the
 * launch bundle before the layout is set, so the id is ready when initView builds the adapter and
 * presenter and asks for the first page. The adapter and this activity share the mScenePersons
 * list, and the presenter reports back through the refresh and load-more callbacks. mCurrentPage
 * tracks the last requested page between the adapter's load-more requests and those callbacks.
 */
package com.mividex.playpoly.activity.natives;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.EmptyUtils;
import com.mividex.frame.base.CommonActivity;
import com.mividex.frame.widgets.views.LoadDataView;
import com.mividex.frame.widgets.views.Titlebar;
import com.mividex.playpoly.R;
import com.mividex.playpoly.adapter.ScenePersonListAdapter;
import com.mividex.playpoly.bean.entities.ItemMember;
import com.mividex.playpoly.mvp.presenter.ScenePersonListPresenter;
import com.mividex.playpoly.mvp.view.IScenePersonListView;

import java.util.ArrayList;
import java.util.List;

public class ScenePersonActivity extends CommonActivity implements IScenePersonListView, BaseQuickAdapter.RequestLoadMoreListener {

    private long mMerchantId;

    private RecyclerView rvScenePerson;

    private ScenePersonListAdapter mAdapter; // RecyclerView的Adapter

    private List<ItemMember> mScenePersons; // RecyclerView的list

    private ScenePersonListPresenter mPresenter;

    /**
     * Starts at 1 because the initial refresh loads page 1, and a refresh resets it to 1 again.
     */
    private int mCurrentPage = 1;

    @Override
    public int putContentView() {
        Bundle bundle = getIntentBundle();
        if (bundle != null) {
            // The value is read with getInt and widened into the long field; without a bundle it
            // stays 0 and 0 is what the presenter receives.
            mMerchantId = bundle.getInt("merchant_id");
        }
        return R.layout.activity_scene_person;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        tbTitlebar = findViewById(R.id.activity_scene_person_titlebar);
        rvScenePerson = findViewById(R.id.activity_scene_person_info);
        rvScenePerson.setLayoutManager(new LinearLayoutManager(this));
        initData();
        setListener();
    }

    private void initViewStatus(int count) {
        // The title uses the count reported with the refresh, not the list size, e.g. a count of
        // 12 shows "在场(12)".
        tbTitlebar.setMiddleTitle("在场(" + count + ")");
    }

    private void initData() {

        mScenePersons = new ArrayList<>();

        // The adapter wraps the same list instance, so clear and addAll on mScenePersons followed
        // by a notify are what change the rows.
        mAdapter = new ScenePersonListAdapter(R.layout.item_scene_person, mScenePersons);
        rvScenePerson.setAdapter(mAdapter);

        mPresenter = new ScenePersonListPresenter(this);

        // Runs after the adapter is attached, because the refresh callbacks write to mAdapter.
        mPresenter.onRefresh(mMerchantId);
    }

    private void setListener() {
        mAdapter.setOnLoadMoreListener(this, rvScenePerson);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ItemMember>() {
            @Override
            public void onItemClick(BaseQuickAdapter<ItemMember, ? extends BaseViewHolder> adapter, View view, int position) {

                // Looks the row up in mScenePersons by adapter position, which works because both
                // use the same list.
                int memberId = mScenePersons.get(position).getId();
                openActivity(PersonHomeActivity.class, "member_id", memberId);
            }
        });
    }

    @Override
    public void onRefreshSuccess(List<ItemMember> itemMembers, int count) {
        mCurrentPage = 1;
        initViewStatus(count);

        if (EmptyUtils.isEmpty(itemMembers)) {
            // An empty first page shows the empty view instead of rows.
            mAdapter.setEmptyView(new LoadDataView(this, true));
        } else {
              mScenePersons.clear();
              mScenePersons.addAll(itemMembers);
              mAdapter.loadMoreComplete();
              // Turns load-more off when the first page does not fill the screen, so no extra page
              // request fires.
              mAdapter.disableLoadMoreIfNotFullPage(rvScenePerson);
        }
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void onRefreshFailed(ResponseResult result) {
        mAdapter.setEmptyView(new LoadDataView(this, "加载出错，稍后再试", true));
    }

    @Override
    public void onLoadMoreSuccess(List<ItemMember> itemMembers, int currentPage) {
        // Takes the page number the presenter reports as the current page.
        mCurrentPage = currentPage;
        if (EmptyUtils.isEmpty(itemMembers)) {
            // An empty page means there is nothing further, so load-more is ended rather than
            // marked complete.
            mAdapter.loadMoreEnd();

        } else {
            //分页，更新数据
             mScenePersons.addAll(itemMembers);
             mAdapter.notifyDataSetChanged();
             mAdapter.loadMoreComplete();
        }

    }

    @Override
    public void onLoadMoreFailed(ResponseResult result) {
        // The failed page was not loaded, so the retry asks for it again.
        mCurrentPage--;
        mAdapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreRequested() {
        // Pre-increment: with mCurrentPage at 1 this asks for page 2 and stores 2 before the reply
        // arrives.
        mPresenter.onLoadMore(mMerchantId, ++mCurrentPage);
    }

}
