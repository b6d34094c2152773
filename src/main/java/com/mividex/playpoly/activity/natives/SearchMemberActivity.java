/*
 * Searches for one member by the typed text and shows the outcome as a status header above at most
 * one result row. Typing shows a delete icon and a tip row that mirrors the trimmed text. Tapping
 * that row or pressing the keyboard's search action both run onSearchMember, which clears the
 * shared mSearchResult list and any header before calling the presenter. The presenter answers
 * through onSearchSuccess or onSearchFailed, and each of them clears the list and header again and
 * then adds a freshly inflated header. Tapping a result opens the member's home page.
 */
package com.mividex.playpoly.activity.natives;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.adapter.decoration.RecyclerDivider;
import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.KeyBoardUtils;
import com.mividex.frame.base.CommonActivity;
import com.mividex.frame.widgets.views.Titlebar;
import com.mividex.playpoly.R;
import com.mividex.playpoly.adapter.SearchResultAdapter;
import com.mividex.playpoly.bean.entities.ItemSearch;
import com.mividex.playpoly.mvp.presenter.SearchResultPresenter;
import com.mividex.playpoly.mvp.view.ISearchResultView;

import java.util.ArrayList;
import java.util.List;

public class SearchMemberActivity extends CommonActivity implements ISearchResultView {

    private EditText etSearch; // 查询条件EditText

    private ImageView ivDelete; // 删除内容ImageView

    private TextView tvCancel; // 取消TextView

    private LinearLayout llTipsRoot; // 提示语Root

    private TextView tvTipsContent; // 提示语内容

    private RecyclerView rvSearchResult; // RecyclerView查询结果

    /**
     * Shares mSearchResult, created in initData, as its data list.
     */
    private SearchResultAdapter mSearchResultAdapter; //适配器

    private List<ItemSearch> mSearchResult; // 结果

    private SearchResultPresenter mSearchPresenter;

    @Override
    public int putContentView() {
        return R.layout.activity_search_member;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        tbTitlebar = findViewById(R.id.activity_search_member_titlebar);

        etSearch = findViewById(R.id.activity_search_member_content);
        ivDelete = findViewById(R.id.activity_search_member_delete);
        tvCancel = findViewById(R.id.activity_search_member_cancel);
        llTipsRoot = findViewById(R.id.activity_search_member_tips_root);
        tvTipsContent = findViewById(R.id.activity_search_member_tips_content);

        rvSearchResult = findViewById(R.id.activity_search_member_result_list);
        rvSearchResult.setLayoutManager(new LinearLayoutManager(this));
        rvSearchResult.addItemDecoration(new RecyclerDivider(this, LinearLayoutManager.VERTICAL, 1, R.color.lineColor));
        initData();
        setListener();
    }

    @Override
    public void finish() {
        // The keyboard is closed on every finish, so the back key and the cancel button both leave
        // with it hidden.
        KeyBoardUtils.closeKeybord(this);
        super.finish();
    }

    private void initData() {

        mSearchResult = new ArrayList<>();
        mSearchResultAdapter = new SearchResultAdapter(R.layout.item_activity_search_result, mSearchResult);
        // The presenter is created here but only used once a search is triggered.
        mSearchPresenter = new SearchResultPresenter(this);

        rvSearchResult.setAdapter(mSearchResultAdapter);
    }

    private void setListener() {

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeybord(SearchMemberActivity.this);
                finish();
            }
        });

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
            }
        });

        llTipsRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tip row acts as the search button and uses whatever text is in the field at
                // tap time.
                onSearchMember();
            }
        });

        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is made focusable and focused first, because the keyboard is opened
                // against a focused view.
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                etSearch.setCursorVisible(true);
                KeyBoardUtils.openKeybord(etSearch, SearchMemberActivity.this);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the search action is consumed by returning true; any other editor action
                // returns false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearchMember();
                    flag = true;
                }
                return flag;
            }
        });

        mSearchResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ItemSearch>() {
            @Override
            public void onItemClick(BaseQuickAdapter<ItemSearch, ? extends BaseViewHolder> adapter, View view, int position) {
                // The id comes from the adapter's own item at that position.
                int memberId = adapter.getItem(position).getId();
                openActivity(PersonHomeActivity.class, "member_id", memberId);
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s.length() > 0) {
                    ivDelete.setVisibility(View.VISIBLE);
                    llTipsRoot.setVisibility(View.VISIBLE);
                } else {
                    // Clearing the field hides the delete icon and tip row and also removes the
                    // header and the result row, so no stale outcome stays on screen.
                    ivDelete.setVisibility(View.GONE);
                    llTipsRoot.setVisibility(View.GONE);

                    if (mSearchResultAdapter.getHeaderLayoutCount() != 0) {
                        mSearchResultAdapter.removeAllHeaderView();
                    }
                    if (mSearchResult.size() > 0) {
                        // Removing index 0 is enough, since onSearchSuccess adds a single item
                        // after clearing the list.
                        mSearchResultAdapter.remove(0);
                    }
                }
                // The tip mirrors the trimmed text, e.g. "  tom " shows "tom".
                tvTipsContent.setText(s.toString().trim());
            }
        });
    }

    private void onSearchMember() {
        // 查询以前清除数据
        mSearchResult.clear();
        mSearchResultAdapter.notifyDataSetChanged();
        // The old header is removed too, so a previous message is not shown while the new request
        // runs.
        if (mSearchResultAdapter.getHeaderLayoutCount() > 0) {
            mSearchResultAdapter.removeAllHeaderView();
        }
        // The query is trimmed the same way as the tip text.
        mSearchPresenter.onSearchMember(etSearch.getText().toString().trim());
        KeyBoardUtils.closeKeybord(SearchMemberActivity.this);
    }

    @Override
    public void onSearchSuccess(ItemSearch result) {

        mSearchResult.clear();
        mSearchResultAdapter.notifyDataSetChanged();
        // Clearing again here keeps the screen to one header and at most one row, whatever was
        // shown when the reply arrived.
        if (mSearchResultAdapter.getHeaderLayoutCount() != 0) {
            mSearchResultAdapter.removeAllHeaderView();
        }
        View view = View.inflate(this, R.layout.item_search_result_head, null);
        // The header's message view is found by this id inside the header layout.
        TextView tips = view.findViewById(R.id.item_person_home_head_age);

        if (result != null) {
            // With a result the header keeps its layout text, left aligned, above the single added
            // row.
            tips.setGravity(Gravity.LEFT);
            mSearchResultAdapter.addData(result);
        } else {
            // A null result means no member matched, shown as a centred message with no rows.
            tips.setGravity(Gravity.CENTER);
            tips.setText("该用户不存在");
        }
        mSearchResultAdapter.addHeaderView(view);
    }

    @Override
    public void onSearchFailed(ResponseResult result) {
        mSearchResult.clear();
        mSearchResultAdapter.notifyDataSetChanged();
        if (mSearchResultAdapter.getHeaderLayoutCount() != 0) {
            mSearchResultAdapter.removeAllHeaderView();
        }
        View view = View.inflate(this, R.layout.item_search_result_head, null);
        TextView tips = view.findViewById(R.id.item_person_home_head_age);

        tips.setGravity(Gravity.CENTER);
        // The message comes from the failure result itself.
        tips.setText(result.getMessage());
        mSearchResultAdapter.addHeaderView(view);

    }
}
