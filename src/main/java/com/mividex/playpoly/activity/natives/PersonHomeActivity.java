/*
 * Shows a member's profile page: a header with portrait, name, gender and age above a paged list
 * of that member's dynamics, plus a follow/chat bar that is hidden on one's own page. The member
 * comes from the launch bundle as a numeric id, a uuid, or both. initData starts a person-info
 * request and a first-page request, and the presenter callbacks fill mPersonInfo, replace
 * mMemberId with the server's id, and fill mDynamics, the list the adapter shows. EventBus events
 * from other screens add, update or remove list entries and report login changes. toNext keeps a
 * follow or chat tap that was made while logged out in mType and replays it once a login succeeds.
 */
package com.mividex.playpoly.activity.natives;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.adapter.decoration.RecyclerDivider;
import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.image.ImageLoader;
import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.base.CommonActivity;
import com.mividex.frame.widgets.views.LoadDataView;
import com.mividex.frame.widgets.views.Titlebar;
import com.mividex.playpoly.R;
import com.mividex.playpoly.adapter.BaseDynamicAdapter;
import com.mividex.playpoly.adapter.PersonHomeAdapter;
import com.mividex.playpoly.bean.entities.ItemDynamic;
import com.mividex.playpoly.bean.entities.ItemDynamicComment;
import com.mividex.playpoly.bean.entities.ItemDynamicPraise;
import com.mividex.playpoly.bean.entities.ItemFans;
import com.mividex.playpoly.bean.entities.ItemImage;
import com.mividex.playpoly.bean.entities.UserInfoEntity;
import com.mividex.playpoly.bean.params.ContactsParam;
import com.mividex.playpoly.bean.params.DynamicParam;
import com.mividex.playpoly.bean.params.LoginParam;
import com.mividex.playpoly.bean.results.PersonInfoResult;
import com.mividex.playpoly.mvp.presenter.DynamicListPresenter;
import com.mividex.playpoly.mvp.presenter.MemberAttentionPresenter;
import com.mividex.playpoly.mvp.presenter.PersonHomePresenter;
import com.mividex.playpoly.mvp.view.IDynamicListView;
import com.mividex.playpoly.mvp.view.IMemberAttentionView;
import com.mividex.playpoly.mvp.view.IPersonHomeView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人主页-动态
 */
public class PersonHomeActivity extends CommonActivity
        implements BaseQuickAdapter.RequestLoadMoreListener,
        IMemberAttentionView, IPersonHomeView, IDynamicListView, BaseDynamicAdapter.DynamicListener {

    private static final int REQUEST_CODE_REFRESH_DYNAMIC = 10001;

    private RecyclerView rvDynamic;
    private LinearLayout llAttentionRoot;
    private ImageView ivAttentionIcon, ivHeaderBg, ivPortrait, ivGender;
    private TextView tvAttentionName, tvName, tvAge;
    private Button btnAttentionChat;

    private PersonHomePresenter mHomePresenter;
    private DynamicListPresenter mDynamicListPresenter;
    private PersonHomeAdapter mAdapter;
    private View vHeader, vFootView;
    private List<ItemDynamic> mDynamics;
    private PersonInfoResult mPersonInfo;

    /**
     * mMemberId stays 0 when the bundle has no "member_id", because Bundle.getInt returns 0 for a
     * missing key; mCurrentPage is the last page requested.
     */
    private int mMemberId = 0, mCurrentPage = 1;
    private String mMemberUUID;
    /**
     * Index in mDynamics of the dynamic the current event or click refers to; -1 means none, and
     * it is reset to -1 after each update event.
     */
    private int mPosition = -1;

    @Override
    public int putContentView() {
        // The isRegistered check keeps a repeated call from registering this activity twice, which
        // EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle bundle = getIntentBundle();
        if (bundle != null) {
            mMemberId = bundle.getInt("member_id");
            mMemberUUID = bundle.getString("uuid");
        }
        return R.layout.activity_person_home;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tbTitlebar = findViewById(R.id.activity_person_home_titlebar);
        rvDynamic = findViewById(R.id.activity_person_home_dynamic_list);
        llAttentionRoot = findViewById(R.id.activity_person_home_attention_root);
        ivAttentionIcon = findViewById(R.id.activity_person_home_attention_icon);
        tvAttentionName = findViewById(R.id.activity_person_home_attention_name);
        btnAttentionChat = findViewById(R.id.activity_person_home_attention_chat);

        // The header is inflated without a parent and later handed to the adapter as its header
        // view, so its children are found through vHeader rather than the activity.
        vHeader = View.inflate(this, R.layout.item_person_home_head, null);
        ivHeaderBg = vHeader.findViewById(R.id.item_person_home_head_bg);
        ivPortrait = vHeader.findViewById(R.id.item_person_home_head_portrait);

        tvName = vHeader.findViewById(R.id.item_person_home_head_name);
        tvName = vHeader.findViewById(R.id.item_person_home_head_name);
        ivGender = vHeader.findViewById(R.id.item_person_home_head_gender);
        tvAge = vHeader.findViewById(R.id.item_person_home_head_age);

        rvDynamic.setLayoutManager(new LinearLayoutManager(this));
        rvDynamic.addItemDecoration(new RecyclerDivider(this, LinearLayoutManager.VERTICAL,
                1, R.color.lineColor));

        ImageLoader.loadCenterCrop(R.drawable.ic_head_image_bg, ivHeaderBg);

        // initViewStatus runs before initData, so on this first pass mAdapter is still null, which
        // is why setAttentionStatus checks it; mPersonInfo is also null, so the header stays blank
        // until onPersonInfoSuccess runs it again.
        initViewStatus();
        initData();
        setListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Handles add/update/delete events (20001/20002/20003) for a dynamic edited elsewhere; indexOf
     * finds it through ItemDynamic.equals, so an update of the item at index 3 replaces index 3,
     * and an item not in the list is skipped for update and delete.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateDynamic(DynamicParam param) {
        ItemDynamic dynamic = param.getDynamic();
        if (dynamic == null) {
            mPosition = -1;
            return;
        }
        mPosition = mDynamics.indexOf(dynamic);

        switch (param.type) {
            case 20001://添加动态
                // New dynamics go to the top, ahead of older ones, on one's own page only.
                if (UserInfoEntity.getInstance().isOneself(mMemberId)
                        || UserInfoEntity.getInstance().isOneself(mMemberUUID)) {
                    mAdapter.addData(0, dynamic);
                }
                break;
            case 20002://更新动态
                if (mPosition != -1) {
                    mAdapter.setData(mPosition, dynamic);
                }
                break;
            case 20003://删除动态
                if (mPosition != -1) {
                    mAdapter.remove(mPosition);
                }
                break;
        }
        //重置操作位置
        mPosition = -1;
    }

    /**
     * Either key can decide the bar's visibility; the uuid check runs second, so when both are set
     * its result wins, and when neither is set the layout's default visibility is kept.
     */
    private void initViewStatus() {
        if (mMemberId > 0) {
            // 是否是自己
            if (UserInfoEntity.getInstance().isOneself(mMemberId)) {
                llAttentionRoot.setVisibility(View.GONE);
            } else {
                llAttentionRoot.setVisibility(View.VISIBLE);
            }
        }
        if (!EmptyUtils.isEmpty(mMemberUUID)) {
            if (UserInfoEntity.getInstance().isOneself(mMemberUUID)) {
                llAttentionRoot.setVisibility(View.GONE);
            } else {
                llAttentionRoot.setVisibility(View.VISIBLE);
            }
        }
        setPersonInfo();
    }

    /**
     * Does nothing until the person info has loaded; the age is shown as "年龄：" + age + "岁", e.g.
     * age 25 gives "年龄：25岁".
     */
    private void setPersonInfo() {
        if (mPersonInfo != null) {
            ImageLoader.loadCircle(ivPortrait, mPersonInfo.getHeadImage(), R.drawable.ic_default_head_image);

            tvName.setText(mPersonInfo.getName());
            setGender(mPersonInfo.getGender());
            tvAge.setText("年龄：" + mPersonInfo.getAge() + "岁");

            setAttentionStatus(mPersonInfo.isAttention());
        }
    }

    /**
     * The icon and label show the action a tap will take: "取消关注" when already followed and "关注"
     * otherwise.
     */
    private void setAttentionStatus(boolean isAttention) {
        if (isAttention) {
            ivAttentionIcon.setImageResource(R.drawable.ic_cancel_attention);
            tvAttentionName.setText("取消关注");
            tvAttentionName.setTextColor(getResources().getColor(R.color.colorFont_1));
        } else {
            ivAttentionIcon.setImageResource(R.drawable.ic_add_attention);
            tvAttentionName.setText("关注");
            tvAttentionName.setTextColor(getResources().getColor(R.color.colorCarnation));
        }

        if (mAdapter != null) {
            // Further pages load only on one's own page or while following this person.
            mAdapter.setEnableLoadMore(isAttention || UserInfoEntity.getInstance().isOneself(mMemberId));
        }

        // Re-enables the bar that toNext disabled while a follow or unfollow request was pending.
        llAttentionRoot.setEnabled(true);
    }

    /**
     * mDynamics is the list the adapter displays, so clearing or adding to it in the callbacks
     * changes the rows. The two requests run side by side, and either one may return first.
     */
    private void initData() {
        mDynamics = new ArrayList<>();
        mAdapter = new PersonHomeAdapter(R.layout.item_activity_person_home, mDynamics);
        // Keeps the header visible above the empty view when a refresh returns no dynamics.
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.setHeaderView(vHeader);
        rvDynamic.setAdapter(mAdapter);

        mHomePresenter = new PersonHomePresenter(this);
        mDynamicListPresenter = new DynamicListPresenter(this);

        mHomePresenter.onPersonInfo(mMemberId, mMemberUUID);
        mDynamicListPresenter.onRefresh(mMemberId, mMemberUUID);
    }

    private void setListener() {
        mAdapter.setOnLoadMoreListener(this, rvDynamic);

        mAdapter.setDynamicListener(this);

        // Opens the preview screen with a one-image list holding the portrait, starting at index
        // 0; nothing happens before the person info has loaded.
        ivPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPersonInfo != null) {
                    Map<String, Serializable> data = new HashMap<>();
                    ArrayList<ItemImage> images = new ArrayList<>();
                    images.add(new ItemImage(mPersonInfo.getHeadImage()));
                    data.put("image_data", images);
                    data.put("start_position", 0);
                    openActivity(PreviewImageActivity.class, data);
                }
            }
        });

        btnAttentionChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 聊天
                toNext(2);
            }
        });

        llAttentionRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关注
                toNext(1);
            }
        });

        // A row tap records its position and opens that dynamic's details without opening the
        // keyboard.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ItemDynamic>() {
            @Override
            public void onItemClick(BaseQuickAdapter<ItemDynamic, ? extends BaseViewHolder> adapter, View view, int position) {
                mPosition = position;
                int dynamicId = adapter.getItem(position).getId();
                onComment(dynamicId, false, null);
            }
        });

        // Any child-view tap in a row opens the profile of that dynamic's author in a new instance
        // of this activity, passing only "member_id".
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener<ItemDynamic>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<ItemDynamic, ? extends BaseViewHolder> adapter, View view, int position) {
                int memberId = adapter.getItem(position).getMemberId();
                openActivity(PersonHomeActivity.class, "member_id", memberId);
            }
        });
    }

    /**
     * The page number is raised before the request and lowered again in onLoadMoreFailed; e.g.
     * from page 2, page 3 is requested, and a failure returns the counter to 2.
     */
    @Override
    public void onLoadMoreRequested() {
        mCurrentPage++;
        mDynamicListPresenter.onLoadMore(mMemberId, mMemberUUID, mCurrentPage);
    }

    /**
     * After this call, mMemberId holds the numeric id even when the page was opened by uuid only,
     * so the follow requests and the isOneself checks can use it.
     */
    @Override
    public void onPersonInfoSuccess(PersonInfoResult personInfo) {
        mPersonInfo = personInfo;
        mMemberId = personInfo.getId();
        initViewStatus();
    }

    @Override
    public void onPersonInfoFailed(ResponseResult resultBean) {
    }

    /**
     * An empty first page shows "暂无动态". Otherwise, on someone else's page that is not followed, a
     * footer is added and load-more is ended, so only the first page is shown; on one's own page
     * load-more stays open. If the person info has not arrived yet, neither branch touches
     * load-more.
     */
    @Override
    public void onRefreshSuccess(List<ItemDynamic> entities) {
        if (EmptyUtils.isEmpty(entities)) {
            mAdapter.setEmptyView(new LoadDataView(this, "暂无动态", false));
        } else {
            mDynamics.clear();
            if (!UserInfoEntity.getInstance().isOneself(mMemberId)) {
                if (mPersonInfo != null && !mPersonInfo.isAttention()) {
                    vFootView = View.inflate(this, R.layout.item_person_home_foot, null);
                    mAdapter.addFooterView(vFootView);
                    mAdapter.loadMoreEnd();
                }

            } else {
                mAdapter.loadMoreComplete();
            }

            mAdapter.addData(entities);
        }
    }

    @Override
    public void onRefreshFailed(ResponseResult resultBean) {
        mAdapter.setEmptyView(new LoadDataView(this, "加载失败，稍后再试", false));
    }

    /**
     * The counter takes the page number the presenter reports rather than the one incremented
     * locally; an empty page ends load-more.
     */
    @Override
    public void onLoadMoreSuccess(List<ItemDynamic> entities, int nextPage) {
        mCurrentPage = nextPage;
        if (EmptyUtils.isEmpty(entities)) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.addData(entities);
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreFailed(ResponseResult resultBean) {
        mCurrentPage--;
        mAdapter.loadMoreFail();
    }

    /**
     * Only 1 selects the male icon; any other value, 0 included, shows the female icon.
     */
    public void setGender(int gender) {
        if (gender == 1) {
            ivGender.setImageResource(R.drawable.ic_gender_man);
        } else {
            ivGender.setImageResource(R.drawable.ic_gender_woman);
        }
    }

    @Override
    public void onPreviewImage(ArrayList<ItemImage> images, int position) {
        Map<String, Serializable> data = new HashMap<>();
        data.put("image_data", images);
        data.put("start_position", position);
        openActivity(PreviewImageActivity.class, data);
    }

    /**
     * Opens the dynamic's details with its id and the keyboard flag; the comment argument is not
     * passed on.
     */
    @Override
    public void onComment(int dynamicId, boolean isOpenKeyboard, ItemDynamicComment dynamicComment) {
        Map<String, Serializable> data = new HashMap<>();
        data.put("dynamic_id", dynamicId);
        data.put("open_keyboard", isOpenKeyboard);
        openActivity(DetailsDynamicActivity.class, data);
    }

    @Override
    public void onPraise(boolean isPraise, ItemDynamicPraise itemDynamicPraise) {

    }

    /**
     * Marks the member as followed, which also re-enables load-more through setAttentionStatus,
     * tells the contacts list to add the new entry (event 70001), and drops the footer shown to
     * non-followers.
     */
    @Override
    public void onAddAttentionSuccess(ItemFans entity) {
        mPersonInfo.setAttention(true);
        setAttentionStatus(true);
        // 更新好友列表
        EventBus.getDefault().post(new ContactsParam(70001, entity));
        // 移除脚布局
        mAdapter.removeAllFooterView();
    }

    @Override
    public void onAddAttentionFailed(ResponseResult resultBean) {
        llAttentionRoot.setEnabled(true);
    }

    /**
     * Reverses onAddAttentionSuccess: posts 70002 so contacts drops the member, and puts the
     * footer back, reusing the view if onRefreshSuccess already inflated it.
     */
    @Override
    public void onCancelAttentionSuccess(boolean entity) {
        mPersonInfo.setAttention(false);
        setAttentionStatus(false);
        // 更新好友列表
        EventBus.getDefault().post(new ContactsParam(70002, null));
        if (vFootView == null) {
            vFootView = View.inflate(this, R.layout.item_person_home_foot, null);
        }
        mAdapter.addFooterView(vFootView);
    }

    @Override
    public void onCancelAttentionFailed(ResponseResult resultBean) {
        llAttentionRoot.setEnabled(true);
    }

    /**
     * Read once when the activity is built: a nonzero user id counts as logged in; afterwards only
     * a 60001 login event changes it.
     */
    private boolean isLogin = UserInfoEntity.getInstance().getId() != 0;
    /**
     * Pending action to replay after login: 1 follow, 2 chat, 0 none.
     */
    private int mType;

    /**
     * 响应登录状态变化
     *
     * @param loginParam
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatus(LoginParam loginParam) {
        // On login success, a new person-info request starts and the pending action is replayed at
        // once, so toNext still sees the mPersonInfo loaded earlier; 60003 drops the pending
        // action; 60004 reloads the local user info and re-evaluates whether this is one's own
        // page.
        switch (loginParam.type) {
            case 60001:// 登录成功
                isLogin = true;
                mHomePresenter.onPersonInfo(mMemberId, mMemberUUID);
                toNext(mType);
                break;
            case 60003:// 纯粹登录失败
                mType = 0;
                break;
            case 60004:// 修改数据成功
                UserInfoEntity.getInstance().updateUserInfo();
                // 自动更新数据
                initViewStatus();
                break;
        }
    }

    /**
     * When logged in, type 1 toggles follow based on the current state and disables the bar until
     * a callback re-enables it, doing nothing before the person info has loaded; type 2 only shows
     * a toast when the member is not followed. Either way the pending type is cleared. When logged
     * out, the type is kept for onLoginStatus.
     */
    private void toNext(int type) {
        if (isLogin) {
            switch (type) {
                case 1:// 关注
                    if (mPersonInfo == null) {
                        break;
                    }
                    MemberAttentionPresenter presenter = new MemberAttentionPresenter(this);
                    if (mPersonInfo.isAttention()) {// 已关注，取消
                        presenter.onCancelAtention(mMemberId);
                    } else {
                        presenter.onAddAtention(mMemberId);
                    }
                    llAttentionRoot.setEnabled(false);
                    break;
                case 2:// 聊天
                    if (mPersonInfo != null && mPersonInfo.isAttention()) {
                        // 已关注，不提示
                    } else {
                        ToastUtils.getInstance().showMsg("请先关注,才能聊天");
                    }
                    break;
            }
            mType = 0;
        } else {
            mType = type;
        }
    }
}
