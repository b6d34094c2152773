/*
 * Shows the latest interactions on the user's posts and links to the full interaction history.
 * initView sets up the list and an always-visible history link, then initData attaches
 * InteractAdapter and asks NewInteractPresenter for the data. Results come back through the
 * INewInteractView callbacks: an empty or failed load shows an empty view, and otherwise the items
 * are appended. Taps on child views inside a row send the user to a profile or to a post,
 * depending on which child was tapped.
 */
package com.mividex.playpoly.activity.natives;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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
import com.mividex.playpoly.mvp.presenter.NewInteractPresenter;
import com.mividex.playpoly.mvp.view.INewInteractView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * NewInteractActivity
 *
 * @desc 我的-最新互动
 */
public class NewInteractActivity extends CommonActivity implements INewInteractView {

    private RecyclerView rvInteract;
    private TextView tvHistoryInteract;

    private InteractAdapter mAdapter;
    private List<ItemInteract> mInteracts;

    private NewInteractPresenter mPresenter;


    @Override
    public int putContentView() {
        return R.layout.activity_new_interact;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tbTitlebar = findViewById(R.id.activity_interact_list_titlebar);
        rvInteract = findViewById(R.id.activity_interact_list);
        tvHistoryInteract = findViewById(R.id.activity_look_history_interact);
        // Keeps the list out of nested scrolling, so it does not handle fling and scroll hand-offs
        // with the container around it.
        rvInteract.setNestedScrollingEnabled(false);
        rvInteract.setLayoutManager(new LinearLayoutManager(this));
        // Same divider style as the fans list, but 2 units thick.
        rvInteract.addItemDecoration(new RecyclerDivider(this, LinearLayoutManager.VERTICAL, 2, R.color.lineColor));
        // The history link is switched on in code instead of relying on the layout's default
        // visibility.
        tvHistoryInteract.setVisibility(View.VISIBLE);
        tvHistoryInteract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(HistoryInteractActivity.class);
            }
        });
        initData();
    }

    private void initData() {
        mInteracts = new ArrayList<>();
        mAdapter = new InteractAdapter(R.layout.item_dynamic_interact, mInteracts);
        rvInteract.setAdapter(mAdapter);
        mPresenter = new NewInteractPresenter(this);
        mPresenter.onGetNewInteract();
        // Uses a child-click listener, so only the tapped views handled below react; a tap
        // anywhere else in the row does nothing.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener<ItemInteract>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<ItemInteract, ? extends BaseViewHolder> adapter, View view, int position) {
                ItemInteract itemInteract = adapter.getItem(position);
                switch (view.getId()) {
                    // Tapping the avatar opens that member's home page.
                    case R.id.item_interact_portrait:
                        int memberId = itemInteract.getMemberId();
                        openActivity(PersonHomeActivity.class, "member_id", memberId);
                        break;
                    // Tapping the content area opens the post details with the keyboard closed.
                    // The interaction's photo-album id is used as the post id, under the same keys
                    // MineDynamicActivity uses for comments.
                    case R.id.item_interact_content_root:
                        int dynamicId = itemInteract.getPhotoAlbumId();
                        Map<String, Serializable> data = new HashMap<>();
                        data.put("dynamic_id", dynamicId);
                        data.put("open_keyboard", false);
                        openActivity(DetailsDynamicActivity.class, data);
                        break;
                    default:
                        break;
                }

            }
        });
    }


    @Override
    public void onNewInteractSuccess(List<ItemInteract> list) {
        if (EmptyUtils.isEmpty(list)) {
            // Shows the empty view without a message, with its last flag set to true.
            mAdapter.setEmptyView(new LoadDataView(this, true));
        } else {
            // Appends the results; the request is made once per screen, so this fills an initially
            // empty list.
            mAdapter.addData(list);
        }
    }

    @Override
    public void onNewInteractFailed(ResponseResult result) {
        mAdapter.setEmptyView(new LoadDataView(this, "加载失败，稍后再试", true));
    }
}
