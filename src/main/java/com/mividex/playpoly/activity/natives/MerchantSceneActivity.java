/*
 * Shows a merchant's live scene: a header with the people present now, and a photo wall for one
 * day. initData starts two presenters. MerchantScenePresenter fills the title, the portrait row
 * and the headcount. PhotoWallPresenter pages photos into a two-column staggered grid, with a
 * made-up logo tile kept at position 0. mDate holds the day in dotted yyyy.MM.dd form and is
 * converted to dashed form for every request, and mCurrentPage follows the page numbers the server
 * reports. Signing in needs a login: without one, the wanted action is saved in mType and
 * registration opens, and a LoginParam 60001 event on EventBus later resumes it.
 */
package com.mividex.playpoly.activity.natives;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.adapter.decoration.RecyclerStaggeredDivider;
import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.image.ImageLoader;
import com.mividex.base.tools.DateUtils;
import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.tools.ScreenUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.base.CommonActivity;
import com.mividex.frame.widgets.views.LoadDataView;
import com.mividex.frame.widgets.views.PopDatePicker;
import com.mividex.frame.widgets.views.Titlebar;
import com.mividex.playpoly.R;
import com.mividex.playpoly.activity.h5.MerchantDetailsActivity;
import com.mividex.playpoly.adapter.PhotoWallAdapter;
import com.mividex.playpoly.adapter.PortraitOffsetAdapter;
import com.mividex.playpoly.bean.entities.ItemMember;
import com.mividex.playpoly.bean.entities.ItemPhotoWall;
import com.mividex.playpoly.bean.entities.UserInfoEntity;
import com.mividex.playpoly.bean.params.LoginParam;
import com.mividex.playpoly.bean.results.MerchantLogoResult;
import com.mividex.playpoly.bean.results.PhotoWallResult;
import com.mividex.playpoly.bean.results.SceneResult;
import com.mividex.playpoly.common.PortraitOffsetHelper;
import com.mividex.playpoly.mvp.presenter.MerchantScenePresenter;
import com.mividex.playpoly.mvp.presenter.PhotoWallPresenter;
import com.mividex.playpoly.mvp.presenter.SignInPresenter;
import com.mividex.playpoly.mvp.view.IMerchantSceneView;
import com.mividex.playpoly.mvp.view.IPhotoWallView;
import com.mividex.playpoly.mvp.view.ISignInView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Func:现场
 *
 */


public class MerchantSceneActivity extends CommonActivity implements IMerchantSceneView, IPhotoWallView, BaseQuickAdapter.RequestLoadMoreListener, ISignInView {
    private LinearLayout llSceneInfoRoot;
    private RecyclerView rvPortrait;
    private TextView tvCount;
    private TextView tvDateText;
    private RecyclerView rvPhotoWall;
    private RadioButton rbSignIn;
    private int mMerchantId;
    private PortraitOffsetHelper mOffsetHelper;
    private MerchantScenePresenter mMerchantScenePresenter;
    private List<ItemMember> mPortraits;
    private PortraitOffsetAdapter mPortraitAdapter;
    private PhotoWallPresenter mPhotoWallPresenter;
    private List<ItemPhotoWall> mPhotoWalls;
    private PhotoWallAdapter mPhotoWallAdapter;
    /**
     * The logo tile, rebuilt on each non-empty refresh with id 0, the merchant poster and a square
     * size.
     */
    private ItemPhotoWall mLogo = new ItemPhotoWall();
    private boolean isLogin;
    private int mCurrentPage = 1;
    /**
     * mNextPage and mPrePage are written only by setPage.
     */
    private int mNextPage = 2;
    private int mPrePage = 0;
    /**
     * Set once at construction to today's date in dotted form; the date picker replaces it.
     */
    private String mDate = getDay(System.currentTimeMillis());
    /**
     * Holds an action waiting for login, such as 1 for sign-in; 0 means none is waiting.
     */
    private int mType;

    @Override
    public int putContentView() {
        Bundle bundle = getIntentBundle();
        if (bundle != null) {
            // Without a bundle the id stays 0, and requests are still sent for 0.
            mMerchantId = bundle.getInt("merchant_id");
        }
        // The guard avoids registering twice, which EventBus rejects with an exception; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.activity_merchant_scene;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tbTitlebar = findViewById(R.id.activity_merchant_scene_titlebar);
        llSceneInfoRoot = findViewById(R.id.merchant_scene_info_root);
        rvPortrait = findViewById(R.id.merchant_scene_info_portrait);
        tvCount = findViewById(R.id.merchant_scene_info_count);
        tvDateText = findViewById(R.id.merchant_scene_date_text);
        rvPhotoWall = findViewById(R.id.activity_merchant_scene_photo_wall);
        rbSignIn = findViewById(R.id.activity_merchant_scene_sign_in);
        rvPortrait.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvPortrait.setNestedScrollingEnabled(false);
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the manager from moving items between columns on its own; the
        // scroll listener calls invalidateSpanAssignments instead.
        gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rvPhotoWall.setLayoutManager(gridLayoutManager);
        rvPhotoWall.addItemDecoration(new RecyclerStaggeredDivider(9));
        initData();
        setListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatus(LoginParam param) {
        // Only the success code 60001 is handled. A cancel such as 60003 is ignored and leaves
        // mType set.
        switch (param.type) {
            case 60001:
                isLogin = true;
                //登陆成功处理
                onSingIn(mType);
                break;

        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // Requests use dashed dates, so "yyyy.MM.dd" becomes "yyyy-MM-dd".
        String date = mDate.replace(".", "-");
        // The next page is requested without moving the counter. The success callback then stores the page
        // the server reports.
        mPhotoWallPresenter.onLoadMore(mMerchantId, mCurrentPage + 1, date);
    }

    /**
     * 加载商家现场信息回调
     */
    @Override
    public void onSceneInfoSuccess(SceneResult result) {
        if (result != null) {
            tbTitlebar.setMiddleTitle(result.getMerchantName() + "现场");
            if (!EmptyUtils.isEmpty(result.getMembers())) {
                // An empty member list keeps whatever portraits are already shown.
                mPortraitAdapter.setNewData(result.getMembers());
            }
            int count = result.getTotalCount();
            // The header shows only during business hours with a positive count. For example, a
            // count of 5 gives "今日有5人在现场".
            if (result.isInBusinessTimeRange() && count > 0) {
                String s = result.getTotalCount() == 0?"今日现场" : "今日有" + count + "人在现场";
                tvCount.setText(s);
                llSceneInfoRoot.setVisibility(View.VISIBLE);
            } else {
                llSceneInfoRoot.setVisibility(View.GONE);
            }
        } else {
            llSceneInfoRoot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSceneInfoFailed(ResponseResult result) {
        llSceneInfoRoot.setVisibility(View.GONE);
    }

    /**
     * 刷新照片墙回调
     */
    @Override
    public void onRefreshSuccess(List<ItemPhotoWall> list, int currentPage, MerchantLogoResult logoResult) {
        // The server's page number is stored before the list is checked, so an empty answer still
        // moves the counter.
        mCurrentPage = currentPage;
        if (EmptyUtils.isEmpty(list)) {
            //显示空
            mPhotoWallAdapter.setEmptyView(new LoadDataView(this,true));
        } else {
            mPhotoWalls.clear();
            mLogo = new ItemPhotoWall();
            mLogo.setId(0);
            mLogo.setThumbnailUrl(logoResult.getPoster());
            // The large-photo field of the logo tile carries the current title text, which is
            // whatever the scene callback set at that moment.
            String name = tbTitlebar.getMiddleTitle().getText().toString().trim();
            mLogo.setLargePhotoUrl(name);
            // The logo tile takes the first photo's date, so the date label reads the day of the
            // data that came back.
            mLogo.setPublishDate(list.get(0).getPublishDate());
            // A 1080-pixel-wide screen gives (1080 - 54) / 2 = 513, so the logo is a 513 x 513
            // tile in one of the two columns.
            int imageWidth = (ScreenUtils.getScreenWidth(this) - 54) / 2;
            mLogo.setThumbnailWidth(imageWidth);
            mLogo.setThumbnailHeight(imageWidth);
            mPhotoWalls.add(mLogo);
            mPhotoWalls.addAll(list);
            String oldDate = tvDateText.getText().toString().trim();
            if (!EmptyUtils.isEmpty(oldDate)){
                // Keeps the "yyyy.MM.dd" part and drops the " >>" suffix, so it can be compared
                // with the new date.
                oldDate =oldDate.substring(0,10);
            }
            String date = getDay(mPhotoWalls.get(0).getPublishDate());
            tvDateText.setText(date+" >>");
            mPhotoWallAdapter.notifyDataSetChanged();
            // The toast shows when the returned day differs from the label shown before; with an
            // empty old label it never shows.
            if (!EmptyUtils.isEmpty(oldDate) && !oldDate.equals(date)){
                ToastUtils.getInstance().showMsg("商家无上传照片，默认为你加载最近一天的照片");
            }
        }
    }

    @Override
    public void onRefreshFailed(ResponseResult result) {
        mPhotoWallAdapter.setEmptyView(new LoadDataView(this,"加载出错，稍后再试",true));
    }

    /**
     * 加载更多回调
     */
    @Override
    public void onLoadMoreSuccess(List<ItemPhotoWall> list, int currentPage) {
        mCurrentPage = currentPage;
        if (EmptyUtils.isEmpty(list)) {
           // An empty page tells the adapter that there is no more to load, which ends the
           // load-more footer.
           mPhotoWallAdapter.loadMoreEnd();
        } else {
            mPhotoWalls.addAll(list);
            mPhotoWallAdapter.loadMoreComplete();
            mPhotoWallAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMoreFailed(ResponseResult result) {
        mPhotoWallAdapter.loadMoreFail();
    }

    /**
     * 加载上一页回调
     */
    @Override
    public void onLoadPrePageSuccess(List<ItemPhotoWall> list, PhotoWallResult photo) {
        // Takes the previous, current and next page numbers from the server before the list is
        // checked.
        setPage(photo);
        if (EmptyUtils.isEmpty(list)) {
            ToastUtils.getInstance().showMsg("没有数据了");
        } else {
            // New items go to the front; scrolling by their count keeps the item that was on top
            // in view.
            mPhotoWalls.addAll(0,list);
            mPhotoWallAdapter.notifyDataSetChanged();
            rvPhotoWall.scrollToPosition(list.size());
        }
    }

    @Override
    public void onLoadPrePagFailed(ResponseResult result) {

    }


    /**
     * 签到回调
     */
    @Override
    public void onSignInSuccess() {

    }

    @Override
    public void onSignInFailed(ResponseResult result) {

    }

    private void initData() {
        mPortraits = new ArrayList<>();
        mOffsetHelper = new PortraitOffsetHelper();
        rvPortrait.addItemDecoration(mOffsetHelper);
        mPortraitAdapter = new PortraitOffsetAdapter(mPortraits);
        mMerchantScenePresenter = new MerchantScenePresenter(this);
        rvPortrait.setAdapter(mPortraitAdapter);
        mMerchantScenePresenter.onMerchantScene(mMerchantId);
        mPhotoWalls = new ArrayList<>();
        mPhotoWallPresenter = new PhotoWallPresenter(this);
        mPhotoWallAdapter = new PhotoWallAdapter(R.layout.item_merchant_photo_wall, mPhotoWalls);
        rvPhotoWall.setAdapter(mPhotoWallAdapter);
        String date = mDate.replace(".", "-");
        mPhotoWallPresenter.onRefresh(mMerchantId, mCurrentPage, date);
        isLogin = UserInfoEntity.getInstance().getId() != 0 ? true : false;
    }


    private void setListener() {
        llSceneInfoRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转现场人
                openActivity(ScenePersonActivity.class,"merchant_id",mMerchantId);
            }
        });
        tvDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today's date, not on mDate.
                PopDatePicker datePicker = new PopDatePicker(MerchantSceneActivity.this, new Date());
                datePicker.setClickOkListener(new PopDatePicker.OnClickOkListener() {
                    @Override
                    public void onClickOk(String birthday) {
                        // The picker returns a dashed date. The label and mDate get the dotted
                        // form, and the request is sent with the dashed string and page 0.
                        mDate = birthday.replace("-", ".");
                        tvDateText.setText(mDate + " >>");
                        mPhotoWallPresenter.onRefresh(mMerchantId, 0, birthday);
                    }
                });
                datePicker.show();
            }
        });
        rvPhotoWall.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).invalidateSpanAssignments();
                // Keeps the date label in step with the top visible photo.
                getFirstVisiblePosition(recyclerView);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // 空闲状态
                        ImageLoader.resumeAllTasks(MerchantSceneActivity.this);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // 滚动时
                        ImageLoader.pauseAllTasks(MerchantSceneActivity.this);
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        // 惯性滑动时
                        break;
                }
            }
        });
        // Ties load-more to rvPhotoWall, with onLoadMoreRequested as the callback.
        mPhotoWallAdapter.setOnLoadMoreListener(this, rvPhotoWall);
        rbSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 is sign-in; onSingIn decides whether a login is needed first.
                onSingIn(1);
            }
        });
        mPhotoWallAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ItemPhotoWall>() {
            @Override
            public void onItemClick(BaseQuickAdapter<ItemPhotoWall, ? extends BaseViewHolder> adapter, View view, int position) {
                // Position 0 is always the logo tile, because each refresh puts it at index 0 of
                // mPhotoWalls.
                if (position == 0){
                    //跳转商家详情
                    openActivity(MerchantDetailsActivity.class,"merchant_id",mMerchantId);
                }else {
                    int photoId = mPhotoWalls.get(position).getId();
                    Map<String, Serializable> map = new HashMap<>();
                    map.put("photo_id",photoId);
                    // The photo id and its list position are passed together to the detail screen.
                    map.put("item_position",position);
                    openActivity(DetailsPhotoActivity.class,map);
                }
            }
        });
    }

    /**
     * When logged in, type 1 asks SignInPresenter to sign in, and then any saved action is cleared
     * so that it does not run again. When not logged in, the type is saved and RegisterActivity
     * opens with no extras; the later 60001 event brings control back to onLoginStatus.
     */
    private void onSingIn(int type) {
        if (isLogin) {
            switch (type) {
                case 1:
                    //签到
                    SignInPresenter signInPresenter = new SignInPresenter(MerchantSceneActivity.this);
                    signInPresenter.onSignIn(mMerchantId);
                    break;
            }
            if (mType!=0){
                mType = 0;
            }
        } else {
            mType = type;
            openActivity(RegisterActivity.class);
        }
    }

    private void getFirstVisiblePosition(RecyclerView recyclerView) {
        int firstPosition = -1;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // One slot per column. Each slot gets that column's first visible position, and the
            // smallest one is the top item. For example, [4, 3] gives 3.
            int[] lastPositions = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
            ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(lastPositions);
            firstPosition = findMin(lastPositions);
        }
        // An empty grid reports -1, so the label is updated only for a real position in the list.
        if (firstPosition>=0 && !EmptyUtils.isEmpty(mPhotoWalls)){
            String newDate = getDay(mPhotoWalls.get(firstPosition).getPublishDate())+" >>";
            tvDateText.setText(newDate);
        }
    }

    private int findMin(int[] lastPositions) {
        // Expects at least one entry; here the grid always has two columns.
        int min = lastPositions[0];
        for (int value : lastPositions) {
            if (value < min) {
                min = value;
            }
        }
        return min;
    }

    private String getDay(long time) {
        // Dotted format, matching mDate and the date label.
        final String DATE_FORMAT = "yyyy.MM.dd";
        return DateUtils.date2Str(new Date(time), DATE_FORMAT);
    }

    /**
     * Applies the page numbers from a previous-page response.
     */
    public void setPage(PhotoWallResult page) {
        mPrePage = page.getPrevPage();
        mCurrentPage = page.getCurrentPage();
        mNextPage = page.getNextPage();
    }
}
