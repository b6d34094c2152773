/*
 * Drives the app's home screen. Each call to loadData looks up the located city and then does one
 * of two things. With a network, it asks the trade-area, discovery, nearby-bar and advertisement
 * presenters for fresh data. Without one, it replays three cached lists through the same success
 * callbacks. Those callbacks refill the lists the adapters were built over, show or hide each
 * section, and end the pull-to-refresh. The ad banner is a very long ViewPager that a Handler
 * advances every five seconds. Setup order matters: putContentView registers with EventBus, and
 * init binds views, builds adapters and presenters, and only then attaches listeners.
 */
package com.mividex.playpoly.fragment.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.adapter.decoration.RecyclerDivider;
import com.mividex.base.fragment.BaseFragment;
import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.image.ImageLoader;
import com.mividex.base.tools.DensityUtils;
import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.tools.NetUtil;
import com.mividex.base.tools.NetworkUtils;
import com.mividex.base.tools.PermissionUtils;
import com.mividex.base.tools.PreferenceUtils;
import com.mividex.base.tools.ScreenUtils;
import com.mividex.frame.base.CommonActivity;
import com.mividex.frame.widgets.listener.OnRefreshListener;
import com.mividex.frame.widgets.listener.RefreshLayout;
import com.mividex.frame.widgets.views.MaterialHeader;
import com.mividex.frame.widgets.views.SmartRefreshLayout;
import com.mividex.playpoly.R;
import com.mividex.playpoly.activity.h5.NearbyBarActivity;
import com.mividex.playpoly.activity.h5.PartyDetailsActivity;
import com.mividex.playpoly.activity.h5.SpecialDetailsActivity;
import com.mividex.playpoly.activity.h5.TradeAreaActivity;
import com.mividex.playpoly.activity.h5.TradeAreaMoreActivity;
import com.mividex.playpoly.activity.natives.BusinessDetailsActivty;
import com.mividex.playpoly.activity.natives.CityActivity;
import com.mividex.playpoly.activity.natives.HomeWebView;
import com.mividex.playpoly.activity.natives.SearchMainActivity;
import com.mividex.playpoly.adapter.BannerAdapter;
import com.mividex.playpoly.adapter.CrazyPartyHomeAdapter;
import com.mividex.playpoly.adapter.NearbyBarHomeAdapter;
import com.mividex.playpoly.adapter.PartyOrSubjectHomeAdapter;
import com.mividex.playpoly.adapter.TradeAreaHomeAdapter;
import com.mividex.playpoly.bean.entities.ItemAD;
import com.mividex.playpoly.bean.entities.ItemCity;
import com.mividex.playpoly.bean.entities.ItemCityLocation;
import com.mividex.playpoly.bean.entities.ItemCrazyParty;
import com.mividex.playpoly.bean.entities.ItemDiscovery;
import com.mividex.playpoly.bean.entities.ItemNearbyBar;
import com.mividex.playpoly.bean.entities.ItemTradeArea;
import com.mividex.playpoly.common.AppCacheHelper;
import com.mividex.playpoly.constant.DefaultLocation;
import com.mividex.playpoly.evnet.BusinessEvent;
import com.mividex.playpoly.evnet.DiscoverEvent;
import com.mividex.playpoly.evnet.HasNetWordEvent;
import com.mividex.playpoly.evnet.NetwordEvent;
import com.mividex.playpoly.evnet.NotHasNetWordEvent;
import com.mividex.playpoly.evnet.NotNetWordEvent;
import com.mividex.playpoly.evnet.PartyOrSubjectEvent;
import com.mividex.playpoly.mvp.presenter.ADPresenter;
import com.mividex.playpoly.mvp.presenter.CityInfoPresenter;
import com.mividex.playpoly.mvp.presenter.DiscoveryHomePresenter;
import com.mividex.playpoly.mvp.presenter.NearbyBarPresenter;
import com.mividex.playpoly.mvp.presenter.TradeAreaPresenter;
import com.mividex.playpoly.mvp.view.IADView;
import com.mividex.playpoly.mvp.view.ICityInfoView;
import com.mividex.playpoly.mvp.view.ICrazyPartyView;
import com.mividex.playpoly.mvp.view.IDiscoveryView;
import com.mividex.playpoly.mvp.view.INearbyBarView;
import com.mividex.playpoly.mvp.view.ITradeAreaView;
import com.mividex.playpoly.uilts.UserInfoUtil;
import com.mividex.playpoly.widget.ViewPagerIndicator;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements INearbyBarView, ITradeAreaView, ICrazyPartyView, IDiscoveryView, IADView, ICityInfoView, AppBarLayout.OnOffsetChangedListener {




    private int key = R.string.app_name;
    private SmartRefreshLayout srlRefresh;
    private LinearLayout llLayout;
    private ImageView mCitybg;
    private RadioButton mCityNname, ibLocation;
    private ImageButton mSearch;
    private ImageButton mCitySelect;
    private Button btnMoreCity, btnDiscover, btnNearbyBar;
    private RelativeLayout rlLayout, rlLayoutTitle;
    private ViewPagerIndicator indicator;
    private ViewPager mAdvertisement;
    /**
     * Ad entries from the latest onADSuccess, index-aligned with mADParseArray. The banner tap
     * handler maps the pager position back to an index in this list.
     */
    private List<ItemAD.ListBean> mItemAD;
    /**
     * Scratch values the banner tap handler sets from the tapped ad before choosing which screen
     * to open.
     */
    private int mType, adId;
    private ADPresenter mAdPresenter;
    private Context mContext;
    /**
     * City poster URL taken from the ad response. On a fresh instance it is still null when init
     * loads it, so the R.drawable.icon_default_city argument is passed along with it.
     */
    private String posterImg;
    private RelativeLayout rlTitle, rlNetwork;
    private ImageButton ibSearchBg, ibScan, mScan;
    private TradeAreaHomeAdapter mTradeAreaAdapter;
    private DiscoveryHomePresenter mPresenter;
    private List<ItemDiscovery> mItemDiscovery;
    private NearbyBarPresenter mNearbyBarPresenter;
    private TradeAreaPresenter mTradeAreaPresenter;
    private PartyOrSubjectHomeAdapter mDiscoveryAdapter;
    private CrazyPartyHomeAdapter mCrazyPartyAdapter;
    /**
     * mItemHeight is the estimated pixel height of one nearby-bar row, computed once in
     * showNotDataTips; 0 means not computed yet. cityId comes from the ad response and is 0 until
     * onADSuccess has run, so clicks before that send city_id 0.
     */
    private int mItemHeight, cityId;
    private NearbyBarHomeAdapter mNearbyBarAdapter;
    private AppBarLayout appBar;
    private View bgToolbarOpen, bgToolbarClose, bg_content, toolbarOpen, toolbarClose;
    private int mMaskColor;
    private LinearLayout llAreabarRoot, llDiscoverRoot, llNearbyBarRoot;
    private RecyclerView rvAreabar, rvDiscover, rvNearbyBar;
    private List<ItemNearbyBar> mNearbyBars;
    private List<ItemTradeArea> mTradeAreas;
    private List<ItemCrazyParty> mCrazyParties;
    private MaterialHeader mProgress;
    private TextView tvReconnect;
    private AVLoadingIndicatorView loading;
    private View tlExpand;
    /**
     * loadData resets these to 6 and 0. Every success or failure callback increments
     * mRequestCount, and every success that carried data decrements mNotDataCount.
     */
    private int mNotDataCount, mRequestCount;

    /**
     * Registers with EventBus at the moment the layout is requested. onDestroy undoes this.
     */
    @Override
    public int putContentView() {
        // The isRegistered guard keeps a repeated call from registering twice, which EventBus
        // rejects by throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.fragment_home;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, so returning from any screen opened here
        // refreshes all sections.
        loadData();

        // A zero-length AlphaAnimation with fillAfter keeps the city image at 30% opacity once it
        // ends. The view's color filter is applied to whatever drawable loadCenterCrop later
        // places in the view, so the faded look survives poster changes.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 0.3f);
        alphaAnimation.setDuration(0);
        alphaAnimation.setFillAfter(true);
        mCitybg.startAnimation(alphaAnimation);
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        mCitybg.setColorFilter(f); //设置灰白

    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        // Views must be bound before initData runs, because it sets adapters on the RecyclerViews
        // found here.
        srlRefresh = view.findViewById(R.id.fragment_main_home_refresh);
        mProgress = view.findViewById(R.id.fragment_main_home_refresh_progress);
        mCitybg = view.findViewById(R.id.iv_city_bg);
        mCityNname = view.findViewById(R.id.titlebar_main_location);
        mSearch = view.findViewById(R.id.imb_search);
        mScan = view.findViewById(R.id.imb_scan);
        mCitySelect = view.findViewById(R.id.ib_city_select);
        btnMoreCity = view.findViewById(R.id.btn_trad_area_bar);
        btnDiscover = view.findViewById(R.id.btn_more_new_thing);
        btnNearbyBar = view.findViewById(R.id.btn_neardy_bar);
        rlLayout = view.findViewById(R.id.rl_layout);
        mAdvertisement = view.findViewById(R.id.riv_advertisement);
        rlLayoutTitle = view.findViewById(R.id.rl_layout_title);
        indicator = view.findViewById(R.id.ll_point_container);
        rlTitle = view.findViewById(R.id.rl_layout_title);
        ibLocation = view.findViewById(R.id.ib_location);
        ibSearchBg = view.findViewById(R.id.ib_search_bg);
        ibScan = view.findViewById(R.id.ib_scan);
        appBar = view.findViewById(R.id.abl_bar);
        // bg_content and bgToolbarClose are looked up by the same id, so both fields reference the
        // same view.
        bg_content = view.findViewById(R.id.bg_toolbar_close);
        mMaskColor = getResources().getColor(R.color.background);
        toolbarOpen = view.findViewById(R.id.include_toolbar_open);
        bgToolbarOpen = view.findViewById(R.id.bg_toolbar_open);
        toolbarClose = view.findViewById(R.id.include_toolbar_close);
        bgToolbarClose = view.findViewById(R.id.bg_toolbar_close);
        // The fragment itself receives collapse offsets in onOffsetChanged; onDestroy removes it
        // again.
        appBar.addOnOffsetChangedListener(this);

        srlRefresh.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);//全局设置主题颜色
        // All five progress colors are the same black, so the refresh spinner does not cycle
        // through colors.
        mProgress.setColorSchemeColors(getResources().getColor(R.color.black), getResources().getColor(R.color.black), getResources().getColor(R.color.black), getResources().getColor(R.color.black), getResources().getColor(R.color.black));
        // Three dividers in the background color, with widths 30, 18 and 30. They separate the
        // horizontal discovery cards, the trade-area grid cells and the nearby-bar rows
        // respectively.
        RecyclerDivider dividerHorizontal = new RecyclerDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 30, R.color.background);
        RecyclerDivider dividerVertical = new RecyclerDivider(getActivity(), LinearLayoutManager.VERTICAL, 18, R.color.background);
        RecyclerDivider dividerVerticalItem = new RecyclerDivider(getActivity(), LinearLayoutManager.VERTICAL, 30, R.color.background);
        /**
         * 商圈酒吧的适配器
         */
        llAreabarRoot = view.findViewById(R.id.home_trading_area_bar_root);
        rvAreabar = view.findViewById(R.id.rl_bar_recyclerView);
        // A two-column grid. onTradeAreaSuccess keeps at most four areas, so at most two rows
        // appear. Nested scrolling is off, so the grid moves with the outer scrolling page instead
        // of scrolling by itself.
        rvAreabar.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rvAreabar.addItemDecoration(dividerVertical);
        rvAreabar.setNestedScrollingEnabled(false);


        /**
         * 发现新鲜事的适配器
         */
        llDiscoverRoot = view.findViewById(R.id.home_discover_thing_root);
        rvDiscover = view.findViewById(R.id.rl_thing_recyclerView);
        // Discovery items form a single horizontal strip; onDiscoverySuccess caps it at five
        // cards.
        rvDiscover.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvDiscover.addItemDecoration(dividerHorizontal);
        /**
         * 附近酒吧的适配器
         */
        llNearbyBarRoot = view.findViewById(R.id.home_nearby_bar_root);
        rvNearbyBar = view.findViewById(R.id.rl_recyclerView);
        // Nearby bars stack vertically. showNotDataTips sets this list's minimum height from the
        // item count.
        rvNearbyBar.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvNearbyBar.addItemDecoration(dividerVerticalItem);
        rvNearbyBar.setNestedScrollingEnabled(false);
        /**
         * 无网络的状态
         *
         */
        rlNetwork = view.findViewById(R.id.rl_layout_network);
        tvReconnect = view.findViewById(R.id.tv_reconnect);
        loading = view.findViewById(R.id.loading);

        ImageLoader.loadCenterCrop(posterImg, mCitybg, R.drawable.icon_default_city);
        // initData must run before setListener, because setListener attaches item listeners to the
        // adapters that initData creates. initChangCity then may pop the city-switch dialog.
        initData();
        setListener();
        initChangCity();

        // From API 21 on, content is laid out behind the status and navigation bars, and both bars
        // are made transparent, so the fragment's content draws under them.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getActivity().getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getActivity().getWindow().setNavigationBarColor(Color.TRANSPARENT);
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

    }



    @Override
    public void onNetChange(int netState) {
        super.onNetChange(netState);
        // NETWORK_NONE is treated as no connection: the offline layout is shown. Any other value
        // hides it and reloads.
        if (netState == NetUtil.NETWORK_NONE) {
            rlNetwork.setVisibility(View.VISIBLE);
        } else {
            rlNetwork.setVisibility(View.GONE);
            loadData();

        }

    }

    /**
     * Request code shared by the city picker and the search screen. onActivityResult reloads when
     * either returns RESULT_OK with this code.
     */
    private static final int LOCATION_CODE = 10000;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK, or that carry any other request code, are ignored.
        if (resultCode == Activity.RESULT_OK)
            switch (requestCode) {
                case LOCATION_CODE:
                    onRefresh();
                    break;
            }
    }

    /**
     * Each adapter is built over a list this fragment owns. The success callbacks later clear and
     * refill those same list objects and call notifyDataSetChanged, so the fields must keep
     * pointing at the instances given to the adapters. Each presenter gets this fragment as its
     * view and reports back through the interface methods below.
     */
    private void initData() {
        mTradeAreas = new ArrayList<>();
        mTradeAreaAdapter = new TradeAreaHomeAdapter(getActivity(), R.layout.item_trading_area_bar, mTradeAreas);
        rvAreabar.setAdapter(mTradeAreaAdapter);
        mTradeAreaPresenter = new TradeAreaPresenter(this);

        mItemDiscovery = new ArrayList<>();
        mDiscoveryAdapter = new PartyOrSubjectHomeAdapter(getActivity(), R.layout.item_discover_new_thing, mItemDiscovery);
        rvDiscover.setAdapter(mDiscoveryAdapter);
        mPresenter = new DiscoveryHomePresenter(this);

        mNearbyBars = new ArrayList<>();
        mNearbyBarAdapter = new NearbyBarHomeAdapter(getActivity(), R.layout.item_nearby_bar, mNearbyBars);
        rvNearbyBar.setAdapter(mNearbyBarAdapter);
        mNearbyBarPresenter = new NearbyBarPresenter(this);

        mAdPresenter = new ADPresenter(this);

        cityInfoPresenter = new CityInfoPresenter(this);


    }

    /**
     * Builds a new ItemCityLocation and has it fill itself through getInitCityLocation. Every
     * caller gets a fresh instance, so no location state is carried over between loads.
     */
    private ItemCityLocation initLocation() {
        ItemCityLocation itemCityLocation = new ItemCityLocation();
        itemCityLocation.getInitCityLocation();
        return itemCityLocation;
    }

    /**
     * isRefresh returns true unconditionally, so this always reloads. onActivityResult reaches
     * loadData through here.
     */
    public void onRefresh() {
        if (isRefresh()) {
            loadData();
        }
    }

    private CityInfoPresenter cityInfoPresenter;


    /**
     * 加载首页数据
     */
    private void loadData() {
        // The city lookup is sent before the network check, so it goes out even when the rest of
        // the screen falls back to cache.
        ItemCityLocation itemCityLocation = initLocation();
        cityInfoPresenter.getCityByCode(itemCityLocation.getCode());


        // Counters restart for this round of section callbacks.
        mNotDataCount = 6;
        mRequestCount = 0;

        if (NetworkUtils.getInstance().isNetworkAvailable()) {
            // Starts from DefaultLocation and swaps in the stored coordinates. Any exception, such
            // as a null or non-numeric string, is swallowed. If the longitude parses but the
            // latitude throws, lo keeps the parsed value while la keeps the default.
            double lo = DefaultLocation.lon, la = DefaultLocation.lat;
            try {
                lo = Double.parseDouble(itemCityLocation.getLongitude());
                la = Double.parseDouble(itemCityLocation.getLatitude());
            } catch (Exception e) {
            }

            // Each section's request reports back through its own success or failure callback
            // below, so sections fill in independently of one another.
            mTradeAreaPresenter.onGetTradeArea(itemCityLocation.getCode());
            mPresenter.getDiscoveryList(itemCityLocation.getCode(), 1);

            // The nearby-bar request also carries the user token and the coordinates resolved
            // above.
            mNearbyBarPresenter.onGetNearbyBar(UserInfoUtil.getToken(), itemCityLocation.getCode(), lo, la);
            mAdPresenter.getADData(itemCityLocation.getCode());



        } else {
            // Offline, the cached trade areas, discovery items and nearby bars go through the same
            // success callbacks used online. An empty cached list therefore hides its section. The
            // ad banner is not loaded on this path.
            List<ItemTradeArea> tradeAreas = AppCacheHelper.getCacheInfo(13, ItemTradeArea.class);
            onTradeAreaSuccess(tradeAreas);

            List<ItemDiscovery> crazyParties = AppCacheHelper.getCacheInfo(14, ItemDiscovery.class);
            onDiscoverySuccess(crazyParties);

            List<ItemNearbyBar> nearbyBars = AppCacheHelper.getCacheInfo(16, ItemNearbyBar.class);
            onNearBySuccess(nearbyBars);
        }
    }

    private boolean isRefresh() {
        return true;

    }

    private void showCityInfo(ItemCity cityInfo) {
        // A null city leaves the header unchanged.
        if (cityInfo != null) {
            mCityNname.setText(cityInfo.getName());
            ibLocation.setText(cityInfo.getName());
            ImageLoader.loadCenterCrop(cityInfo.getPoster(), mCitybg);
            // The background drawable's alpha is set to 0, so only the loaded poster is visible
            // behind it.
            mCitybg.getBackground().setAlpha(0);
        }
    }


    /**
     * 定位城市与当前城市不同时提示切换
     */
    private void initChangCity() {
        ItemCityLocation itemCityLocation = initLocation();
        // The dialog appears only when the location reports that the located city differs from the
        // current one.
        if (itemCityLocation.isLocationDifferent())
            showChangeCityDialog(itemCityLocation.getLocationCityName());

    }

    /**
     * 展示切换城市的对话框
     */

    private void showChangeCityDialog(String cityName) {
        // The dialog is shown first and wired afterwards. This works because the text and
        // listeners are set on views inside its already attached content layout.
        View changeCity = getActivity().getLayoutInflater().inflate(R.layout.layout_home_city_dialog, null);
        Dialog builder = new Dialog(getActivity());
        builder.setContentView(changeCity);
        builder.show();
        TextView tvNewCityCode = changeCity.findViewById(R.id.tv_new_city_code);

        Button btnExit = changeCity.findViewById(R.id.btn_exit);
        Button btnEditing = changeCity.findViewById(R.id.btn_editing);


        tvNewCityCode.setText("你的定位当前正在" + cityName + "前往查看附近的商家");
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        // Confirming switches to the located city and then closes the dialog. The exit button only
        // closes it.
        btnEditing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeToLocationCity();
                builder.dismiss();
            }
        });
        // A transparent window background leaves only the custom layout visible around the dialog
        // content.
        builder.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    private void changeToLocationCity() {
        ItemCityLocation itemCityLocation = initLocation();
        // Stores the located city's code and name in the app_info preferences, then reloads so
        // every section is fetched again.
        PreferenceUtils.putString("app_info", "old_city_code", itemCityLocation.getLocationCityCode());
        PreferenceUtils.putString("app_info", "old_city_name;", itemCityLocation.getLocationCityName());
        loadData();
    }

    /**
     * Any NetwordEvent posted on the bus reloads the whole screen on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWord(NetwordEvent netword) {
        loadData();
    }


    private void setListener() {

        // Pull-to-refresh reloads everything. The spinner is stopped in showNotDataTips once a
        // section callback arrives.
        srlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData();
            }
        });


        // The city name, the select button and the location button all open CityActivity for a
        // result. A confirmed city choice therefore comes back through onActivityResult and
        // reloads the screen.
        mCityNname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openResultActivity(CityActivity.class, LOCATION_CODE);
            }
        });


        mCitySelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openResultActivity(CityActivity.class, LOCATION_CODE);
            }
        });
        ibLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openResultActivity(CityActivity.class, LOCATION_CODE);

            }
        });

        // Search is also opened with LOCATION_CODE, so a RESULT_OK from search reloads the home
        // screen as well.
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openResultActivity(SearchMainActivity.class, LOCATION_CODE);
            }
        });

        ibSearchBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openResultActivity(SearchMainActivity.class, LOCATION_CODE);
            }
        });

        mScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scanning starts by asking the host for camera permission. The cast requires the
                // fragment to be hosted by a CommonActivity.
                CommonActivity activity = (CommonActivity) getActivity();
                activity.applyPermission(PermissionUtils.PERMISSION_CODE_CAMERA);

            }
        });
        ibScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonActivity activity = (CommonActivity) getActivity();
                activity.applyPermission(PermissionUtils.PERMISSION_CODE_CAMERA);
            }
        });
        mNearbyBarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ItemNearbyBar>() {
            @Override
            public void onItemClick(BaseQuickAdapter<ItemNearbyBar, ? extends BaseViewHolder> adapter, View view, int position) {
                // The store id and coordinates are sent as strings under member_id, longitude and
                // latitude.
                int storeId = adapter.getItem(position).getId();
                String storeid = String.valueOf(storeId);

                double longitude = adapter.getItem(position).getLongitude();
                double latitude = adapter.getItem(position).getLatitude();
                String lon = String.valueOf(longitude);
                String lat = String.valueOf(latitude);
                Map<String, Serializable> parmas = new HashMap<>();
                parmas.put("member_id", storeid);
                parmas.put("longitude", lon);
                parmas.put("latitude", lat);
                openActivity(BusinessDetailsActivty.class, parmas);
            }
        });


        btnNearbyBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Serializable> params = new HashMap<>();
                // cityId is whatever the last ad response supplied, or 0 if none has arrived yet.
                params.put("city_id", cityId);
                openActivity(NearbyBarActivity.class, params);
            }
        });

        mTradeAreaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ItemTradeArea>() {
            @Override
            public void onItemClick(BaseQuickAdapter<ItemTradeArea, ? extends BaseViewHolder> adapter, View view, int position) {
                String areaName = adapter.getItem(position).getName();
                int areaId = adapter.getItem(position).getId();
                // The city name is read from preferences rather than from the header. If the UTF-8
                // conversion throws, city_name is passed as null.
                String cityName = PreferenceUtils.getString("app_info", "current_city");
                String nameCity = null;

                try {
                    nameCity = new String(cityName.getBytes("UTF-8"));
                } catch (UnsupportedEncodingException e) {

                }
                Map<String, Serializable> params = new HashMap<>();
                params.put("trade_area_name", areaName);
                params.put("city_id", cityId);
                params.put("trade_area_id", areaId);
                params.put("city_name", nameCity);

                openActivity(TradeAreaActivity.class, params);
            }
        });

        btnMoreCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same preference lookup as the trade-area click. Here a failure prints the stack
                // trace and name stays null.
                String city = PreferenceUtils.getString("app_info", "current_city");
                String name = null;
                try {
                    name = new String(city.getBytes("UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                Map<String, Serializable> params = new HashMap<>();
                params.put("city_id", cityId);
                params.put("city_name", name);
                openActivity(TradeAreaMoreActivity.class, params);

            }
        });


        mDiscoveryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ItemDiscovery>() {
            @Override
            public void onItemClick(BaseQuickAdapter<ItemDiscovery, ? extends BaseViewHolder> adapter, View view, int position) {
                // Type 1 opens SpecialDetailsActivity keyed by detail_id, and type 2 opens
                // PartyDetailsActivity keyed by party_id. Both also pass the type itself; any
                // other type does nothing on click.
                int type = adapter.getItem(position).getType();
                int id = adapter.getItem(position).getId();
                if (type == 1) {
                    Map<String, Serializable> data = new HashMap<>();
                    data.put("detail_id", id);
                    data.put("type", type);
                    openActivity(SpecialDetailsActivity.class, data);
                }
                if (type == 2) {
                    Map<String, Serializable> party = new HashMap<>();
                    party.put("party_id", id);
                    party.put("type", type);
                    openActivity(PartyDetailsActivity.class, party);
                }
            }
        });

        btnDiscover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Posts a DiscoverEvent instead of opening a screen itself, leaving the reaction
                // to whichever subscriber receives it.
                EventBus.getDefault().post(new DiscoverEvent());
            }
        });




        // downX and downTime live in this anonymous listener, so they persist from the down event
        // to the up event of the same gesture.
        mAdvertisement.setOnTouchListener(new View.OnTouchListener() {
            int downX;
            long downTime;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        isLoop = false;
                        //刚按下时产生
                        downX = (int) event.getX();
                        downTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        //一般由 父布局将当前事件拦截了，就会走cancel
                        isLoop = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        // A touch counts as a tap only if it lasted under 500 ms, moved less than
                        // 30 px horizontally, and at least one ad is loaded. Example: down at
                        // x=200 and up at x=215 after 300 ms is a tap. The same touch ending at
                        // x=260 opens nothing.
                        if (System.currentTimeMillis() - downTime < 500 && Math.abs(downX - event.getX()) < 30
                                && mADParseArray != null && !mADParseArray.isEmpty()) {

                            // The pager has far more pages than there are ads, so the position is
                            // reduced modulo the ad count. Example: with 4 ads, page 4003 gives
                            // 4003 % 4 = 3, the fourth ad.
                            int item = mAdvertisement.getCurrentItem() % mADParseArray.size();
                            // Each branch below handles one index from 0 to 6. Its loop acts only
                            // when i equals that index, so the effect is to read mItemAD at the
                            // tapped index. An index of 7 or more matches no branch, and the tap
                            // opens nothing.
                            if (item == 0) {

                                int key = item;
                                for (int i = key; i < mADParseArray.size(); i++) {

                                    if (i == 0) {
                                        mType = mItemAD.get(i).getType();
                                        adId = mItemAD.get(i).getSourceId();
                                        String mAdId = String.valueOf(adId);
                                        String linkUrl = String.valueOf(mItemAD.get(i).getLinkUrl());
                                        // Type 1 opens business details with the source id as a
                                        // string member_id, and type 2 opens special details with
                                        // detail_id. Type 3 opens party details with party_id, and
                                        // type 4 opens the web view with the ad's link URL. Other
                                        // types open nothing.
                                        if (mType == 1) {
                                            Intent intent = new Intent(getContext(), BusinessDetailsActivty.class);
                                            intent.putExtra("member_id", mAdId);
                                            getActivity().startActivity(intent);
                                        }
                                        if (mType == 2) {
                                            openActivity(SpecialDetailsActivity.class, "detail_id", adId);
                                        }
                                        if (mType == 3) {
                                            openActivity(PartyDetailsActivity.class, "party_id", adId);
                                        }
                                        if (mType == 4) {
                                            Intent intent = new Intent(getContext(), HomeWebView.class);
                                            intent.putExtra("linkUrl", linkUrl);
                                            startActivity(intent);
                                        }
                                    }
                                }

                            }
                            if (item == 1) {

                                int key = item;
                                for (int i = key; i < mItemAD.size(); i++) {

                                    if (i == 1) {
                                        mType = mItemAD.get(i).getType();
                                        adId = mItemAD.get(i).getSourceId();
                                        String mAdId = String.valueOf(adId);
                                        String linkUrl = String.valueOf(mItemAD.get(i).getLinkUrl());

                                        if (mType == 1) {
                                            Intent intent = new Intent(getContext(), BusinessDetailsActivty.class);
                                            intent.putExtra("member_id", mAdId);
                                            getActivity().startActivity(intent);
                                        }
                                        if (mType == 2) {
                                            openActivity(SpecialDetailsActivity.class, "detail_id", adId);
                                        }
                                        if (mType == 3) {
                                            openActivity(PartyDetailsActivity.class, "party_id", adId);
                                        }
                                        if (mType == 4) {
                                            Intent intent = new Intent(getContext(), HomeWebView.class);
                                            intent.putExtra("linkUrl", linkUrl);
                                            startActivity(intent);
                                        }
                                    }
                                }

                            }
                            if (item == 2) {

                                int key = item;
                                for (int i = key; i < mItemAD.size(); i++) {

                                    if (i == 2) {
                                        mType = mItemAD.get(i).getType();
                                        adId = mItemAD.get(i).getSourceId();
                                        String mAdId = String.valueOf(adId);
                                        String linkUrl = String.valueOf(mItemAD.get(i).getLinkUrl());

                                        if (mType == 1) {
                                            Intent intent = new Intent(getContext(), BusinessDetailsActivty.class);
                                            intent.putExtra("member_id", mAdId);
                                            getActivity().startActivity(intent);
                                        }
                                        if (mType == 2) {
                                            openActivity(SpecialDetailsActivity.class, "detail_id", adId);
                                        }
                                        if (mType == 3) {
                                            openActivity(PartyDetailsActivity.class, "party_id", adId);
                                        }
                                        if (mType == 4) {
                                            Intent intent = new Intent(getContext(), HomeWebView.class);
                                            intent.putExtra("linkUrl", linkUrl);
                                            startActivity(intent);
                                        }
                                    }

                                }
                            }
                            if (item == 3) {

                                int key = item;
                                for (int i = key; i < mItemAD.size(); i++) {

                                    if (i == 3) {
                                        mType = mItemAD.get(i).getType();
                                        adId = mItemAD.get(i).getSourceId();
                                        String mAdId = String.valueOf(adId);
                                        String linkUrl = String.valueOf(mItemAD.get(i).getLinkUrl());

                                        if (mType == 1) {
                                            Intent intent = new Intent(getContext(), BusinessDetailsActivty.class);
                                            intent.putExtra("member_id", mAdId);
                                            getActivity().startActivity(intent);
                                        }
                                        if (mType == 2) {
                                            openActivity(SpecialDetailsActivity.class, "detail_id", adId);
                                        }
                                        if (mType == 3) {
                                            openActivity(PartyDetailsActivity.class, "party_id", adId);
                                        }
                                        if (mType == 4) {
                                            Intent intent = new Intent(getContext(), HomeWebView.class);
                                            intent.putExtra("linkUrl", linkUrl);
                                            startActivity(intent);
                                        }
                                    }

                                }
                            }
                            if (item == 4) {

                                int key = item;
                                for (int i = key; i < mItemAD.size(); i++) {

                                    if (i == 4) {
                                        mType = mItemAD.get(i).getType();
                                        adId = mItemAD.get(i).getSourceId();
                                        String mAdId = String.valueOf(adId);
                                        String linkUrl = String.valueOf(mItemAD.get(i).getLinkUrl());

                                        if (mType == 1) {
                                            Intent intent = new Intent(getContext(), BusinessDetailsActivty.class);
                                            intent.putExtra("member_id", mAdId);
                                            getActivity().startActivity(intent);
                                        }
                                        if (mType == 2) {
                                            openActivity(SpecialDetailsActivity.class, "detail_id", adId);
                                        }
                                        if (mType == 3) {
                                            openActivity(PartyDetailsActivity.class, "party_id", adId);
                                        }
                                        if (mType == 4) {
                                            Intent intent = new Intent(getContext(), HomeWebView.class);
                                            intent.putExtra("linkUrl", linkUrl);
                                            startActivity(intent);
                                        }
                                    }

                                }
                            }
                            // From index 5 on, the ad's fields are read on every loop pass, but a
                            // screen opens only when i equals the tapped index.
                            if (item == 5) {
                                    int key = item;
                                    for (int i = key; i < mItemAD.size(); i++) {
                                        mType = mItemAD.get(i).getType();
                                        adId = mItemAD.get(i).getSourceId();
                                        String mAdId = String.valueOf(adId);
                                        String linkUrl = String.valueOf(mItemAD.get(i).getLinkUrl());

                                        if (i == 5) {
                                            if (mType == 1) {
                                                Intent intent = new Intent(getContext(), BusinessDetailsActivty.class);
                                                intent.putExtra("member_id", mAdId);
                                                getActivity().startActivity(intent);
                                            }
                                            if (mType == 2) {
                                                openActivity(SpecialDetailsActivity.class, "detail_id", adId);
                                            }
                                            if (mType == 3) {
                                                openActivity(PartyDetailsActivity.class, "party_id", adId);
                                            }
                                            if (mType == 4) {
                                                Intent intent = new Intent(getContext(), HomeWebView.class);
                                                intent.putExtra("linkUrl", linkUrl);
                                                startActivity(intent);
                                            }
                                        }
                                    }

                            }
                            if (item == 6) {

                                int key = item;
                                for (int i = key; i < mItemAD.size(); i++) {
                                    mType = mItemAD.get(i).getType();
                                    adId = mItemAD.get(i).getSourceId();
                                    String mAdId = String.valueOf(adId);
                                    String linkUrl = String.valueOf(mItemAD.get(i).getLinkUrl());

                                    if (i == 6) {

                                        if (mType == 1) {
                                            Intent intent = new Intent(getContext(), BusinessDetailsActivty.class);
                                            intent.putExtra("member_id", mAdId);
                                            getActivity().startActivity(intent);
                                        }
                                        if (mType == 2) {
                                            openActivity(SpecialDetailsActivity.class, "detail_id", adId);
                                        }
                                        if (mType == 3) {
                                            openActivity(PartyDetailsActivity.class, "party_id", adId);
                                        }
                                        if (mType == 4) {
                                            Intent intent = new Intent(getContext(), HomeWebView.class);
                                            intent.putExtra("linkUrl", linkUrl);
                                            startActivity(intent);
                                        }
                                    }
                                }

                            }
                        }
                        // The loop flag is restored after every ACTION_UP, whether or not the
                        // touch was a tap.
                        isLoop = true;
                        break;
                    default:
                        break;
                }

                // Returning false leaves the event for the ViewPager, so swiping the banner keeps
                // working.
                return false;
            }
        });

    }

    /**
     * Sticky delivery means EventBus also hands over the last posted NotNetWordEvent at
     * registration time, so this can trigger a load as soon as the fragment registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNotNetWordEvent(NotNetWordEvent event) {
        loadData();
    }

    /**
     * A BusinessEvent reloads every section, the same as a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusinessEvent(BusinessEvent event) {
        loadData();
        Log.i("HomeFragment", "onBusinessEvent");

    }

    @Override
    public void onNearBySuccess(List<ItemNearbyBar> data) {
        // Counted before the empty check, so every callback is tallied with or without data.
        mRequestCount++;
        // An empty result hides the whole nearby-bar section. mNearbyBars is not cleared in that
        // case, so its old contents still feed the height in showNotDataTips.
        if (EmptyUtils.isEmpty(data)) {
            llNearbyBarRoot.setVisibility(View.GONE);
        } else {
            // Clears and refills the list instance the adapter holds, then notifies the adapter.
            mNearbyBars.clear();
            llNearbyBarRoot.setVisibility(View.VISIBLE);
            mNearbyBars.addAll(data);
            mNearbyBarAdapter.notifyDataSetChanged();

            mNotDataCount--;


        }
        showNotDataTips();
    }

    @Override
    public void onNearbyBarFailed(ResponseResult errorResponse) {
        mRequestCount++;
        llNearbyBarRoot.setVisibility(View.GONE);
        showNotDataTips();
    }

    /**
     * Called by every section callback. It gives the nearby-bar list a minimum height of one
     * estimated row per item and stops the pull-to-refresh animation. mRequestCount is reset to 0
     * and only incremented, so the check passes on every call.
     */
    private void showNotDataTips() {

        if (mRequestCount >= 0) {
            if (mItemHeight == 0) {
                // Row height is the screen width minus 18 dp on each side, halved, plus 71.5 dp.
                // Example: with dp2px(18) = 54 and dp2px(71.5f) = 215 on a 1080 px wide screen,
                // (1080 - 108) / 2 + 215 = 701 px. Three bars then give a minimum height of 2103
                // px.
                int imageHeight = ScreenUtils.getScreenWidth(getActivity()) - DensityUtils.dp2px(18) * 2;
                mItemHeight = imageHeight / 2 + DensityUtils.dp2px(71.5f);
            }
            int height = mItemHeight * mNearbyBars.size();
            rvNearbyBar.setMinimumHeight(height);
            srlRefresh.finishRefresh();
        }
    }


    @Override

    public void onTradeAreaSuccess(List<ItemTradeArea> list) {
        mRequestCount++;
        // An empty result hides the trade-area section and leaves the previous entries in
        // mTradeAreas.
        if (EmptyUtils.isEmpty(list)) {
            llAreabarRoot.setVisibility(View.GONE);

        } else {
            mTradeAreas.clear();
            llAreabarRoot.setVisibility(View.VISIBLE);
            // Only the first four areas are kept, filling at most two rows of the grid. Example: 7
            // areas yield indices 0 to 3.
            for (int i = 0; i < list.size(); i++) {
                int maxsize = 4;
                if (i < maxsize)
                    mTradeAreas.add(list.get(i));
            }
            mTradeAreaAdapter.notifyDataSetChanged();
            mNotDataCount--;

        }

        showNotDataTips();

    }

    @Override
    public void onTradeAreaFailed(ResponseResult errorResponse) {
        mRequestCount++;
        llAreabarRoot.setVisibility(View.GONE);
        showNotDataTips();
    }

    @Override
    public void onCrazyPartySuccess(List<ItemCrazyParty> list) {
        mRequestCount++;
        // Follows the same pattern as onDiscoverySuccess and shares llDiscoverRoot with it. Here
        // up to five items go into mCrazyParties through mCrazyPartyAdapter.
        if (EmptyUtils.isEmpty(list)) {
            llDiscoverRoot.setVisibility(View.GONE);
        } else {
            mCrazyParties.clear();
            llDiscoverRoot.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.size(); i++) {
                if (i < 5)
                    mCrazyParties.add(list.get(i));
            }
            mCrazyPartyAdapter.notifyDataSetChanged();
            mNotDataCount--;


        }
        showNotDataTips();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void partyOrSubject(PartyOrSubjectEvent event) {

        // Re-requests only page 1 of discovery for the current location code. Other sections are
        // left alone, and the request counters are not reset.
        mPresenter.getDiscoveryList(initLocation().getCode(), 1);
    }


    @Override
    public void onCrazyPartyFailed(ResponseResult errorResponse) {
        mRequestCount++;
        llDiscoverRoot.setVisibility(View.GONE);
        showNotDataTips();
    }

    /**
     * Image URLs of the current ads, in the same order as mItemAD. Its size is the modulus used to
     * map banner pages back to ads.
     */
    private List<String> mADParseArray;
    private boolean isLoop = true;
    /**
     * Message code the Handler uses for the five-second banner advance.
     */
    private final int HOME_AD_RESULT = 1;

    @Override
    public void onADSuccess(ItemAD itemAD) {
        // Both lists are replaced with new instances on every response, so earlier banner data is
        // dropped.
        mContext = getContext();
        mADParseArray = new ArrayList<>();
        mADParseArray.clear();
        mItemAD = new ArrayList<>();
        // A null ad list hides the banner area. size is then 0, which also blocks the page
        // listener from queuing advances.
        if (itemAD.getList() != null) {
            rlLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < itemAD.getList().size(); i++) {

                mADParseArray.add(itemAD.getList().get(i).getAdUrl());
                mItemAD.add(itemAD.getList().get(i));


            }
        } else {
            rlLayout.setVisibility(View.GONE);
        }
        // The page listener below captures size, so each response installs a listener tied to its
        // own ad count.
        int size = mADParseArray.size();
        mAdvertisement.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Every page change restarts the five-second timer: any pending advance is removed
                // and a new one is queued. The handler's advance triggers the next page change, so
                // advances keep chaining one page at a time.
                if (size == 0) {
                    rlLayout.setVisibility(View.GONE);
                } else {
                    if (mHandler.hasMessages(HOME_AD_RESULT))
                        mHandler.removeMessages(HOME_AD_RESULT);
                    mHandler.sendEmptyMessageDelayed(HOME_AD_RESULT, 5000);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A user drag cancels the pending advance. Once the pager settles back to idle
                // with ads present and nothing queued, a fresh advance is queued.
                if (ViewPager.SCROLL_STATE_DRAGGING == state) {
                    if (mHandler.hasMessages(HOME_AD_RESULT)) {
                        mHandler.removeMessages(HOME_AD_RESULT);
                    }
                } else if (ViewPager.SCROLL_STATE_IDLE == state && size != 0 && !mHandler.hasMessages(HOME_AD_RESULT)) {
                    mHandler.sendEmptyMessageDelayed(HOME_AD_RESULT, 5000);
                }

            }
        });
        int allNum = 100000;
        int firstIndex;
        if (size > 0) {
            // Picks a multiple of size near the middle of 100000 pages, which always shows ad 0.
            // Example: size 3 gives 100000 / 3 = 33333, then / 2 = 16666, then * 3 = 49998.
            firstIndex = (allNum / size) / 2 * size;
        } else {
            firstIndex = 0;
        }
        BannerAdapter adapter = new BannerAdapter(mContext, mADParseArray);
        mAdvertisement.setAdapter(adapter);
        mAdvertisement.setCurrentItem(firstIndex);
        // The indicator is given the real ad count, so it shows one dot per ad rather than per
        // page.
        indicator.setViewPager(mAdvertisement, size);
        // The pager then jumps without animation to size * 1000, also a multiple of size, so the
        // banner starts on the first ad. With 3 ads that is page 3000.
        mAdvertisement.setCurrentItem(size * 1000, false);
        // Starts the first auto-advance; later ones are queued from onPageSelected.
        mHandler.sendEmptyMessageDelayed(HOME_AD_RESULT, 5000);
        // The city id and poster URL from this response are kept in fields and in the app_info
        // preferences, city_id as a string and city_picture as the URL. The click handlers above
        // read cityId.
        cityId = itemAD.getCityId();
        String cityid = String.valueOf(cityId);
        PreferenceUtils.putString("app_info", "city_id", cityid);

        posterImg = itemAD.getPoster();
        PreferenceUtils.putString("app_info", "city_picture", posterImg);
        // A successful ad load is announced as HasNetWordEvent, while onADFail below announces
        // NotHasNetWordEvent.
        EventBus.getDefault().post(new HasNetWordEvent());


    }

    @Override
    public void onADFail(ResponseResult errorResponse) {
        EventBus.getDefault().post(new NotHasNetWordEvent());
    }

    /**
     * Each HOME_AD_RESULT message moves the pager one page forward with animation. The resulting
     * onPageSelected queues the next message, which keeps the banner cycling.
     */
    private Handler mHandler = new Handler() {


        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HOME_AD_RESULT:
                    mAdvertisement.setCurrentItem(mAdvertisement.getCurrentItem() + 1, true);
                    break;
            }
        }
    };


    @Override
    public void onDiscoverySuccess(List<ItemDiscovery> item) {
        mRequestCount++;
        // An empty result hides the discovery section and leaves the earlier items in
        // mItemDiscovery.
        if (EmptyUtils.isEmpty(item)) {
            llDiscoverRoot.setVisibility(View.GONE);
        } else {
            mItemDiscovery.clear();
            llDiscoverRoot.setVisibility(View.VISIBLE);
            // At most five discovery items are shown. Example: a list of 8 keeps indices 0 to 4.
            for (int i = 0; i < item.size(); i++) {
                if (i < 5) {
                    mItemDiscovery.add(item.get(i));
                }
            }
            mDiscoveryAdapter.notifyDataSetChanged();
            mNotDataCount--;

        }
        showNotDataTips();
    }

    @Override
    public void onDiscoveryFail(ResponseResult errorResponse) {
        mRequestCount++;
        llDiscoverRoot.setVisibility(View.GONE);
        showNotDataTips();
    }

    /**
     * Left empty: this screen only ever requests page 1, both in loadData and in partyOrSubject.
     */
    @Override
    public void onLoadMoreSuccess(List<ItemDiscovery> list, int currentPage) {

    }

    @Override
    public void onLoadMoreFailed(ResponseResult errorResponse) {

    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Fades the toolbars by collapse distance. Up to half of the scroll range, the open
        // toolbar shows and its background darkens from alpha 0 toward 255. Past half, the closed
        // toolbar shows and its alpha falls back toward 0 at full collapse. Example: range 400 and
        // offset -100 give 100 / 200 = 0.5, alpha 127. Offset -300 gives (400 - 300) / 200 = 0.5,
        // alpha 127 on the closed bar.
        int abs = Math.abs(verticalOffset);
        int totalScrollRange = appBarLayout.getTotalScrollRange();

        int defaultNum = 255;
        int scrollNum = 2;
        // totalScrollRange / scrollNum is integer division. With a range of 0, the first branch
        // divides 0 by 0 as floats, giving NaN, which the int cast turns into alpha 0.
        if (abs <= totalScrollRange / scrollNum) {
            toolbarOpen.setVisibility(View.VISIBLE);
            toolbarClose.setVisibility(View.GONE);
            float scale = (float) abs / (totalScrollRange / scrollNum);
            int alpha = (int) (defaultNum * scale);
            bgToolbarOpen.setBackgroundColor(Color.argb(alpha, 38, 38, 38));
        } else {
            toolbarClose.setVisibility(View.VISIBLE);
            toolbarOpen.setVisibility(View.GONE);
            float scale = (float) (totalScrollRange - abs) / (totalScrollRange / scrollNum);
            int alpha = (int) (defaultNum * scale);
            bgToolbarClose.setBackgroundColor(Color.argb(alpha, 38, 38, 38));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes the offset listener and drops every queued banner advance, so the Handler no
        // longer moves the pager. The fragment then leaves EventBus.
        appBar.removeOnOffsetChangedListener(this);
        mHandler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
            EventBus.getDefault().post("");

        }

    }


    /**
     * A failed city lookup leaves the header showing the previous city.
     */
    @Override
    public void onCityFail(ResponseResult errorResponse) {

    }

    @Override
    public void onCitySuccess(ItemCity itemCity) {
        // Puts the city name on both header labels and loads its poster into the background image.
        showCityInfo(itemCity);
    }


}
