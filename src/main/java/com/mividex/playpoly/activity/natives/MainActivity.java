/*
 * Shows one of four tab fragments (home, discovery, play, mine) in a single content container,
 * switched from either a RadioGroup or a bottom navigation view, and shows an offline banner with
 * a reconnect button. The activity registers with EventBus when its layout is requested and
 * unregisters in onDestroy. In between, its subscribers toggle the banner, show or hide a red
 * unread marker on the play tab, and can rebuild the tabs with discovery showing. Tab changes also
 * post events (DiscoverLoadDataEvent, UnreadMsgParam, UUIdLoginEvent) to other subscribers. Each
 * switch passes mCurrentTab as the fragment being left and stores the returned fragment back into
 * it.
 */
package com.mividex.playpoly.activity.natives;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mividex.base.fragment.BaseFragment;
import com.mividex.base.tools.NetUtil;
import com.mividex.base.tools.PermissionUtils;
import com.mividex.frame.base.ExitActivity;
import com.mividex.frame.widgets.views.BottomDialog;
import com.mividex.frame.widgets.views.NavigationViewExpand;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.params.LogoutParam;
import com.mividex.playpoly.bean.params.NewMsgParam;
import com.mividex.playpoly.bean.params.UnreadMsgParam;
import com.mividex.playpoly.evnet.DiscoverEvent;
import com.mividex.playpoly.evnet.DiscoverLoadDataEvent;
import com.mividex.playpoly.evnet.HasNetWordEvent;
import com.mividex.playpoly.evnet.NotHasNetWordEvent;
import com.mividex.playpoly.evnet.NotNetWordEvent;
import com.mividex.playpoly.evnet.NetwordEvent;
import com.mividex.playpoly.evnet.UUIdLoginEvent;
import com.mividex.playpoly.fragment.main.DiscoveryFragment;
import com.mividex.playpoly.fragment.main.HomeFragment;
import com.mividex.playpoly.fragment.main.MineFragment;
import com.mividex.playpoly.fragment.main.RunFragment;
import com.mividex.playpoly.uilts.UserInfoUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends ExitActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    private RadioGroup rgTab;

    /**
     * The fragment now on screen. Both tab listeners pass it to switchFragment and overwrite it
     * with the result, so it must always match what the container shows.
     */
    private BaseFragment mCurrentTab;
    private HomeFragment mHome;
    private DiscoveryFragment mDiscovery;
    private RunFragment mPlayPoly;
    private MineFragment mMine;


    private RadioButton rbtHome;
    private RadioButton rbtDiscovery;
    private RadioButton rbtPlayPoly;
    private RadioButton rbtMine;
    private NavigationViewExpand navMainTab;
    private TextView tvRedPoint;
    private RelativeLayout rlNetWork;
    private TextView tvReconnect;
    private AVLoadingIndicatorView loading;
    /**
     * Only ever written in this class: 1 for home, 2 for discovery. The play and mine tabs leave
     * it unchanged.
     */
    private int selectBtn;
    /**
     * The container id for every fragment switch. It is 0 until initViewStatus sets it.
     */
    private int mContentResId;

    @Override
    public int putContentView() {
        applyPermission(PermissionUtils.PERMISSION_CODE_ACCESS_FINE_LOCATION);
        applyPermission(PermissionUtils.PERMISSION_CODE_WRITE_EXTERNAL_STORAGE);
        // The guard stops a second call from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.activity_main;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        navMainTab = findViewById(R.id.activity_main_navigation);
        rgTab = findViewById(R.id.main_tab_root);
        rbtHome = findViewById(R.id.main_tab_home);
        rbtDiscovery = findViewById(R.id.main_tab_discovery);
        rbtPlayPoly = findViewById(R.id.main_tab_playpoly);
        rbtMine = findViewById(R.id.main_tab_mine);
        tvRedPoint = findViewById(R.id.main_tab_playpoly_red_point);
        rlNetWork = findViewById(R.id.rl_layout_network);
        tvReconnect = findViewById(R.id.tv_reconnect);
        loading = findViewById(R.id.loading);
        // The spinner stays hidden except during the reconnect wait set up in setListener.
        loading.setVisibility(View.GONE);
        // Creates the four fragments and shows home, so the fields the tab listener uses are set
        // before any listener is attached.
        initViewStatus();
        setListener();
    }

    private void setListener() {
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Discovery posts DiscoverLoadDataEvent after it becomes current. Play posts
                // UnreadMsgParam before switching. Mine posts UnreadMsgParam and UUIdLoginEvent
                // before switching, whether or not the user is logged in. Ids not listed here are
                // ignored.
                switch (checkedId) {
                    case R.id.main_tab_home:
                        mCurrentTab = switchFragment(mCurrentTab, mHome, mContentResId);
                        selectBtn = 1;
                        break;
                    case R.id.main_tab_discovery:
                        mCurrentTab = switchFragment(mCurrentTab, mDiscovery, mContentResId);
                        selectBtn = 2;
                        EventBus.getDefault().post(new DiscoverLoadDataEvent());
                        break;
                    case R.id.main_tab_playpoly:
                        EventBus.getDefault().post(new UnreadMsgParam());
                        mCurrentTab = switchFragment(mCurrentTab, mPlayPoly, mContentResId);
                        break;
                    case R.id.main_tab_mine:
                        EventBus.getDefault().post(new UnreadMsgParam());
                        EventBus.getDefault().post(new UUIdLoginEvent());
                        mCurrentTab = switchFragment(mCurrentTab, mMine, mContentResId);
                        break;

                }
            }
        });
        // The click asks the home feed to reload (NetwordEvent); the spinner shows for 10000 ms (10 s) and
        // then the button comes back. The banner itself is hidden by onNetChange or HasNetWordEvent.
        tvReconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new NetwordEvent());
                tvReconnect.setVisibility(View.GONE);
                loading.setVisibility(View.VISIBLE);
                // A new Timer is made for each click. It cancels itself inside its only task, so
                // its background thread ends after that one run.
                final Timer time = new Timer();
                time.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        time.cancel();
                        // views may only be touched on the main thread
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
    }

    @Override
    public void onNetChange(int netState) {
        super.onNetChange(netState);
        // Only NETWORK_NONE is treated as offline. Any other value hides the banner and posts
        // NotNetWordEvent.
        if (netState == NetUtil.NETWORK_NONE) {
            rlNetWork.setVisibility(View.VISIBLE);
        } else {
            rlNetWork.setVisibility(View.GONE);
            EventBus.getDefault().post(new NotNetWordEvent());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The network is checked again on every resume, because the banner may be stale after time
        // in the background.
        boolean netConnect = isNetConnect();
        if (netConnect) {
            rlNetWork.setVisibility(View.GONE);
        } else {
            rlNetWork.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sticky means the latest posted HasNetWordEvent is also delivered when this activity
     * registers, not only when it is posted later.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onHasNetWorkEvent(HasNetWordEvent event) {
        rlNetWork.setVisibility(View.GONE);
    }

    /**
     * Also sticky, so whichever of these two events was posted last decides the banner state at
     * registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNotHasNetWorkEvent(NotHasNetWordEvent event) {
        rlNetWork.setVisibility(View.VISIBLE);
    }

    private void checkNetWork() {
        // Shows layout_not_network in a BottomDialog. Its reconnect text gets a click listener
        // with an empty body.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_not_network, null);
        BottomDialog builder = new BottomDialog(this, null);
        TextView reconnect = view.findViewById(R.id.tv_reconnect);
        reconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        builder.setContentView(view);
        builder.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering only when registered avoids the exception EventBus gives for an unknown
        // subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
            EventBus.getDefault().post("");
        }

    }

    @Override
    public void onNextActivity() {

    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.navigation_home:
                mCurrentTab = switchFragment(mCurrentTab, mHome, mContentResId);
                return true;
            case R.id.navigation_discovery:
                mCurrentTab = switchFragment(mCurrentTab, mDiscovery, mContentResId);
                return true;
            case R.id.navigation_play_poly:
                mCurrentTab = switchFragment(mCurrentTab, mPlayPoly, mContentResId);
                return true;
            case R.id.navigation_mine:
                if (UserInfoUtil.isLogin()) EventBus.getDefault().post(new UUIdLoginEvent());
                mCurrentTab = switchFragment(mCurrentTab, mMine, mContentResId);
                return true;
        }
        return false;
    }

    @Override
    public void onPermissionFailed(int permissionCode) {

    }

    @Override
    public void onPermissionSuccess(int permissionCode) {
        super.onPermissionSuccess(permissionCode);
        // Only PERMISSION_CODE_CAMERA leads anywhere, opening ScanCodeActivity. Other granted codes
        // do nothing beyond super.
        switch (permissionCode) {
            case PermissionUtils.PERMISSION_CODE_CAMERA:
                openActivity(ScanCodeActivity.class);

                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMessage(NewMsgParam param) {
        // Types 50000 to 50003 show the red point only when the count is above 0. A count of 0
        // leaves the point as it was rather than hiding it. Type 50004 hides it, and any other
        // type is ignored.
        switch (param.type) {
            case 50000:
            case 50001:
            case 50002:
            case 50003:
                if (param.getCount() > 0)
                    tvRedPoint.setVisibility(View.VISIBLE);
                break;
            case 50004:
                tvRedPoint.setVisibility(View.GONE);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMessage(LogoutParam param) {
        tvRedPoint.setVisibility(View.GONE);
    }

    private void initViewStatus() {
        // Each row of states pairs with the colour at the same index. The negative attribute
        // matches items that are not checked (colorFont_1), and checked items get colorMain. Text
        // and icons share the same list.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},  // unchecked
                new int[]{android.R.attr.state_checked},  // checked
        };

        int[] colors = new int[]{
                getResources().getColor(R.color.colorFont_1),
                getResources().getColor(R.color.colorMain)
        };


        ColorStateList csl = new ColorStateList(states, colors);
        navMainTab.setItemTextColor(csl);
        navMainTab.setItemIconTintList(csl);
        navMainTab.enableAnimation(false);
        navMainTab.enableShiftingMode(false);
        navMainTab.enableItemShiftingMode(false);
        // The activity is the listener, so bottom navigation clicks reach
        // onNavigationItemSelected.
        navMainTab.setOnNavigationItemSelectedListener(this);
        mHome = new HomeFragment();
        mDiscovery = new DiscoveryFragment();
        mPlayPoly = new RunFragment();
        mMine = new MineFragment();
        // Home is the starting tab, and defaultShowFragment puts it in the container.
        mCurrentTab = mHome;
        mContentResId = R.id.activity_main_content;
        defaultShowFragment(mCurrentTab, mContentResId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDiscoverEvent(DiscoverEvent event) {
        selectBtn = 2;
        rbtDiscovery.setChecked(true);
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},  // unchecked
                new int[]{android.R.attr.state_checked},  // checked
        };

        int[] colors = new int[]{
                getResources().getColor(R.color.colorFont_1),
                getResources().getColor(R.color.colorMain)
        };


        ColorStateList csl = new ColorStateList(states, colors);
        navMainTab.setItemTextColor(csl);
        navMainTab.setItemIconTintList(csl);
        navMainTab.enableAnimation(false);
        navMainTab.enableShiftingMode(false);
        navMainTab.enableItemShiftingMode(false);
        navMainTab.setOnNavigationItemSelectedListener(this);
        mHome = new HomeFragment();
        mDiscovery = new DiscoveryFragment();
        mPlayPoly = new RunFragment();
        mMine = new MineFragment();
        mCurrentTab = mDiscovery;
        mContentResId = R.id.activity_main_content;
        defaultShowFragment(mCurrentTab, mContentResId);

    }

}
