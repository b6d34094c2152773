/*
 * Runs a search screen with a text field, a list of past queries kept through RecordsDao, and a
 * "guess you like" list loaded by GuessLikePresenter. initView binds the views, fills the field
 * from an intent keyword, and then runs initData, setListener, initRecordsView and bindAdapter in
 * that order. The search icon stores the query and opens SearchActivity with it under
 * "search_name". searchRecordsList is shared with SearchRecordsAdapter and is refilled in place
 * from the DAO in onResume and when a DeleteItemEvent arrives over EventBus. A network banner is
 * shown or hidden when the screen is created, when connectivity changes and on each load attempt.
 */
package com.mividex.playpoly.activity.natives;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.tools.NetUtil;
import com.mividex.base.tools.NetworkUtils;
import com.mividex.base.tools.PreferenceUtils;
import com.mividex.frame.base.CommonActivity;
import com.mividex.playpoly.Dao.RecordsDao;
import com.mividex.playpoly.R;
import com.mividex.playpoly.activity.h5.SearchActivity;
import com.mividex.playpoly.adapter.GuessLikeAdapter;
import com.mividex.playpoly.adapter.SearchRecordsAdapter;
import com.mividex.playpoly.bean.entities.ItemGuessLike;
import com.mividex.playpoly.evnet.DeleteItemEvent;
import com.mividex.playpoly.mvp.presenter.GuessLikePresenter;
import com.mividex.playpoly.mvp.view.IGuessLikeView;
import com.mividex.playpoly.uilts.UserInfoUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchMainActivity extends CommonActivity implements IGuessLikeView, View.OnClickListener {

    /**
     * Intent extra keys read in initView and onNewIntent; EXTRA_KEY_KEYWORD prefills the search
     * field.
     */
    public static final String EXTRA_KEY_TYPE = "extra_key_type";
    public static final String EXTRA_KEY_KEYWORD = "extra_key_keyword";

    /**
     * SharedPreferences key under which save() keeps past queries as one comma-joined string,
     * newest first.
     */
    public static final String KEY_SEARCH_HISTORY_KEYWORD = "key_search_history_keyword";


    private String mType;
    private SharedPreferences mPref;

    //搜索 表单输入框
    private EditText edSearch;
    private ImageButton ibBack;
    private TextView tvClean;
    //搜索图标按钮
    private ImageView ivSearch;
    private TextView tvHistory;

    //猜你喜欢
    private GuessLikeAdapter mLikeAdapter;
    private RecyclerView rlvLike;
    //猜你喜欢数据返回
    private List<ItemGuessLike> mItemGuessLike;

    private ListView rlvHistory;

    private ArrayAdapter<String> mArrAdapter;

    //联网访问数据
    private GuessLikePresenter mGuessLikePresenter;

    //获取区县编码
    private String mCityCode;
    //获取经纬度
    private String mLonStr;
    private String mLatStr;

    private RelativeLayout rlNetwork;
    private TextView tvReconnect;
    private AVLoadingIndicatorView loading;


    /**
     * Seeded in initView with the whole stored comma-joined string as one element (an empty string
     * when nothing is stored), so its size counts that seed plus each keyword save() adds.
     */
    private List<String> mHistoryKeywords;

    //搜索历史
    private RecordsDao recordsDao;
    /**
     * Backing list handed to SearchRecordsAdapter; it is refilled in place with clear and addAll
     * rather than reassigned, because the adapter keeps this instance.
     */
    private List<String> searchRecordsList;

    private LinearLayout searchRecordsLl;
    private View recordsHistoryView;
    private SearchRecordsAdapter recordsAdapter;

    @Override
    public int putContentView() {
        // Registers before returning the layout id so the sticky DeleteItemEvent subscription is
        // live, and onDestroy unregisters it; the isRegistered check avoids a second register,
        // which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.activity_search;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        ibBack = findViewById(R.id.ib_back);

        tvClean = findViewById(R.id.tv_clean);

        edSearch = findViewById(R.id.et_input_search);

        ivSearch = findViewById(R.id.iv_search);

        //搜索记录List
        tvHistory = findViewById(R.id.tv_history);

        rlvLike = findViewById(R.id.rl_recyclerView_like);
        rlvLike.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        rlvHistory = findViewById(R.id.rl_recyclerView_history);

        searchRecordsLl = findViewById(R.id.search_content_show_ll);

        //网络提示布局
        rlNetwork = findViewById(R.id.rl_layout_network);
        tvReconnect = findViewById(R.id.tv_reconnect);
        loading = findViewById(R.id.loading);

        //初始化时按钮不可用
        ivSearch.setEnabled(false);

        mPref = this.getSharedPreferences("test", Context.MODE_PRIVATE);

        mType = getIntent().getStringExtra(EXTRA_KEY_TYPE);
        //这里从其它activity 带过来的搜索字段
        String keyword = getIntent().getStringExtra(EXTRA_KEY_KEYWORD);
        // A keyword passed in fills the field and enables the icon directly, because the
        // TextWatcher that toggles the icon is only attached later, in setListener.
        if (!TextUtils.isEmpty(keyword)) {
            edSearch.setText(keyword);
            ivSearch.setEnabled(true);
        }

        mHistoryKeywords = new ArrayList<String>();
        String oldText = mPref.getString(KEY_SEARCH_HISTORY_KEYWORD, "");
        mHistoryKeywords.add(oldText);


        //根据历史记录的大小，设置标题
        recordsDao = new RecordsDao(this);
        searchRecordsList = new ArrayList<>();
        searchRecordsList.addAll(recordsDao.getRecordsList());

        System.out.println("wwwwww" + recordsDao.getRecordsList());

        if (EmptyUtils.isEmpty(searchRecordsList)) {
            tvHistory.setVisibility(View.GONE);
        } else {
            tvHistory.setVisibility(View.VISIBLE);
        }

        // Order matters: initData creates mLikeAdapter, which setListener needs, and
        // initRecordsView rebinds rlvHistory to the list from the inflated layout before
        // bindAdapter attaches the records adapter to it.
        initData();
        setListener();

        initRecordsView();
        bindAdapter();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so rlNetwork must already have been bound by initView at this
        // point; the banner shows only when there is no connection.
        boolean netConnect = isNetConnect();
        if (netConnect) {
            rlNetwork.setVisibility(View.GONE);
        } else {
            rlNetwork.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNetChange(int netState) {
        super.onNetChange(netState);
        if (netState == NetUtil.NETWORK_NONE) {  //没有网络
            rlNetwork.setVisibility(View.VISIBLE);
        } else {
            rlNetwork.setVisibility(View.GONE);
        }
    }

    //初始化搜索记录界面
    private void initRecordsView() {
        // Inflated with no parent and appended to searchRecordsLl; rlvHistory is rebound to the
        // list inside this layout, so the one found in initView is not the one that gets the
        // adapter.
        recordsHistoryView = LayoutInflater.from(this).inflate(R.layout.layout_search_list, null);
        rlvHistory = recordsHistoryView.findViewById(R.id.rl_recyclerView_history);
        searchRecordsLl.addView(recordsHistoryView);

    }


    private void initData() {

        mItemGuessLike = new ArrayList<>();

        rlvLike.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        mLikeAdapter = new GuessLikeAdapter(R.layout.item_search_like, mItemGuessLike);

        rlvLike.setAdapter(mLikeAdapter);

        //请求猜你喜欢数据
        mGuessLikePresenter = new GuessLikePresenter(this);

        mCityCode = PreferenceUtils.getString("app_info", "current_city_code");
        mLonStr = PreferenceUtils.getString("app_info", "current_lon");
        mLatStr = PreferenceUtils.getString("app_info", "current_lat");


        loadData();

    }

    //网络判断
    private void loadData() {
        if (NetworkUtils.getInstance().isNetworkAvailable()) {
            rlNetwork.setVisibility(View.GONE);
            //如果用户没有登陆，那么token就是null
            if (!EmptyUtils.isEmpty(UserInfoUtil.getToken())) {
                // An empty token is sent as null, so the presenter gets the same value for every
                // logged-out user.
                mGuessLikePresenter.getGuessLike(UserInfoUtil.getToken(), mCityCode, mLonStr, mLatStr);
            } else {
                mGuessLikePresenter.getGuessLike(null, mCityCode, mLonStr, mLatStr);
            }

        } else {
            rlNetwork.setVisibility(View.VISIBLE);
        }
    }

    private void setListener() {
        //重新联网加载数据
        tvReconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner is not tied to the request's result: after 10,000 ms (10 s) the
                // timer restores the reconnect text and hides the spinner, whatever the request
                // did.
                loadData();
                tvReconnect.setVisibility(View.GONE);
                loading.setVisibility(View.VISIBLE);
                final Timer time = new Timer();
                time.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // One-shot: cancelling here ends the Timer's background thread once the
                        // task has run.
                        time.cancel();
                        //计时器线程中不能直接修改界面
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvReconnect.setVisibility(View.VISIBLE);
                                loading.setVisibility(View.GONE);
                            }
                        });
                    }
                }, 10000);
            }
        });
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edSearch.setText("");
            }
        });
        //监听editText内容，改变搜索图标状态
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Disabled on every edit and re-enabled in onTextChanged only when the resulting
                // text is non-empty; for example, clearing the field with tvClean leaves it
                // disabled.
                ivSearch.setEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edSearch.getText().toString().equals("")) {
                    ivSearch.setEnabled(false);
                } else {
                    ivSearch.setEnabled(true);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //键盘的搜索键
        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action stores the query: non-empty text is added to
                // RecordsDao, but no result page is opened here. Returning false leaves the action
                // unconsumed, so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (edSearch.getText().toString().length() > 0) {


                        String record = edSearch.getText().toString();

                        recordsDao.addRecords(record);

                    }
                }
                return false;
            }
        });
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays null when the field is empty; then nothing is recorded and SearchActivity
                // receives a null "search_name".
                String record = null;
                if (edSearch.getText().length() > 0) {

                    record = edSearch.getText().toString();
                    recordsDao.addRecords(record);


                }

                //先保存这个字段,然后跳转到结果页
                openActivity(SearchActivity.class, "search_name", record);

            }
        });

        mLikeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ItemGuessLike>() {
            @Override
            public void onItemClick(BaseQuickAdapter<ItemGuessLike, ? extends BaseViewHolder> adapter, View view, int position) {
                // The id is read from the adapter by position and passed as the string
                // "member_id"; only clicks whose view is ll_search_like open
                // BusinessDetailsActivty.
                int id = mLikeAdapter.getLikeId(position);
                String likeId = String.valueOf(id);
                switch (view.getId()) {
                    case R.id.ll_search_like:
                        Intent intent = new Intent(SearchMainActivity.this, BusinessDetailsActivty.class);
                        intent.putExtra("member_id", likeId);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * Prepends non-empty text to the stored string: starting empty, saving "a" then "b" stores
     * "b,a,". The check is a substring test on the whole string, so "ca" is skipped once "cat" is
     * stored. When mHistoryKeywords holds more than 5 entries the text also goes to RecordsDao,
     * and the in-memory list gets it at index 0.
     */
    public void save() {

        String text = edSearch.getText().toString();

        String oldText = mPref.getString(KEY_SEARCH_HISTORY_KEYWORD, "");
        if (!TextUtils.isEmpty(text) && !oldText.contains(text)) {


            if (mHistoryKeywords.size() > 5) {
                recordsDao.addRecords(text);
            }
            mPref.edit().putString(KEY_SEARCH_HISTORY_KEYWORD, text + "," + oldText).apply();
            mHistoryKeywords.add(0, text);
        }
        if (mArrAdapter != null) {
            mArrAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent; a non-empty keyword replaces
        // the field text, which fires the TextWatcher and updates the icon state.
        setIntent(intent);
        intent.getStringExtra(EXTRA_KEY_TYPE);

        String keyword = intent.getStringExtra(EXTRA_KEY_KEYWORD);
        if (!TextUtils.isEmpty(keyword)) {
            edSearch.setText(keyword);
        }
    }


    @Override
    public void onGuessLikeSuccess(ItemGuessLike list) {
        // Each success appends one item, so a repeated load, for example through the reconnect
        // button, adds to the list rather than replacing it.
        mItemGuessLike.add(list);

        mLikeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGuessLikeFail(ResponseResult result) {

    }

    private void bindAdapter() {

        recordsAdapter = new SearchRecordsAdapter(this, searchRecordsList, recordsDao);
        rlvHistory.setAdapter(recordsAdapter);

    }

    private void checkRecordsSize() {
        if (searchRecordsList.size() == 0) {
            searchRecordsLl.setVisibility(View.GONE);
        } else {
            searchRecordsLl.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from RecordsDao on every resume, so records stored by the search actions appear
        // when the user returns.
        searchRecordsList.clear();
        searchRecordsList.addAll(recordsDao.getRecordsList());

        if (EmptyUtils.isEmpty(searchRecordsList)) {
            tvHistory.setVisibility(View.GONE);
        } else {
            tvHistory.setVisibility(View.VISIBLE);
        }
        recordsAdapter.notifyDataSetChanged();

    }


    //清空按钮
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_delete:
                recordsDao.delete(0);
                recordsAdapter.notifyDataSetChanged();
                break;


        }
    }

    /**
     * Sticky events can be delivered as soon as putContentView registers, before bindAdapter has
     * created recordsAdapter, and the null check skips that case; otherwise onResume is reused to
     * reload the list and refresh the adapter.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeleteItemEvent(DeleteItemEvent event) {
        if (recordsAdapter != null) {
            onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters before posting, so this activity no longer receives events, and then posts
        // an empty String to the default bus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
            EventBus.getDefault().post("");
        }
    }
}
