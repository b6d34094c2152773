/*
 * Shows one merchant's detail screen. initView reads the "member_id" extra, loadData sends it with
 * the stored coordinates to SellerInfoPresenter, and onSellerInfoSuccess fills the header texts,
 * rating, distance, comment and environment lists, a map marker, a carousel of at most five photos
 * and a grid of up to twelve function-module slots. A tap on a grid slot looks up the module at
 * that slot's index in mFunctionModelue and opens the screen chosen by its funcCode, so the grid
 * layout code and the click handlers must keep the same index-to-slot mapping. The carousel
 * advances through mHandler: each page selection cancels any pending HOME_AD_RESULT message and
 * posts a new one 5 seconds out, and handleMessage moves the pager one page forward. The favorite
 * button goes through MerchantFavoritePresenter, whose success callback updates the icon, stores
 * the flag and posts a BusinessEvent on EventBus, while network changes toggle the rlNetwork
 * overlay and reload on reconnect.
 */
package com.mividex.playpoly.activity.natives;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.image.ImageLoader;
import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.tools.NetUtil;
import com.mividex.base.tools.NetworkUtils;
import com.mividex.base.tools.PreferenceUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.base.CommonActivity;
import com.mividex.frame.base.H5FrameFragment;
import com.mividex.frame.widgets.utils.SharePlatformAdapter;
import com.mividex.playpoly.R;
import com.mividex.playpoly.activity.h5.DrinkListActivity;
import com.mividex.playpoly.activity.h5.GiveTAActivity;
import com.mividex.playpoly.activity.h5.LoginActivity;
import com.mividex.playpoly.activity.h5.ReserveActivity;
import com.mividex.playpoly.activity.h5.RewardActivity;
import com.mividex.playpoly.activity.h5.UserEvaluationActivity;
import com.mividex.playpoly.adapter.CommentsAdapter;
import com.mividex.playpoly.adapter.FunctionAdapter;
import com.mividex.playpoly.adapter.LauncherViewPagerAdapter;
import com.mividex.playpoly.adapter.ShopInfoAdapter;
import com.mividex.playpoly.bean.entities.ItemMerchantFavorite;
import com.mividex.playpoly.bean.entities.ItemSellerInfo;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.evnet.BusinessEvent;
import com.mividex.playpoly.mvp.presenter.MerchantFavoritePresenter;
import com.mividex.playpoly.mvp.presenter.SellerInfoPresenter;
import com.mividex.playpoly.mvp.view.IMerchantFavoriteView;
import com.mividex.playpoly.mvp.view.ISellerInfoView;
import com.mividex.playpoly.uilts.StatusBarUtil;
import com.mividex.playpoly.uilts.UserInfoUtil;
import com.mividex.playpoly.widget.BusinessShareView;
import com.mividex.playpoly.widget.FadingScrollView;
import com.mividex.playpoly.widget.GradationScrollView;
import com.mividex.playpoly.widget.RatingBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.Serializable;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 店家详情界面
 */

@RequiresApi(api = Build.VERSION_CODES.M)
public class BusinessDetailsActivty extends CommonActivity implements ISellerInfoView, IMerchantFavoriteView,
        GradationScrollView.ScrollViewListener, H5FrameFragment.OnHeadlineSelectedListener {

    private ImageView ivLookAll;
    private ImageButton ibBack;
    private ImageButton ibShare;
    private ImageButton ibThumbs;
    /**
     * Row one of the function grid, holding the slots for modules 0 to 2; llNumberTypeOne is bound
     * to the same id, and onSellerInfoSuccess switches this row through llTypeOne.
     */
    private LinearLayout llTypeOne;
    private LinearLayout llTypeTwo;
    private LinearLayout llTypeThree;
    private Context mContext;
    /**
     * Height in pixels of the photo pager, captured once by the global-layout listener in
     * setListener; onScrollChanged fades the title bar over this distance, and the value stays 0
     * until that first layout pass.
     */
    private int imageHeight;
    /**
     * Divider that onSellerInfoSuccess shows or hides together with the service-environment header
     * tvInfo.
     */
    private View view;
    /**
     * Shown when the response carries a non-empty function-module list and hidden otherwise.
     */
    private View viewMap;
    /**
     * Fetches the seller details; because this activity is passed in as the view, results come
     * back through onSellerInfoSuccess and onSellerInfoFail.
     */
    private SellerInfoPresenter mPresenter;
    /**
     * Sends the favorite toggle; results come back through onFavoriteSuccess and onFavoriteFail.
     */
    private MerchantFavoritePresenter mFavoritePresenter;
    private TextView mShopLocation;
    private TextView mShopName;
    private TextView mPersonMoney;
    private TextView startTime;
    private TextView endTime;
    private TextView tvInfo;
    private TextView tvEvaluation;
    private TextView tvReservation;
    private TextView tvPhoto;
    private TextView tvAddress;
    private TextView tvDistance;
    private TextView tvReconnect;
    /**
     * Address from the last response; passed to LookShopMapActivity under the "addres" key and
     * written to preferences as "mechart_address".
     */
    private String address;
    /**
     * Slot images of row one for modules 0, 1 and 2; each one's click handler dispatches the
     * module at that index.
     */
    private RoundedImageView rivReservation;
    private RoundedImageView rivPhoto;
    private RoundedImageView rivEvaluation;
    private ViewPager mViewPager;
    /**
     * Image URLs of the carousel pages, at most the first five media entries; its size is the
     * modulus that maps pager positions to dots and to photo taps.
     */
    private List<String> mADParseArray;
    /**
     * Every media entry of the last response, passed whole as a Serializable list to
     * MerchantPhotoActivity when a carousel page is tapped.
     */
    private List<ItemSellerInfo.MediasBean> listPicture;
    /**
     * Every media URL of the last response, cleared and refilled alongside listPicture on each
     * successful load.
     */
    private List<String> listDataArray;
    private List<ItemSellerInfo.CommentsBean> mSellerInfo;
    private List<ItemSellerInfo.EnvOptionsBean> mShopInfo;
    /**
     * Function modules in server order; a module's index decides which grid slot shows it and
     * which click handler dispatches it. It starts empty, so grid taps do nothing until
     * onSellerInfoSuccess replaces it with a new list.
     */
    private List<ItemSellerInfo.FunctionModuleListBean> mFunctionModelue = new ArrayList<>();
    private CommentsAdapter mAdapter;
    private ShopInfoAdapter mInfoAdapter;
    /**
     * Carousel adapter; a new one is built over mADParseArray on each successful load.
     */
    private LauncherViewPagerAdapter adapter;
    private FunctionAdapter mFunctionAdapter;
    private RelativeLayout rlLayoutMapView;
    private RecyclerView mRecyclerViewNumber;
    private String latit;
    private String longit;
    /**
     * Value of the "id" entry in the intent bundle, read in putContentView before the layout is
     * inflated.
     */
    private String store;
    /**
     * Raw "member_id" extra. mMerchantId holds its parsed long value.
     */
    private String mMerchantIdExtra ;
    /**
     * Merchant coordinates from the response; when both are exactly 0 the address and map block is
     * hidden, otherwise the map is centred here and a marker added.
     */
    private double latitude;
    private double longitude;
    private AMap aMap;
    /**
     * Exchange rate string from the response, passed together with the raw id to RewardActivity.
     */
    private String exchangeRate;
    /**
     * Merchant id from the seller response. DrinkList receives this, while other modules receive
     * mMerchantIdExtra.
     */
    private int mechantId;
    /**
     * Container of the brief text section, shown when the brief is non-empty.
     */
    private RelativeLayout rlinfo;

    public static final String NEARBY_ID = "nearby_id";
    private TextView tvShopInfo;
    /**
     * Holds the horizontal environment-options list; shown once an option from the response is
     * added.
     */
    private RelativeLayout rlLayout;
    private ImageButton ivLookAllUp;
    /**
     * True while the brief text is collapsed; the expand and collapse arrows each act only when it
     * holds the value they expect, then flip it.
     */
    private Boolean flag = true;
    private FadingScrollView nacView;
    private View nacLayout;
    private MapView mapView;
    private RelativeLayout rlLayoutAddress;
    private LinearLayout rlLayoutShop;
    private RecyclerView recyclerView;
    private RecyclerView recyclerShopInfo;
    private boolean isLogin;
    private String memberName;
    /**
     * Collection state from the response: 1 marks the thumbs icon as set, -1 as unset, and any
     * other value leaves both the icon and isThumbs unchanged.
     */
    private int isCollected;
    /**
     * Numeric form of mMerchantIdExtra, produced by Long.parseLong in loadData and in the thumbs
     * handler; the Invite module sends it as the "merchant_id" extra.
     */
    private long mMerchantId;
    private String logoUrl;
    /**
     * Scratch value shared by the grid layout code and every grid click handler: each writes the
     * code it is about to test here, so it holds the last module code read, not a value tied to
     * any slot.
     */
    private String funcCode;
    /**
     * Offline overlay: shown when a check finds no network and hidden when a load request is sent
     * or the network returns.
     */
    private RelativeLayout rlNetwork;
    /**
     * Spinner shown in place of the reconnect button for ten seconds after a reconnect tap.
     */
    private AVLoadingIndicatorView loading;
    /**
     * Location strings read from the "app_info" preferences by initLocation at the start of each
     * loadData; longitude and latitude are sent with the seller request.
     */
    private String mCityCode;
    private String mLonStr;
    private String mLatStr;

    /**
     * ButterKnife targets for the given ids; initView also looks up several of them, such as
     * rivNumberTypeOne and the rivExceptional, rivAccessPackage, rivDrink and rivSendTa slots,
     * with findViewById on the same ids.
     */
    @BindView(R.id.riv_number_type_one)
    RoundedImageView rivNumberTypeOne;
    @BindView(R.id.tv_number_name_one)
    TextView tvNumberNameOne;
    @BindView(R.id.riv_user_evaluation)
    RoundedImageView rivUserEvaluation;
    @BindView(R.id.riv_exceptional_two)
    RoundedImageView rivExceptionalTwo;
    @BindView(R.id.riv_access_package_two)
    RoundedImageView rivAccessPackageTwo;
    @BindView(R.id.tv_exceptional_two)
    TextView tvExceptionalTwo;
    @BindView(R.id.tv_access_package_two)
    TextView tvAccessPackageTwo;
    @BindView(R.id.riv_drink_three)
    RoundedImageView rivDrinkThree;
    @BindView(R.id.riv_send_ta_three)
    RoundedImageView rivSendTaThree;
    @BindView(R.id.tv_drink_three)
    TextView tvDrinkThree;
    @BindView(R.id.tv_send_three)
    TextView tvSendThree;
    @BindView(R.id.riv_exceptional_two_one)
    RoundedImageView rivExceptionalTwoOne;
    @BindView(R.id.riv_access_package_two_one)
    RoundedImageView rivAccessPackageTwoOne;
    @BindView(R.id.riv_drink_three_one)
    RoundedImageView rivDrinkThreeOne;
    @BindView(R.id.riv_send_ta_three_one)
    RoundedImageView rivSendTaThreeOne;
    @BindView(R.id.tv_exceptional_two_one)
    TextView tvExceptionalTwoOne;
    @BindView(R.id.tv_access_package_two_one)
    TextView tvAccessPackageTwoOne;
    @BindView(R.id.tv_drink_three_one)
    TextView tvDrinkThreeOne;
    @BindView(R.id.tv_send_three_one)
    TextView tvSendThreeOne;
    /**
     * Grid rows for modules 3-4, 5-6, 7-8 and 9-10; the layout code in onSellerInfoSuccess shows
     * just the rows the module count needs, and with two modules the 3-4 row holds modules 0 and 1
     * instead.
     */
    @BindView(R.id.ll_number_type_two)
    LinearLayout llNumberTypeTwo;
    @BindView(R.id.ll_number_type_three)
    LinearLayout llNumberTypeThree;
    @BindView(R.id.ll_number_type_two_one)
    LinearLayout llNumberTypeTwoOne;
    @BindView(R.id.ll_number_type_three_one)
    LinearLayout llNumberTypeThreeOne;
    /**
     * Second and third cells of row one; hidden when the list has a single module, so that row
     * then shows one slot.
     */
    @BindView(R.id.rl_layout_photo_number)
    RelativeLayout rlLayoutPhotoNumber;
    @BindView(R.id.rl_layout_user_evaluation)
    RelativeLayout rlLayoutUserEvaluation;
    @BindView(R.id.ll_number_type_one)
    LinearLayout llNumberTypeOne;
    @BindView(R.id.rl_layout_seller_one)
    RelativeLayout rlLayoutSellerOne;
    @BindView(R.id.rl_layout_number_type)
    RelativeLayout  rlLayoutNumberType;
    @BindView(R.id.rl_layout_drink)
    RelativeLayout rlLayoutDrink;
    @BindView(R.id.rl_layout_exceptional_two)
    RelativeLayout rlLayoutExceptionalTwo;
    @BindView(R.id.rl_layout_access_package_two)
    RelativeLayout rlLayoutAccessPackageTwo;
    @BindView(R.id.rl_layout_send_ta_three)
    RelativeLayout rlLayoutSendTaThree;


    /**
     * What-code of the delayed message that moves the carousel forward by one page.
     */
    private final int HOME_AD_RESULT=1;//广告轮播切换码
    /**
     * Favorite state mirrored from the seller response and then from each favorite toggle result.
     */
    private boolean isThumbs=false;
    /**
     * Indicator bar under the carousel, holding one thin bar per page; emptied and rebuilt on each
     * successful load.
     */
    private LinearLayout dotlayout;
    /**
     * Built with the no-argument Handler constructor, so it is tied to the looper of the thread
     * creating the activity, the main thread, and handleMessage may touch views. It does not
     * repost itself: the page change it causes fires onPageSelected, which schedules the next
     * message.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // mContext is first set in onSellerInfoSuccess, so messages arriving before a
            // successful load are ignored; mViewPager is set to null in onDestroy, which turns any
            // later message into a no-op.
            if (mContext!=null) {
                switch (msg.what) {
                    case HOME_AD_RESULT:  //自动切换图像
                        // Moves to the next index without wrapping; the pager starts at size *
                        // 1000, and the modulus in onPageSelected maps any index back to one of
                        // the photos.
                        if (mViewPager!=null)
                            mViewPager.setCurrentItem(mViewPager.getCurrentItem()+1,true);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Reads "id" from the intent bundle into store when a bundle is present, and returns the
     * seller-details layout resource for this screen.
     */
    @Override
    public int putContentView() {
        Bundle bundle = getIntentBundle();
        if (bundle != null) {
            store = bundle.getString("id");
        }
        return R.layout.layout_seller_details;
    }

    /**
     * Looks up the views, reads the "member_id", "latitude" and "longitude" extras and the stored
     * phone number, prepares the fading title layer, then runs initData, setListener and
     * initRecyclerView in that order. onSellerInfoSuccess writes into the lists and adapters
     * created by initRecyclerView, so the presenter's response has to arrive after this method
     * returns.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void initView(Bundle savedInstanceState) {

        ibBack = findViewById(R.id.ib_back);
        ibShare = findViewById(R.id.ib_share);
        ibThumbs = findViewById(R.id.ib_thumbs);
        mViewPager = findViewById(R.id.viewPager);
        mShopLocation = findViewById(R.id.tv_shop_location);
        mShopName = findViewById(R.id.tv_shop_name);
        mPersonMoney = findViewById(R.id.tv_person_money);
        startTime = findViewById(R.id.tv_hours_number);
        endTime = findViewById(R.id.tv_hours_time);
        tvShopInfo = findViewById(R.id.tv_shop_info);
        ivLookAll = findViewById(R.id.iv_look_all);
        tvAddress = findViewById(R.id.tv_address);
        llTypeOne = findViewById(R.id.ll_number_type_one);
        rivReservation = findViewById(R.id.riv_reservation);
        tvReservation = findViewById(R.id.tv_reservation);
        rivPhoto = findViewById(R.id.riv_photo);
        tvPhoto = findViewById(R.id.tv_photo);
        rivEvaluation = findViewById(R.id.riv_user_evaluation);
        tvEvaluation = findViewById(R.id.tv_evaluation);
        llTypeTwo = findViewById(R.id.ll_number_type_two);
        llTypeThree = findViewById(R.id.ll_number_type_three);
        view = findViewById(R.id.view);
        viewMap = findViewById(R.id.view_map);
        rlinfo = findViewById(R.id.rl_shop_info);
        rlLayout = findViewById(R.id.rl_layout);
        tvDistance = findViewById(R.id.tv_distance);
        ivLookAllUp = findViewById(R.id.iv_look_all_up);
        rllookAll = findViewById(R.id.rl_look_all);
        tvInfo = findViewById(R.id.tv_info);
        rlLayoutPhotoNumber = findViewById(R.id.rl_layout_photo_number);
        rlLayoutUserEvaluation = findViewById(R.id.rl_layout_user_evaluation);
        rlTitle = findViewById(R.id.rl_layout_title);
        rlLayoutAddress = findViewById(R.id.rl_layout_address);
        rlLayoutMapView = findViewById(R.id.rl_layout_mapView);
        rlNetwork = findViewById(R.id.rl_layout_network);
        tvReconnect = findViewById(R.id.tv_reconnect);
        loading = findViewById(R.id.loading);
        ratingBar = findViewById(R.id.ratingBar2);

        nacView = findViewById(R.id.nac_scrollView);
        nacLayout = findViewById(R.id.nac_layout);
        mapView = findViewById(R.id.mv_map_view);
        // The MapView also receives onResume, onPause, onSaveInstanceState and onDestroy from the
        // matching activity callbacks below, as the map view needs the full activity lifecycle
        // forwarded.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        // The AMap controller is taken once from the MapView; changeCamera and the marker code in
        // onSellerInfoSuccess work through it.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        recyclerView = findViewById(R.id.recyclerView);
        rivNumberTypeOne = findViewById(R.id.riv_number_type_one);
        recyclerShopInfo = findViewById(R.id.recycler_shop_info);
        mRecyclerViewNumber = findViewById(R.id.view_number_type);
        // initData sets a new vertical LinearLayoutManager on this same list, which replaces this
        // one.
        mRecyclerViewNumber.setLayoutManager(new LinearLayoutManager(this));//设置布局
        dotlayout = findViewById(R.id.ll_dot_layout);
        llLayoutNumberTypeFore = findViewById(R.id.ll_layout_number_type_fore);

        rivExceptionalTwo = findViewById(R.id.riv_exceptional_two);
        rivAccessPackageTwo = findViewById(R.id.riv_access_package_two);
        rivDrinkThree = findViewById(R.id.riv_drink_three);
        rivSendTaThree = findViewById(R.id.riv_send_ta_three);
        rivExceptionalTwoOne = findViewById(R.id.riv_exceptional_two_one);
        rivAccessPackageTwoOne = findViewById(R.id.riv_access_package_two_one);
        rivDrinkThreeOne = findViewById(R.id.riv_drink_three_one);
        rivSendTaThreeOne = findViewById(R.id.riv_send_ta_three_one);

        //接收上个商家的传递数据
        mMerchantIdExtra = getIntent().getStringExtra("member_id");
        //商家纬度
        latit=getIntent().getStringExtra("latitude");
        //商家经度
        longit=getIntent().getStringExtra("longitude");
        //获取商家手机号
        phone=PreferenceUtils.getString("app_info","phone");


        StatusBarUtil.setImgTransparent(this);
        //设置透明度
        nacLayout.setAlpha(0);
        //监听滑动
        nacView.setFadingView(nacLayout);
        nacView.setFadingHeightView(findViewById(R.id.viewPager));


        initData();
        setListener();
        initRecyclerView();
    }

    /**
     * rlNetwork is read right after super.onCreate, so the base setup has to have run initView by
     * then; the overlay is then shown if isNetConnect reports no connection.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isConnect = isNetConnect();
        if (isConnect) {
            rlNetwork.setVisibility(View.GONE);
        } else {
            rlNetwork.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNetChange(int netState) {
        super.onNetChange(netState);
        // Going offline shows the overlay without touching the content already loaded underneath.
        if (netState == NetUtil.NETWORK_NONE) {
            rlNetwork.setVisibility(View.VISIBLE);
        } else {
            rlNetwork.setVisibility(View.GONE);
            // Any value other than -1 is treated as connected and triggers a full reload.
            loadData();
        }
    }

    /**
     * Refreshes the stored city code and current coordinates from "app_info" so each request
     * carries the latest values saved in preferences.
     */
    private void initLocation() {
        mCityCode = PreferenceUtils.getString("app_info", "current_city_code");
        mLonStr = PreferenceUtils.getString("app_info", "current_lon");
        mLatStr = PreferenceUtils.getString("app_info", "current_lat");
    }

    /**
     * Forwards resume to the map and rechecks connectivity with NetworkUtils; the overlay is
     * updated but no reload is started here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        if (NetworkUtils.getInstance().isNetworkAvailable()) {
            rlNetwork.setVisibility(View.GONE);
        } else {
            rlNetwork.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds size indicator bars to dotlayout, the first highlighted and the rest plain. The caller
     * removes the previous bars first, and mContext must already be set because each ImageView is
     * built from it.
     */
    private void initPointsLayout(int size) {
        for (int i = 0; i < size; i++) {
            ImageView image = null;
            if (mContext != null) {
                image = new ImageView(mContext);
            }
            // Sizes are given in dp and converted with the screen density: at density 3.0 each bar
            // is 177 x 6 px with 6 px margins on both sides.
            float denstity = getResources().getDisplayMetrics().density;
            //图标的宽高
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (59 * denstity),
                    (int) (2 * denstity));
            //设置左右间距
            params.leftMargin = (int) (2 * denstity);
            params.rightMargin = (int) (2 * denstity);
            image.setLayoutParams(params);

            // Page 0 starts highlighted, matching the pager's starting item size * 1000, which is
            // 0 modulo size.
            if (i == 0) {
                image.setBackgroundResource(R.drawable.icon_color_viewpage);
            } else {
                image.setBackgroundResource(R.drawable.icon_nor_color_viewpage);
            }
            dotlayout.addView(image);
        }
    }

    /**
     * 轮播图片切换
     *
     * @param position
     */
    private void refreshPoint(int position) {
        // Expects a position already reduced modulo the page count; the child at that index gets
        // the highlighted background and every other child the plain one, so a position past the
        // last child highlights none.
        if (dotlayout != null) {
            //选中的点高亮，其余恢复成正常图标
            for (int i = 0; i < dotlayout.getChildCount(); i++) {
                if (i == position) {
                    dotlayout.getChildAt(i).setBackgroundResource(R.drawable.icon_color_viewpage);
                } else {
                    dotlayout.getChildAt(i).setBackgroundResource(R.drawable.icon_nor_color_viewpage);
                }
            }
        }
    }

    /**
     * Login check used by the favorite button; the StorePackage branches call
     * UserInfoUtil.isLogin() directly.
     */
    private boolean isCheckLogin() {
        return UserInfoUtil.isLogin();
    }


    /**
     * Sets up the grid list, creates both presenters with this activity as their view, allocates
     * the carousel lists and starts the first load.
     */
    private void initData() {
        mRecyclerViewNumber.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));//设置布局

        mFunctionAdapter = new FunctionAdapter();
        mRecyclerViewNumber.setAdapter(mFunctionAdapter);
        // The presenters exist before loadData runs, so its request has a presenter to go through.
        mPresenter = new SellerInfoPresenter(this);
        mFavoritePresenter = new MerchantFavoritePresenter(this);
        // These lists are created once and afterwards only cleared and refilled, so
        // onSellerInfoSuccess depends on this step having run.
        mADParseArray = new ArrayList<>();
        listDataArray = new ArrayList<>();
        listPicture = new ArrayList<>();
        loadData();
    }


    /**
     * Refreshes the stored location, then either requests the seller details or, when offline,
     * shows the overlay without sending anything.
     */
    private void loadData() {
        initLocation();
        if (NetworkUtils.getInstance().isNetworkAvailable()) {
            // mMerchantIdExtra comes from the "member_id" extra. parseLong throws if that extra is
            // missing or not a decimal long.
            mMerchantId = Long.parseLong(mMerchantIdExtra);
            // The token is read from UserInfoUtil at call time, so a login completed elsewhere is
            // used on the next load; longitude and latitude go out as the stored strings.
            mPresenter.getSellerInfoItemList(UserInfoUtil.getToken(), 1, mMerchantId ,mLonStr,mLatStr);
            // The overlay is hidden as soon as the request is sent, before the response arrives.
            rlNetwork.setVisibility(View.GONE);
        } else {
            rlNetwork.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the horizontal comments list and the horizontal environment-options list.
     * onSellerInfoSuccess clears and refills these same list objects and then notifies the
     * adapters, so neither list may be swapped for a new instance.
     */
    private void initRecyclerView() {
        mSellerInfo = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new CommentsAdapter(R.layout.item_shop_server, mSellerInfo);
        recyclerView.setAdapter(mAdapter);

        mShopInfo = new ArrayList<>();
        recyclerShopInfo.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mInfoAdapter = new ShopInfoAdapter(R.layout.item_shop_info, mShopInfo);
        recyclerShopInfo.setAdapter(mInfoAdapter);
    }


    /**
     * Wires the click, touch, layout and scroll listeners; the grid handlers read mFunctionModelue
     * at tap time, so they act on whichever list the latest load stored.
     */
    private void setListener() {
        tvReconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request goes out at once; the spinner and button swap is a fixed ten-second
                // timeout and does not follow the request's result.
                loadData();
                tvReconnect.setVisibility(View.GONE);
                loading.setVisibility(View.VISIBLE);
                // Timer runs its task on a background thread, which is why the view changes below
                // are posted with runOnUiThread.
                final Timer time = new Timer();
                time.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Cancelling inside the task ends the Timer's thread after this single
                        // run.
                        time.cancel();
                        //视图只能在主线程中修改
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
            public void onClick(View view) {
                finish();
            }
        });

        ibThumbs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A guest is sent to LoginActivity; a logged-in user sends the toggle, and the
                // icon changes only when onFavoriteSuccess reports the new state.
                if (!isCheckLogin()) {
                    Intent intent = new Intent(BusinessDetailsActivty.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Parsed again here so the id is set even when loadData skipped its parse
                    // because the device was offline; the same parse rules as in loadData apply.
                    mMerchantId = Long.parseLong(mMerchantIdExtra);
                    if (!EmptyUtils.isEmpty(UserInfoUtil.getToken())) {
                        mFavoritePresenter.getMerchantFavorite(UserInfoUtil.getToken(), mMerchantId);
                    }
                }
            }
        });

        /**
         * 分享店铺
         */
        ibShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a share link: the store page URL with the raw id and the stored city name
                // is encoded as a whole and passed as the url parameter of the shareAndAutoLogin
                // endpoint, and BusinessShareView shows the share dialog for it.
                String cityName = PreferenceUtils.getString("app_info", "current_city");
                String dataUrl = ApiConfig.SERVER_IP + "/memberWechat/index.html?name=/storeDetails&storeid="+mMerchantIdExtra + "&city="+cityName;

                // Encoding turns the inner ?, & and = into %3F, %26 and %3D, so storeid and city
                // stay inside the single url parameter instead of becoming parameters of the outer
                // URL; the one-argument URLEncoder.encode uses the platform default charset.
                String encodedUrl = URLEncoder.encode(dataUrl);
                String url = ApiConfig.SERVER_IP + "/mbapi/api/mb/merchant/shareAndAutoLogin?url=" + encodedUrl;

                BusinessDetailsActivty activity = BusinessDetailsActivty.this;
                SharePlatformAdapter sharePlatformAdapter = BusinessShareView.getSharePlatformAdapter();
                BusinessShareView shareDialog = new BusinessShareView(activity, sharePlatformAdapter, url);
                shareDialog.show();
            }
        });

        // The pager's height is not known until layout, so it is read in the first global-layout
        // callback.
        ViewTreeObserver vto = mViewPager.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes this a one-time measurement instead of one on
                // every layout pass.
                mViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                imageHeight = mViewPager.getHeight();
            }
        });

        ivLookAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expands the brief to any number of lines without an ellipsis, then swaps the
                // down arrow for the up arrow.
                if (flag) {
                    flag = !flag;
                    tvShopInfo.setEllipsize(null);
                    tvShopInfo.setSingleLine(false);
                    ivLookAll.setVisibility(View.GONE);
                    ivLookAllUp.setVisibility(View.VISIBLE);
                }
            }
        });

        ivLookAllUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!flag) {
                    flag = !flag;
                    // Collapsing brings back a three-line limit with a trailing ellipsis and shows
                    // the expand arrow again.
                    tvShopInfo.setEllipsize(TextUtils.TruncateAt.END);
                    tvShopInfo.setMaxLines(3);
                    ivLookAll.setVisibility(View.VISIBLE);
                    ivLookAllUp.setVisibility(View.GONE);
                }
            }
        });

        /**
         * 地图点击事件
         */
        rlLayoutMapView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Coordinates go out as strings from String.valueOf, for example 31.2304 becomes
                // "31.2304"; before the first load they are 0.0 and travel as "0.0".
                String mLatitude = String.valueOf(latitude);
                String mLongitude = String.valueOf(longitude);
                Intent intent = new Intent(BusinessDetailsActivty.this, LookShopMapActivity.class);
                intent.putExtra("latitude", mLatitude);
                intent.putExtra("longitude", mLongitude);
                intent.putExtra("addres", address);
                startActivity(intent);
            }
        });

        // Treats a quick, short touch on the carousel as a tap on the current photo while still
        // letting the pager handle swipes.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            private int downX;
            private long downTime;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN://记录按下的位置和时间
                        // Only the horizontal position and the time of the down event are kept;
                        // vertical movement is not checked.
                        downX = (int) motionEvent.getX();
                        downTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:  //短按且几乎没有滑动时视为点击
                        if (mADParseArray.size() != 0) {
                            // A tap is an up event less than 1000 ms after the down and less than
                            // 30 px away horizontally: a 200 ms touch that moves 12 px qualifies,
                            // a 1.2 s press or a 40 px drag does not.
                            if ((System.currentTimeMillis() - downTime < 1000) && (Math.abs(downX - motionEvent.getX()) < 30)) {
                                // Maps the pager's large index back to a photo: item 5003 with
                                // five photos gives 3. Since mADParseArray holds at most five URLs
                                // the result lies between 0 and 4, and each of the branches below
                                // opens MerchantPhotoActivity with the full listPicture.
                                int item = mViewPager.getCurrentItem() % (mADParseArray.size());
                                if (item == 0) {
                                    Intent intent = new Intent(BusinessDetailsActivty.this, MerchantPhotoActivity.class);
                                    //传递数据
                                    intent.putExtra("ADParseArray", (Serializable) listPicture);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                                if (item == 1) {
                                    Intent intent = new Intent(BusinessDetailsActivty.this, MerchantPhotoActivity.class);
                                    //传递数据
                                    intent.putExtra("ADParseArray", (Serializable) listPicture);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                                if (item == 2) {
                                    Intent intent = new Intent(BusinessDetailsActivty.this, MerchantPhotoActivity.class);
                                    //传递数据
                                    intent.putExtra("ADParseArray", (Serializable) listPicture);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                                if (item == 3) {
                                    Intent intent = new Intent(BusinessDetailsActivty.this, MerchantPhotoActivity.class);
                                    //传递数据
                                    intent.putExtra("ADParseArray", (Serializable) listPicture);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                                if (item == 4) {
                                    Intent intent = new Intent(BusinessDetailsActivty.this, MerchantPhotoActivity.class);
                                    //传递数据
                                    intent.putExtra("ADParseArray", (Serializable) listPicture);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the ViewPager still scrolls and
                // pages.
                return false;
            }
        });

        /**
         * 功能模块点击：按所在位置对应的功能编码跳转
         */
        rivReservation.setOnClickListener(new View.OnClickListener() {
            // Slot 0 of row one dispatches on the code of module 0. Booking, UserEvaluation, Send
            // and StorePackage pass the raw string id as "member_id". Reward also passes
            // exchangeRate. DrinkList passes the server's merchant id (an int) as "merchant_id".
            // Invite passes the parsed long as "merchant_id". TelBooking opens the dialer on the
            // stored phone number. The codes are distinct, so at most one branch fires; an unknown
            // code does nothing. mFunctionModelue stays empty until onSellerInfoSuccess fills it, so
            // before a successful load this handler does nothing. A module with a null code
            // would throw at equals().
            @Override
            public void onClick(View view) {
                if (mFunctionModelue.size() >= 0) {
                    for (int i = 0; i < mFunctionModelue.size(); i++) {
                        funcCode = mFunctionModelue.get(i).getFuncCode();
                        // Index 0 of the scan is the one this slot acts on; the remaining
                        // iterations still run but reach none of the branches.
                        if (i < 3) {
                            if (i == 0) {
                                if (funcCode.equals("Booking")) {

                                    openActivity(ReserveActivity.class,"member_id",mMerchantIdExtra);
                                }

                                if (funcCode.equals("Reward")) {

                                    // RewardActivity receives two extras through the map: the raw
                                    // id and exchangeRate, which is still null if no load has
                                    // succeeded.
                                    Map<String,Serializable> map = new HashMap<>();
                                    map.put("member_id",mMerchantIdExtra);
                                    map.put("exchangeRate",exchangeRate);
                                    openActivity(RewardActivity.class,map);
                                }

                                if (funcCode.equals("UserEvaluation")) {

                                    openActivity(UserEvaluationActivity.class,"member_id",mMerchantIdExtra);
                                }
                                if (funcCode.equals("DrinkList")) {

                                    // mechantId is the int from the response and stays 0 until a
                                    // load succeeds.
                                    openActivity(DrinkListActivity.class,"merchant_id",mechantId);
                                }
                                if (funcCode.equals("Send")) {

                                    openActivity(GiveTAActivity.class,"member_id",mMerchantIdExtra);
                                }
                                if (funcCode.equals("StorePackage")) {
                                    // StorePackage needs a logged-in user; otherwise LoginActivity
                                    // opens and the package screen is not shown.
                                    if (UserInfoUtil.isLogin()) {

                                        openActivity(AccessPackageActivity.class,"member_id",mMerchantIdExtra);
                                    } else {
                                        Intent intent = new Intent(BusinessDetailsActivty.this, LoginActivity.class);
                                        startActivity(intent);
                                    }

                                }
                                if (funcCode.equals("Invite")) {
                                    Intent intent = new Intent(BusinessDetailsActivty.this, PleaseMeActivity.class);
                                    // mMerchantId is a long, so the extra is stored as a long,
                                    // taken from the last parse of mMerchantIdExtra.
                                    intent.putExtra("merchant_id", mMerchantId);
                                    startActivity(intent);
                                }
                                if (funcCode.equals("TelBooking")) {
                                    Intent intent = new Intent();
                                    // ACTION_DIAL opens the dialer with the number filled in and
                                    // leaves placing the call to the user, so no call permission
                                    // is needed.
                                    intent.setAction(Intent.ACTION_DIAL);
                                    intent.setData(Uri.parse("tel:" + phone));
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                }
            }
        });

        rivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Slot 1 of row one, with the same dispatch as the first slot applied to module 1;
                // the size test accepts a one-module list, but then no iteration reaches i == 1
                // and the tap does nothing.
                if (mFunctionModelue.size() >= 1) {
                    for (int i = 0; i < mFunctionModelue.size(); i++) {
                        funcCode = mFunctionModelue.get(i).getFuncCode();
                        if (i < 3) {
                            if (i == 1) {
                                if (funcCode.equals("Booking")) {

                                    openActivity(ReserveActivity.class,"member_id",mMerchantIdExtra);
                                }

                                if (funcCode.equals("Reward")) {

                                    Map<String,Serializable> map = new HashMap<>();
                                    map.put("member_id",mMerchantIdExtra);
                                    map.put("exchangeRate",exchangeRate);
                                    openActivity(RewardActivity.class,map);
                                }

                                if (funcCode.equals("UserEvaluation")) {

                                    openActivity(UserEvaluationActivity.class,"member_id",mMerchantIdExtra);
                                }
                                if (funcCode.equals("DrinkList")) {

                                    openActivity(DrinkListActivity.class,"merchant_id",mechantId);
                                }
                                if (funcCode.equals("Send")) {

                                    openActivity(GiveTAActivity.class,"member_id",mMerchantIdExtra);
                                }
                                if (funcCode.equals("StorePackage")) {
                                    if (UserInfoUtil.isLogin()) {

                                        openActivity(AccessPackageActivity.class,"member_id",mMerchantIdExtra);
                                    } else {
                                        Intent intent = new Intent(BusinessDetailsActivty.this, LoginActivity.class);
                                        startActivity(intent);
                                    }
                                }
                                if (funcCode.equals("Invite")) {
                                    Intent intent = new Intent(BusinessDetailsActivty.this, PleaseMeActivity.class);
                                    intent.putExtra("merchant_id", mMerchantId);
                                    startActivity(intent);
                                }
                                if (funcCode.equals("TelBooking")) {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_DIAL);
                                    intent.setData(Uri.parse("tel:" + phone));
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                }
            }
        });

        rivEvaluation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Slot 2 of row one, dispatching module 2 the same way; with fewer than three
                // modules no iteration reaches i == 2.
                if (mFunctionModelue.size() >= 1) {
                    for (int i = 0; i < mFunctionModelue.size(); i++) {
                        funcCode = mFunctionModelue.get(i).getFuncCode();
                        if (i < 3) {
                            if (i == 2) {
                                if (funcCode.equals("Booking")) {

                                    openActivity(ReserveActivity.class,"member_id",mMerchantIdExtra);
                                }

                                if (funcCode.equals("Reward")) {

                                    Map<String,Serializable> map = new HashMap<>();
                                    map.put("member_id",mMerchantIdExtra);
                                    map.put("exchangeRate",exchangeRate);
                                    openActivity(RewardActivity.class,map);
                                }

                                if (funcCode.equals("UserEvaluation")) {

                                    openActivity(UserEvaluationActivity.class,"member_id",mMerchantIdExtra);
                                }
                                if (funcCode.equals("DrinkList")) {

                                    openActivity(DrinkListActivity.class,"merchant_id",mechantId);
                                }
                                if (funcCode.equals("Send")) {

                                    openActivity(GiveTAActivity.class,"member_id",mMerchantIdExtra);
                                }
                                if (funcCode.equals("StorePackage")) {
                                    if (UserInfoUtil.isLogin()) {

                                        openActivity(AccessPackageActivity.class,"member_id",mMerchantIdExtra);
                                    } else {
                                        Intent intent = new Intent(BusinessDetailsActivty.this, LoginActivity.class);
                                        startActivity(intent);
                                    }

                                }
                                if (funcCode.equals("Invite")) {
                                    Intent intent = new Intent(BusinessDetailsActivty.this, PleaseMeActivity.class);
                                    intent.putExtra("merchant_id", mMerchantId);
                                    startActivity(intent);
                                }
                                if (funcCode.equals("TelBooking")) {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_DIAL);
                                    intent.setData(Uri.parse("tel:" + phone));
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                }
            }
        });

        rivExceptionalTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // First slot of the 3-4 row. With fewer than three modules it dispatches module 0,
                // matching the two-module layout that puts modules 0 and 1 on this row; with four
                // or more it dispatches module 3; with exactly three neither case applies and the
                // tap does nothing.
                if (mFunctionModelue.size() >= 0) {
                    for (int i = 0; i < mFunctionModelue.size(); i++) {
                        funcCode = mFunctionModelue.get(i).getFuncCode();
                        if (mFunctionModelue.size() < 3) {
                            if (i == 0) {
                                if (funcCode.equals("Booking")) {

                                    openActivity(ReserveActivity.class,"member_id",mMerchantIdExtra);
                                }

                                if (funcCode.equals("Reward")) {

                                    Map<String,Serializable> map = new HashMap<>();
                                    map.put("member_id",mMerchantIdExtra);
                                    map.put("exchangeRate",exchangeRate);
                                    openActivity(RewardActivity.class,map);
                                }

                                if (funcCode.equals("UserEvaluation")) {

                                    openActivity(UserEvaluationActivity.class,"member_id",mMerchantIdExtra);
                                }
                                if (funcCode.equals("DrinkList")) {

                                    openActivity(DrinkListActivity.class,"merchant_id",mechantId);
                                }
                                if (funcCode.equals("Send")) {

                                    openActivity(GiveTAActivity.class,"member_id",mMerchantIdExtra);
                                }
                                if (funcCode.equals("StorePackage")) {
                                    if (UserInfoUtil.isLogin()) {

                                        openActivity(AccessPackageActivity.class,"member_id",mMerchantIdExtra);
                                    } else {
                                        Intent intent = new Intent(BusinessDetailsActivty.this, LoginActivity.class);
                                        startActivity(intent);
                                    }

                                }
                                if (funcCode.equals("Invite")) {
                                    Intent intent = new Intent(BusinessDetailsActivty.this, PleaseMeActivity.class);
                                    intent.putExtra("merchant_id", mMerchantId);
                                    startActivity(intent);
                                }
                                if (funcCode.equals("TelBooking")) {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_DIAL);
                                    intent.setData(Uri.parse("tel:" + phone));
                                    startActivity(intent);
                                }
                            }
                        }
                        // This second check ignores the list size; an index of 3 exists only when
                        // the list has at least four modules.
                        if (i < 5) {
                            if (i == 3) {
                                if (funcCode.equals("Booking")) {

                                    openActivity(ReserveActivity.class,"member_id",mMerchantIdExtra);
                                }

                                if (funcCode.equals("Reward")) {

                                    Map<String,Serializable> map = new HashMap<>();
                                    map.put("member_id",mMerchantIdExtra);
                                    map.put("exchangeRate",exchangeRate);
                                    openActivity(RewardActivity.class,map);
                                }

                                if (funcCode.equals("UserEvaluation")) {

                                    openActivity(UserEvaluationActivity.class,"member_id",mMerchantIdExtra);
                                }
                                if (funcCode.equals("DrinkList")) {

                                    openActivity(DrinkListActivity.class,"merchant_id",mechantId);
                                }
                                if (funcCode.equals("Send")) {

                                    openActivity(GiveTAActivity.class,"member_id",mMerchantIdExtra);
                                }
                                if (funcCode.equals("StorePackage")) {
                                    if (UserInfoUtil.isLogin()) {

                                        openActivity(AccessPackageActivity.class,"member_id",mMerchantIdExtra);
                                    } else {
                                        Intent intent = new Intent(BusinessDetailsActivty.this, LoginActivity.class);
                                        startActivity(intent);
                                    }

                                }
                                if (funcCode.equals("Invite")) {
                                    Intent intent = new Intent(BusinessDetailsActivty.this, PleaseMeActivity.class);
                                    intent.putExtra("merchant_id", mMerchantId);
                                    startActivity(intent);
                                }
                                if (funcCode.equals("TelBooking")) {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_DIAL);
                                    intent.setData(Uri.parse("tel:" + phone));
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                }
            }
        });

        rivAccessPackageTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Second slot of the 3-4 row: module 1 when there are fewer than three modules,
                // module 4 when there are at least five, and nothing for exactly three or four.
                if (mFunctionModelue.size() >= 0) {
                    for (int i = 0; i < mFunctionModelue.size(); i++) {
                        funcCode = mFunctionModelue.get(i).getFuncCode();
                        if (mFunctionModelue.size() < 3) {
                            if (i == 1) {
                                if (funcCode.equals("Booking")) {

                                    openActivity(ReserveActivity.class,"member_id",mMerchantIdExtra);
                                }

                                if (funcCode.equals("Reward")) {

                                    Map<String,Serializable> map = new HashMap<>();
                                    map.put("member_id",mMerchantIdExtra);
                                    map.put("exchangeRate",exchangeRate);
                                    openActivity(RewardActivity.class,map);
                                }

                                if (funcCode.equals("UserEvaluation")) {

                                    openActivity(UserEvaluationActivity.class,"member_id",mMerchantIdExtra);
                                }
                                if (funcCode.equals("DrinkList")) {

                                    openActivity(DrinkListActivity.class,"merchant_id",mechantId);
                                }
                                if (funcCode.equals("Send")) {

                                    openActivity(GiveTAActivity.class,"member_id",mMerchantIdExtra);
                                }
                                if (funcCode.equals("StorePackage")) {
                                    if (UserInfoUtil.isLogin()) {

                                        openActivity(AccessPackageActivity.class,"member_id",mMerchantIdExtra);
                                    } else {
                                        Intent intent = new Intent(BusinessDetailsActivty.this, LoginActivity.class);
                                        startActivity(intent);
                                    }

                                }
                                if (funcCode.equals("Invite")) {
                                    Intent intent = new Intent(BusinessDetailsActivty.this, PleaseMeActivity.class);
                                    intent.putExtra("merchant_id", mMerchantId);
                                    startActivity(intent);
                                }
                                if (funcCode.equals("TelBooking")) {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_DIAL);
                                    intent.setData(Uri.parse("tel:" + phone));
                                    startActivity(intent);
                                }
                            }
                        }
                        if (i < 5) {
                            if (i == 4) {
                                if (funcCode.equals("Booking")) {

                                    openActivity(ReserveActivity.class,"member_id",mMerchantIdExtra);
                                }

                                if (funcCode.equals("Reward")) {

                                    Map<String,Serializable> map = new HashMap<>();
                                    map.put("member_id",mMerchantIdExtra);
                                    map.put("exchangeRate",exchangeRate);
                                    openActivity(RewardActivity.class,map);
                                }

                                if (funcCode.equals("UserEvaluation")) {

                                    openActivity(UserEvaluationActivity.class,"member_id",mMerchantIdExtra);
                                }
                                if (funcCode.equals("DrinkList")) {

                                    openActivity(DrinkListActivity.class,"merchant_id",mechantId);
                                }
                                if (funcCode.equals("Send")) {

                                    openActivity(GiveTAActivity.class,"member_id",mMerchantIdExtra);
                                }
                                if (funcCode.equals("StorePackage")) {
                                    if (UserInfoUtil.isLogin()) {

                                        openActivity(AccessPackageActivity.class,"member_id",mMerchantIdExtra);
                                    } else {
                                        Intent intent = new Intent(BusinessDetailsActivty.this, LoginActivity.class);
                                        startActivity(intent);
                                    }

                                }
                                if (funcCode.equals("Invite")) {
                                    Intent intent = new Intent(BusinessDetailsActivty.this, PleaseMeActivity.class);
                                    intent.putExtra("merchant_id", mMerchantId);
                                    startActivity(intent);
                                }
                                if (funcCode.equals("TelBooking")) {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_DIAL);
                                    intent.setData(Uri.parse("tel:" + phone));
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                }
            }
        });

        rivDrinkThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // First slot of the 5-6 row, dispatching module 5; lists with five or fewer
                // modules never reach i == 5.
                if (mFunctionModelue.size() >= 1) {
                    for (int i = 0; i < mFunctionModelue.size(); i++) {
                        funcCode = mFunctionModelue.get(i).getFuncCode();
                        if (i < 7) {
                            if (i == 5) {
                                if (funcCode.equals("Booking")) {

                                    openActivity(ReserveActivity.class,"member_id",mMerchantIdExtra);
                                }

                                if (funcCode.equals("Reward")) {

                                    Map<String,Serializable> map = new HashMap<>();
                                    map.put("member_id",mMerchantIdExtra);
                                    map.put("exchangeRate",exchangeRate);
                                    openActivity(RewardActivity.class,map);
                                }

                                if (funcCode.equals("UserEvaluation")) {

                                    openActivity(UserEvaluationActivity.class,"member_id",mMerchantIdExtra);
                                }
                                if (funcCode.equals("DrinkList")) {

                                    openActivity(DrinkListActivity.class,"merchant_id",mechantId);
                                }
                                if (funcCode.equals("Send")) {

                                    openActivity(GiveTAActivity.class,"member_id",mMerchantIdExtra);
                                }
                                if (funcCode.equals("StorePackage")) {
                                    if (UserInfoUtil.isLogin()) {

                                        openActivity(AccessPackageActivity.class,"member_id",mMerchantIdExtra);
                                    } else {
                                        Intent intent = new Intent(BusinessDetailsActivty.this, LoginActivity.class);
                                        startActivity(intent);
                                    }

                                }
                                if (funcCode.equals("Invite")) {
                                    Intent intent = new Intent(BusinessDetailsActivty.this, PleaseMeActivity.class);
                                    intent.putExtra("merchant_id", mMerchantId);
                                    startActivity(intent);
                                }
                                if (funcCode.equals("TelBooking")) {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_DIAL);
                                    intent.setData(Uri.parse("tel:" + phone));
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                }
            }
        });

        rivSendTaThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Second slot of the 5-6 row, dispatching module 6; lists with six or fewer
                // modules never reach i == 6.
                if (mFunctionModelue.size() >= 1) {
                    for (int i = 0; i < mFunctionModelue.size(); i++) {
                        funcCode = mFunctionModelue.get(i).getFuncCode();
                        if (i < 7) {
                            if (i == 6) {
                                if (funcCode.equals("Booking")) {

                                    openActivity(ReserveActivity.class,"member_id",mMerchantIdExtra);
                                }

                                if (funcCode.equals("Reward")) {

                                    Map<String,Serializable> map = new HashMap<>();
                                    map.put("member_id",mMerchantIdExtra);
                                    map.put("exchangeRate",exchangeRate);
                                    openActivity(RewardActivity.class,map);
                                }

                                if (funcCode.equals("UserEvaluation")) {

                                    openActivity(UserEvaluationActivity.class,"member_id",mMerchantIdExtra);
                                }
                                if (funcCode.equals("DrinkList")) {

                                    openActivity(DrinkListActivity.class,"merchant_id",mechantId);
                                }
                                if (funcCode.equals("Send")) {

                                    openActivity(GiveTAActivity.class,"member_id",mMerchantIdExtra);
                                }
                                if (funcCode.equals("StorePackage")) {
                                    if (UserInfoUtil.isLogin()) {

                                        openActivity(AccessPackageActivity.class,"member_id",mMerchantIdExtra);
                                    } else {
                                        Intent intent = new Intent(BusinessDetailsActivty.this, LoginActivity.class);
                                        startActivity(intent);
                                    }

                                }
                                if (funcCode.equals("Invite")) {
                                    Intent intent = new Intent(BusinessDetailsActivty.this, PleaseMeActivity.class);
                                    intent.putExtra("merchant_id", mMerchantId);
                                    startActivity(intent);
                                }
                                if (funcCode.equals("TelBooking")) {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_DIAL);
                                    intent.setData(Uri.parse("tel:" + phone));
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                }
            }
        });

        // The fourth-row slot acts for the last module when the list has fewer than 9 entries or
        // exactly 10 or 12 (module 3, 5, 7, 9 or 11 of the 4-, 6-, 8-, 10- and 12-module layouts),
        // or module 3 when it has fewer than 5. The breaks end the loop once that module has been
        // dispatched.
        rivNumberTypeOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mFunctionModelue.size() >= 1) {
                    for (int i = 0; i < mFunctionModelue.size(); i++) {
                        funcCode = mFunctionModelue.get(i).getFuncCode();
                        // Worked case: with 4 modules, i == 3 is the last index and also matches
                        // the check further down, but the break after this dispatch ends the loop,
                        // so one screen opens. With 9 or 11 modules neither check holds and this
                        // slot does nothing.
                        if (mFunctionModelue.size() < 9 || mFunctionModelue.size() == 10 || mFunctionModelue.size() == 12) {
                            if (i == mFunctionModelue.size() - 1) {
                                if (funcCode.equals("Booking")) {

                                    openActivity(ReserveActivity.class,"member_id",mMerchantIdExtra);
                                }

                                if (funcCode.equals("Reward")) {

                                    Map<String,Serializable> map = new HashMap<>();
                                    map.put("member_id",mMerchantIdExtra);
                                    map.put("exchangeRate",exchangeRate);
                                    openActivity(RewardActivity.class,map);
                                }

                                if (funcCode.equals("UserEvaluation")) {

                                    openActivity(UserEvaluationActivity.class,"member_id",mMerchantIdExtra);
                                }
                                if (funcCode.equals("DrinkList")) {

                                    openActivity(DrinkListActivity.class,"merchant_id",mechantId);
                                }
                                if (funcCode.equals("Send")) {

                                    openActivity(GiveTAActivity.class,"member_id",mMerchantIdExtra);
                                }
                                if (funcCode.equals("StorePackage")) {
                                    if (UserInfoUtil.isLogin()) {

                                        openActivity(AccessPackageActivity.class,"member_id",mMerchantIdExtra);
                                    } else {
                                        Intent intent = new Intent(BusinessDetailsActivty.this, LoginActivity.class);
                                        startActivity(intent);
                                    }

                                }
                                if (funcCode.equals("Invite")) {
                                    Intent intent = new Intent(BusinessDetailsActivty.this, PleaseMeActivity.class);
                                    intent.putExtra("merchant_id", mMerchantId);
                                    startActivity(intent);
                                }
                                if (funcCode.equals("TelBooking")) {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_DIAL);
                                    intent.setData(Uri.parse("tel:" + phone));
                                    startActivity(intent);
                                }
                                break;
                            }
                        }
                        if (mFunctionModelue.size() < 5) {
                            if (i == 3) {
                                if (funcCode.equals("Booking")) {

                                    openActivity(ReserveActivity.class,"member_id",mMerchantIdExtra);
                                }

                                if (funcCode.equals("Reward")) {

                                    Map<String,Serializable> map = new HashMap<>();
                                    map.put("member_id",mMerchantIdExtra);
                                    map.put("exchangeRate",exchangeRate);
                                    openActivity(RewardActivity.class,map);
                                }

                                if (funcCode.equals("UserEvaluation")) {

                                    openActivity(UserEvaluationActivity.class,"member_id",mMerchantIdExtra);
                                }
                                if (funcCode.equals("DrinkList")) {

                                    openActivity(DrinkListActivity.class,"merchant_id",mechantId);
                                }
                                if (funcCode.equals("Send")) {

                                    openActivity(GiveTAActivity.class,"member_id",mMerchantIdExtra);
                                }
                                if (funcCode.equals("StorePackage")) {
                                    if (UserInfoUtil.isLogin()) {

                                        openActivity(AccessPackageActivity.class,"member_id",mMerchantIdExtra);
                                    } else {
                                        Intent intent = new Intent(BusinessDetailsActivty.this, LoginActivity.class);
                                        startActivity(intent);
                                    }

                                }
                                if (funcCode.equals("Invite")) {
                                    Intent intent = new Intent(BusinessDetailsActivty.this, PleaseMeActivity.class);
                                    intent.putExtra("merchant_id", mMerchantId);
                                    startActivity(intent);
                                }
                                if (funcCode.equals("TelBooking")) {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_DIAL);
                                    intent.setData(Uri.parse("tel:" + phone));
                                    startActivity(intent);
                                }
                                break;
                            }
                        }
                    }
                }
            }
        });

        // Modules 7 to 10 sit in the 7-8 and 9-10 rows; these slots go through
        // dispatchFunctionModule with a fixed index instead of scanning the list.
        bindFunctionModuleClick(rivExceptionalTwoOne, 7);
        bindFunctionModuleClick(rivAccessPackageTwoOne, 8);
        bindFunctionModuleClick(rivDrinkThreeOne, 9);
        bindFunctionModuleClick(rivSendTaThreeOne, 10);

    }

    /**
     * The index is captured as a final parameter, so each listener keeps its own slot number.
     */
    private void bindFunctionModuleClick(View slot, final int index) {
        slot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dispatchFunctionModule(index);
            }
        });
    }

    private void dispatchFunctionModule(int index) {
        // A slot whose module index is past the end of the current list does nothing, e.g. index 9
        // when there are eight modules.
        if (index >= mFunctionModelue.size()) {
            return;
        }
        // Routes by code with the same destinations and extras as the inline slot handlers; the
        // codes are distinct, so at most one branch opens a screen.
        funcCode = mFunctionModelue.get(index).getFuncCode();
        if (funcCode.equals("Booking")) {
            openActivity(ReserveActivity.class,"member_id",mMerchantIdExtra);
        }
        if (funcCode.equals("Reward")) {
            Map<String,Serializable> map = new HashMap<>();
            map.put("member_id",mMerchantIdExtra);
            map.put("exchangeRate",exchangeRate);
            openActivity(RewardActivity.class,map);
        }
        if (funcCode.equals("UserEvaluation")) {
            openActivity(UserEvaluationActivity.class,"member_id",mMerchantIdExtra);
        }
        if (funcCode.equals("DrinkList")) {
            openActivity(DrinkListActivity.class,"merchant_id",mechantId);
        }
        if (funcCode.equals("Send")) {
            openActivity(GiveTAActivity.class,"member_id",mMerchantIdExtra);
        }
        if (funcCode.equals("StorePackage")) {
            if (UserInfoUtil.isLogin()) {
                openActivity(AccessPackageActivity.class,"member_id",mMerchantIdExtra);
            } else {
                Intent intent = new Intent(BusinessDetailsActivty.this, LoginActivity.class);
                startActivity(intent);
            }
        }
        if (funcCode.equals("Invite")) {
            Intent intent = new Intent(BusinessDetailsActivty.this, PleaseMeActivity.class);
            intent.putExtra("merchant_id", mMerchantId);
            startActivity(intent);
        }
        if (funcCode.equals("TelBooking")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phone));
            startActivity(intent);
        }
    }

    /**
     * 根据返回的距离值转大致的距离
     *
     * @param lenMeter
     * @return
     */
    private String getFriendlyDistance(int lenMeter) {
        // Turns a distance in metres into a short label: 150000 gives ">100km", 25400 gives
        // "25km", 3456 gives "3.5km", 275 gives "250m" and 7 gives "10m".
        String s = "";
        // Above 100 km the label is capped: dis is then at least 100, so disan becomes 100 and the
        // text is ">100km" whatever the real distance.
        if (lenMeter > 100 * 1000) {
            int dis = lenMeter / (1 * 1000);
            int disan = 0;
            if (dis >= 100) {
                disan = 100;
            }
            s = ">" + disan + "km";
        } else if (lenMeter > 100 * 1000) {
            int dis = lenMeter / (1 * 1000);
            s = ">" + dis + "km";
        } else if (lenMeter > 10 * 1000) {
            // Above 10 km up to 100 km the kilometres are truncated to a whole number, so 99999
            // gives "99km".
            int dis = lenMeter / (1 * 1000);
            s = dis + "km";
        } else if (lenMeter > 1 * 1000) {
            // Above 1 km up to 10 km one decimal is shown, using DecimalFormat's default half-even
            // rounding and the default locale's symbols: 1049 gives "1.0km" and 10000 gives
            // "10.0km".
            float dis = lenMeter / (1 * 1000f);
            DecimalFormat fnum = new DecimalFormat("##0.0");
            String dstr = fnum.format(dis);
            s = dstr + "km";
        } else if (lenMeter > 100) {
            // From 101 to 1000 m the value is rounded down to a multiple of 50: 149 gives "100m"
            // and 1000 gives "1000m".
            int dis = lenMeter / 50 * 50;
            s = dis + "m";
        } else {
            // Up to 100 m the value is rounded down to a multiple of 10, and a result of 0 is
            // shown as 10: 100 gives "100m" and 9 gives "10m".
            int dis = lenMeter / 10 * 10;
            if (dis == 0) {
                dis = 10;
            }
            s = dis + "m";
        }

        return s;
    }

    /**
     * Grid row with the single rivNumberTypeOne slot; it is visible when the module count is even
     * and at least four, and then shows the last module.
     */
    private  LinearLayout llLayoutNumberTypeFore;
    /**
     * Number dialed by the TelBooking module; initView reads it from the "app_info" preferences,
     * not from the seller response.
     */
    private String phone;

    /**
     * Fills the whole screen from one response: header texts, rating, distance, favorite icon, the
     * module list and grid, the comment and environment lists, the map and finally the carousel.
     * It runs again on each reload, so each section either overwrites its views or clears its list
     * before refilling.
     */
    @Override
    public void onSellerInfoSuccess(ItemSellerInfo infoData) {
        mShopLocation.setText(infoData.getBusinessAreaName());
        mShopName.setText(infoData.getName());
        startTime.setText(infoData.getConsumeTime());
        endTime.setText(infoData.getBusinessEndTime());
        tvShopInfo.setText(infoData.getBrief());
        exchangeRate = infoData.getExchangeRate();

        // A brief of up to 18 characters hides the expand arrow; one of 19 or more shows it.
        if (infoData.getBrief().length() < 19) {
            ivLookAll.setVisibility(View.GONE);
        } else {
            ivLookAll.setVisibility(View.VISIBLE);
        }
        //商家详情地址
        if (!EmptyUtils.isEmpty(infoData.getAddress())) {
            tvAddress.setText(infoData.getAddress());
            tvAddress.setVisibility(View.VISIBLE);
        } else {
            tvAddress.setVisibility(View.GONE);
        }

        // Kept even when the address line was hidden as empty; it is later passed to the map
        // screen and saved to preferences.
        address = infoData.getAddress();
        //人均消费
        String money = "人均" + infoData.getPerCapitaConsumption() + "/"+"人";
        // For example, a per-person value of 88 produces the label "人均88/人".
        mPersonMoney.setText(money);

        //商家id
        mechantId = infoData.getId();

        // The overall score is cast to float for the custom RatingBar.
        ratingBar.setStarMark((float) infoData.getOverallScore());

        String mechartLogo = infoData.getLogo();
        String mechartName = infoData.getName();

        // Logo, name and address are saved under "app_info" so they can be read back by key after
        // this screen.
        PreferenceUtils.putString("app_info", "member_logo", mechartLogo);
        PreferenceUtils.putString("app_info", "member_name", mechartName);
        PreferenceUtils.putString("app_info", "mechart_address", address);

        // A distance of exactly 0 hides the label; any other value is formatted by
        // getFriendlyDistance.
        if (infoData.getDistance() == 0){
            tvDistance.setVisibility(View.GONE);
        }else {
            tvDistance.setVisibility(View.VISIBLE);
            tvDistance.setText(getFriendlyDistance(Integer.valueOf(infoData.getDistance())));
        }


        memberName = infoData.getName();
        logoUrl = infoData.getLogo();

        // Only 1 and -1 change the icon; the result of a later tap on the button is applied in
        // onFavoriteSuccess.
        isCollected = infoData.getIsCollect();
        if (isCollected == 1) {
            isThumbs = true;
            ibThumbs.setImageResource(R.drawable.icon_thumbs_up_color);
        }
        if (isCollected == -1) {
            isThumbs = false;
            ibThumbs.setImageResource(R.drawable.icon_thumbs_up);
        }

        // A new list object replaces the previous one, so slot handlers that read the field at tap
        // time see only the modules of this response.
        mFunctionModelue = new ArrayList<>();

        // A null module list leaves the new list empty, which turns every grid tap into a no-op.
        if (infoData.getFunctionModuleList() != null) {
            for (int i = 0; i < infoData.getFunctionModuleList().size(); i++) {
                mFunctionModelue.add(infoData.getFunctionModuleList().get(i));
            }
        }

        // The lists are refilled on each load. notifyDataSetChanged runs once per added entry.
        mSellerInfo.clear();
        mShopInfo.clear();
        if (infoData.getComments() != null) {
            for (int c = 0; c < infoData.getComments().size(); c++) {
                mSellerInfo.add(infoData.getComments().get(c));
                mAdapter.notifyDataSetChanged();
            }
        }

        // A non-empty brief shows the brief section and the environment header, and the options
        // list appears when the response has options. With a non-null but empty options list the
        // loop body never runs, so rlLayout keeps whatever visibility it already had.
        if (!infoData.getBrief().equals("")) {
            tvInfo.setVisibility(View.VISIBLE); //服务环境
            rlinfo.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            if (infoData.getEnvOptions() != null) {
                for (int e = 0; e < infoData.getEnvOptions().size(); e++) {
                    rlLayout.setVisibility(View.VISIBLE);
                    mShopInfo.add(infoData.getEnvOptions().get(e));
                    mInfoAdapter.notifyDataSetChanged();
                }
            } else {
                rlLayout.setVisibility(View.GONE);
            }
        } else {
            tvInfo.setVisibility(View.GONE);
            rlinfo.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            // With an empty brief the header and divider are hidden first, and any environment
            // option brings them back together with the options list.
            if (infoData.getEnvOptions() != null) {
                for (int e = 0; e < infoData.getEnvOptions().size(); e++) {
                    tvInfo.setVisibility(View.VISIBLE); //服务环境
                    rlLayout.setVisibility(View.VISIBLE);
                    view.setVisibility(View.VISIBLE);
                    mShopInfo.add(infoData.getEnvOptions().get(e));
                    mInfoAdapter.notifyDataSetChanged();
                }
            } else {
                rlLayout.setVisibility(View.GONE);
            }
        }

        if (!EmptyUtils.isEmpty(infoData.getFunctionModuleList())) {
            viewMap.setVisibility(View.VISIBLE);
        } else {
            viewMap.setVisibility(View.GONE);
        }

        //判断九宫格方法
        if (infoData.getFunctionModuleList()!= null && infoData.getFunctionModuleList().size() >= 1){
            for (int i = 0; i < infoData.getFunctionModuleList().size();i++){
            // Layout for 12 modules: every row, including the single-slot row, is visible.
            if (i < 12) {
                llTypeOne.setVisibility(View.VISIBLE);
                rlLayoutPhotoNumber.setVisibility(View.VISIBLE);
                rlLayoutUserEvaluation.setVisibility(View.VISIBLE);
                llNumberTypeTwo.setVisibility(View.VISIBLE);
                llNumberTypeThree.setVisibility(View.VISIBLE);
                llNumberTypeTwoOne.setVisibility(View.VISIBLE);
                llNumberTypeThreeOne.setVisibility(View.VISIBLE);
                llLayoutNumberTypeFore.setVisibility(View.VISIBLE);

                // Because several blocks run for the same i, one module can be written to more
                // than one slot: module 1 goes to tvEvaluation here and to tvPhoto in the i < 4
                // and i < 3 blocks, and module 2 then overwrites tvEvaluation, so row one ends
                // showing modules 0, 1 and 2.
                if (i < 3) {
                if (i == 0) {
                    tvReservation.setText(infoData.getFunctionModuleList().get(i).getName());
                    String headimg = infoData.getFunctionModuleList().get(i).getIcon();
                    ImageLoader.loadCenterCrop(headimg, rivReservation);
                    funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                }
                if (i == 1) {
                    tvEvaluation.setText(infoData.getFunctionModuleList().get(i).getName());
                    String headimg = infoData.getFunctionModuleList().get(i).getIcon();
                    ImageLoader.loadCenterCrop(headimg, rivEvaluation);
                    funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                }
                if (i == 2) {
                    tvEvaluation.setText(infoData.getFunctionModuleList().get(i).getName());
                    String headimg = infoData.getFunctionModuleList().get(i).getIcon();
                    ImageLoader.loadCenterCrop(headimg, rivEvaluation);
                    funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                }
            }
                if (i < 5) {
                if (i == 3) {
                    tvExceptionalTwo.setText(infoData.getFunctionModuleList().get(i).getName());
                    String headException = infoData.getFunctionModuleList().get(i).getIcon();
                    ImageLoader.loadCenterCrop(headException, rivExceptionalTwo);
                    funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                }
                if (i == 4) {
                    tvAccessPackageTwo.setText(infoData.getFunctionModuleList().get(i).getName());
                    String headException = infoData.getFunctionModuleList().get(i).getIcon();
                    ImageLoader.loadCenterCrop(headException, rivAccessPackageTwo);
                    funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                }
            }
                if (i < 7) {
                if (i == 5) {
                    tvDrinkThree.setText(infoData.getFunctionModuleList().get(i).getName());
                    String headException = infoData.getFunctionModuleList().get(i).getIcon();
                    ImageLoader.loadCenterCrop(headException, rivDrinkThree);
                    funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                }
                if (i == 6) {
                    tvSendThree.setText(infoData.getFunctionModuleList().get(i).getName());
                    String headException = infoData.getFunctionModuleList().get(i).getIcon();
                    ImageLoader.loadCenterCrop(headException, rivSendTaThree);
                    funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                }
            }
                if (i < 9) {
                if (i == 7) {
                    tvExceptionalTwoOne.setText(infoData.getFunctionModuleList().get(i).getName());
                    String headException = infoData.getFunctionModuleList().get(i).getIcon();
                    ImageLoader.loadCenterCrop(headException, rivExceptionalTwoOne);
                    funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                }
                if (i == 8) {
                    tvAccessPackageTwoOne.setText(infoData.getFunctionModuleList().get(i).getName());
                    String headException = infoData.getFunctionModuleList().get(i).getIcon();
                    ImageLoader.loadCenterCrop(headException, rivAccessPackageTwoOne);
                    funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                }
            }
                if (i < 11) {
                if (i == 9) {
                    tvDrinkThreeOne.setText(infoData.getFunctionModuleList().get(i).getName());
                    String headException = infoData.getFunctionModuleList().get(i).getIcon();
                    ImageLoader.loadCenterCrop(headException, rivDrinkThreeOne);
                    funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                }
                if (i == 10) {
                    tvSendThreeOne.setText(infoData.getFunctionModuleList().get(i).getName());
                    String headException = infoData.getFunctionModuleList().get(i).getIcon();
                    ImageLoader.loadCenterCrop(headException, rivSendTaThreeOne);
                    funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                }
            }
                    // Index 11 fills the single-slot row, and this is the one block that handles
                    // that index.
                    if (i == 11) {
                        tvNumberNameOne.setText(infoData.getFunctionModuleList().get(i).getName());
                        String head = infoData.getFunctionModuleList().get(i).getIcon();
                        ImageLoader.loadCenterCrop(head, rivNumberTypeOne);
                        funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                    }
            }
                // Layout for 11 modules: rows up to 9-10 are visible and the single-slot row is
                // hidden.
                if (i < 11) {
                    llTypeOne.setVisibility(View.VISIBLE);
                    rlLayoutPhotoNumber.setVisibility(View.VISIBLE);
                    rlLayoutUserEvaluation.setVisibility(View.VISIBLE);
                    llNumberTypeTwo.setVisibility(View.VISIBLE);
                    llNumberTypeThree.setVisibility(View.VISIBLE);
                    llNumberTypeTwoOne.setVisibility(View.VISIBLE);
                    llNumberTypeThreeOne.setVisibility(View.VISIBLE);
                    llLayoutNumberTypeFore.setVisibility(View.GONE);

                    if (i < 3) {
                        if (i == 0) {
                            tvReservation.setText(infoData.getFunctionModuleList().get(i).getName());
                            String headimg = infoData.getFunctionModuleList().get(i).getIcon();
                            ImageLoader.loadCenterCrop(headimg, rivReservation);
                            funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                        }
                        if (i == 1) {
                            tvEvaluation.setText(infoData.getFunctionModuleList().get(i).getName());
                            String headimg = infoData.getFunctionModuleList().get(i).getIcon();
                            ImageLoader.loadCenterCrop(headimg, rivEvaluation);
                            funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                        }
                        if (i == 2) {
                            tvEvaluation.setText(infoData.getFunctionModuleList().get(i).getName());
                            String headimg = infoData.getFunctionModuleList().get(i).getIcon();
                            ImageLoader.loadCenterCrop(headimg, rivEvaluation);
                            funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                        }
                    }
                    if (i < 5) {
                        if (i == 3) {
                            tvExceptionalTwo.setText(infoData.getFunctionModuleList().get(i).getName());
                            String headException = infoData.getFunctionModuleList().get(i).getIcon();
                            ImageLoader.loadCenterCrop(headException, rivExceptionalTwo);
                            funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                        }
                        if (i == 4) {
                            tvAccessPackageTwo.setText(infoData.getFunctionModuleList().get(i).getName());
                            String headException = infoData.getFunctionModuleList().get(i).getIcon();
                            ImageLoader.loadCenterCrop(headException, rivAccessPackageTwo);
                            funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                        }
                    }
                    if (i < 7) {
                        if (i == 5) {
                            tvDrinkThree.setText(infoData.getFunctionModuleList().get(i).getName());
                            String headException = infoData.getFunctionModuleList().get(i).getIcon();
                            ImageLoader.loadCenterCrop(headException, rivDrinkThree);
                            funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                        }
                        if (i == 6) {
                            tvSendThree.setText(infoData.getFunctionModuleList().get(i).getName());
                            String headException = infoData.getFunctionModuleList().get(i).getIcon();
                            ImageLoader.loadCenterCrop(headException, rivSendTaThree);
                            funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                        }
                    }
                    if (i < 9) {
                        if (i == 7) {
                            tvExceptionalTwoOne.setText(infoData.getFunctionModuleList().get(i).getName());
                            String headException = infoData.getFunctionModuleList().get(i).getIcon();
                            ImageLoader.loadCenterCrop(headException, rivExceptionalTwoOne);
                            funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                        }
                        if (i == 8) {
                            tvAccessPackageTwoOne.setText(infoData.getFunctionModuleList().get(i).getName());
                            String headException = infoData.getFunctionModuleList().get(i).getIcon();
                            ImageLoader.loadCenterCrop(headException, rivAccessPackageTwoOne);
                            funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                        }
                    }
                    if (i < 11) {
                        if (i == 9) {
                            tvDrinkThreeOne.setText(infoData.getFunctionModuleList().get(i).getName());
                            String headException = infoData.getFunctionModuleList().get(i).getIcon();
                            ImageLoader.loadCenterCrop(headException, rivDrinkThreeOne);
                            funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                        }
                        if (i == 10) {
                            tvSendThreeOne.setText(infoData.getFunctionModuleList().get(i).getName());
                            String headException = infoData.getFunctionModuleList().get(i).getIcon();
                            ImageLoader.loadCenterCrop(headException, rivSendTaThreeOne);
                            funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                        }
                    }
}
                // Layout for 10 modules: the 9-10 row is hidden and module 9 goes to the
                // single-slot row instead.
                if (i < 10) {
                    llTypeOne.setVisibility(View.VISIBLE);
                    rlLayoutPhotoNumber.setVisibility(View.VISIBLE);
                    rlLayoutUserEvaluation.setVisibility(View.VISIBLE);
                    llNumberTypeTwo.setVisibility(View.VISIBLE);
                    llNumberTypeThree.setVisibility(View.VISIBLE);
                    llNumberTypeTwoOne.setVisibility(View.VISIBLE);
                    llLayoutNumberTypeFore.setVisibility(View.VISIBLE);
                    llNumberTypeThreeOne.setVisibility(View.GONE);

                    if (i < 3) {
                        if (i == 0) {
                            tvReservation.setText(infoData.getFunctionModuleList().get(i).getName());
                            String headimg = infoData.getFunctionModuleList().get(i).getIcon();
                            ImageLoader.loadCenterCrop(headimg, rivReservation);
                            funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                        }
                        if (i == 1) {
                            tvEvaluation.setText(infoData.getFunctionModuleList().get(i).getName());
                            String headimg = infoData.getFunctionModuleList().get(i).getIcon();
                            ImageLoader.loadCenterCrop(headimg, rivEvaluation);
                            funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                        }
                        if (i == 2) {
                            tvEvaluation.setText(infoData.getFunctionModuleList().get(i).getName());
                            String headimg = infoData.getFunctionModuleList().get(i).getIcon();
                            ImageLoader.loadCenterCrop(headimg, rivEvaluation);
                            funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                        }
                    }
                    if (i < 5) {
                        if (i == 3) {
                            tvExceptionalTwo.setText(infoData.getFunctionModuleList().get(i).getName());
                            String headException = infoData.getFunctionModuleList().get(i).getIcon();
                            ImageLoader.loadCenterCrop(headException, rivExceptionalTwo);
                            funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                        }
                        if (i == 4) {
                            tvAccessPackageTwo.setText(infoData.getFunctionModuleList().get(i).getName());
                            String headException = infoData.getFunctionModuleList().get(i).getIcon();
                            ImageLoader.loadCenterCrop(headException, rivAccessPackageTwo);
                            funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                        }
                    }
                    if (i < 7) {
                        if (i == 5) {
                            tvDrinkThree.setText(infoData.getFunctionModuleList().get(i).getName());
                            String headException = infoData.getFunctionModuleList().get(i).getIcon();
                            ImageLoader.loadCenterCrop(headException, rivDrinkThree);
                            funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                        }
                        if (i == 6) {
                            tvSendThree.setText(infoData.getFunctionModuleList().get(i).getName());
                            String headException = infoData.getFunctionModuleList().get(i).getIcon();
                            ImageLoader.loadCenterCrop(headException, rivSendTaThree);
                            funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                        }
                    }
                    if (i < 9) {
                        if (i == 7) {
                            tvExceptionalTwoOne.setText(infoData.getFunctionModuleList().get(i).getName());
                            String headException = infoData.getFunctionModuleList().get(i).getIcon();
                            ImageLoader.loadCenterCrop(headException, rivExceptionalTwoOne);
                            funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                        }
                        if (i == 8) {
                            tvAccessPackageTwoOne.setText(infoData.getFunctionModuleList().get(i).getName());
                            String headException = infoData.getFunctionModuleList().get(i).getIcon();
                            ImageLoader.loadCenterCrop(headException, rivAccessPackageTwoOne);
                            funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                        }
                    }
                    if (i == 9) {
                        tvNumberNameOne.setText(infoData.getFunctionModuleList().get(i).getName());
                        String head = infoData.getFunctionModuleList().get(i).getIcon();
                        ImageLoader.loadCenterCrop(head, rivNumberTypeOne);
                        funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                    }
                }
                // Layout for 9 modules: row one and the 3-4, 5-6 and 7-8 rows are visible, while
                // the 9-10 and single-slot rows are hidden.
                if (i < 9) {
                    llTypeOne.setVisibility(View.VISIBLE);
                    rlLayoutPhotoNumber.setVisibility(View.VISIBLE);
                    rlLayoutUserEvaluation.setVisibility(View.VISIBLE);
                    llNumberTypeTwo.setVisibility(View.VISIBLE);
                    llNumberTypeThree.setVisibility(View.VISIBLE);
                    llNumberTypeTwoOne.setVisibility(View.VISIBLE);
                    llLayoutNumberTypeFore.setVisibility(View.GONE);
                    llNumberTypeThreeOne.setVisibility(View.GONE);

                    if (i < 3) {
                        if (i == 0) {
                            tvReservation.setText(infoData.getFunctionModuleList().get(i).getName());
                            String headimg = infoData.getFunctionModuleList().get(i).getIcon();
                            ImageLoader.loadCenterCrop(headimg, rivReservation);
                            funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                        }
                        if (i == 1) {
                            tvEvaluation.setText(infoData.getFunctionModuleList().get(i).getName());
                            String headimg = infoData.getFunctionModuleList().get(i).getIcon();
                            ImageLoader.loadCenterCrop(headimg, rivEvaluation);
                            funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                        }
                        if (i == 2) {
                            tvEvaluation.setText(infoData.getFunctionModuleList().get(i).getName());
                            String headimg = infoData.getFunctionModuleList().get(i).getIcon();
                            ImageLoader.loadCenterCrop(headimg, rivEvaluation);
                            funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                        }
                    }
                    if (i < 5) {
                        if (i == 3) {
                            tvExceptionalTwo.setText(infoData.getFunctionModuleList().get(i).getName());
                            String headException = infoData.getFunctionModuleList().get(i).getIcon();
                            ImageLoader.loadCenterCrop(headException, rivExceptionalTwo);
                            funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                        }
                        if (i == 4) {
                            tvAccessPackageTwo.setText(infoData.getFunctionModuleList().get(i).getName());
                            String headException = infoData.getFunctionModuleList().get(i).getIcon();
                            ImageLoader.loadCenterCrop(headException, rivAccessPackageTwo);
                            funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                        }
                    }
                    if (i < 7) {
                        if (i == 5) {
                            tvDrinkThree.setText(infoData.getFunctionModuleList().get(i).getName());
                            String headException = infoData.getFunctionModuleList().get(i).getIcon();
                            ImageLoader.loadCenterCrop(headException, rivDrinkThree);
                            funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                        }
                        if (i == 6) {
                            tvSendThree.setText(infoData.getFunctionModuleList().get(i).getName());
                            String headException = infoData.getFunctionModuleList().get(i).getIcon();
                            ImageLoader.loadCenterCrop(headException, rivSendTaThree);
                            funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                        }
                    }
                    if (i < 9) {
                        if (i == 7) {
                            tvExceptionalTwoOne.setText(infoData.getFunctionModuleList().get(i).getName());
                            String headException = infoData.getFunctionModuleList().get(i).getIcon();
                            ImageLoader.loadCenterCrop(headException, rivExceptionalTwoOne);
                            funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                        }
                        if (i == 8) {
                            tvAccessPackageTwoOne.setText(infoData.getFunctionModuleList().get(i).getName());
                            String headException = infoData.getFunctionModuleList().get(i).getIcon();
                            ImageLoader.loadCenterCrop(headException, rivAccessPackageTwoOne);
                            funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                        }
                    }
                }
                // Layout for 8 modules: the 7-8 and 9-10 rows are hidden and module 7 goes to the
                // single-slot row.
                if (i < 8) {
                    llTypeOne.setVisibility(View.VISIBLE);
                    rlLayoutPhotoNumber.setVisibility(View.VISIBLE);
                    rlLayoutUserEvaluation.setVisibility(View.VISIBLE);
                    llNumberTypeTwo.setVisibility(View.VISIBLE);
                    llNumberTypeThree.setVisibility(View.VISIBLE);
                    llLayoutNumberTypeFore.setVisibility(View.VISIBLE);
                    llNumberTypeTwoOne.setVisibility(View.GONE);
                    llNumberTypeThreeOne.setVisibility(View.GONE);
                    if (i < 3) {
                        if (i == 0) {
                            tvReservation.setText(infoData.getFunctionModuleList().get(i).getName());
                            String headimg = infoData.getFunctionModuleList().get(i).getIcon();
                            ImageLoader.loadCenterCrop(headimg, rivReservation);
                            funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                        }
                        if (i == 1) {
                            tvEvaluation.setText(infoData.getFunctionModuleList().get(i).getName());
                            String headimg = infoData.getFunctionModuleList().get(i).getIcon();
                            ImageLoader.loadCenterCrop(headimg, rivEvaluation);
                            funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                        }
                        if (i == 2) {
                            tvEvaluation.setText(infoData.getFunctionModuleList().get(i).getName());
                            String headimg = infoData.getFunctionModuleList().get(i).getIcon();
                            ImageLoader.loadCenterCrop(headimg, rivEvaluation);
                            funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                        }
                    }
                    if (i < 5) {
                        if (i == 3) {
                            tvExceptionalTwo.setText(infoData.getFunctionModuleList().get(i).getName());
                            String headException = infoData.getFunctionModuleList().get(i).getIcon();
                            ImageLoader.loadCenterCrop(headException, rivExceptionalTwo);
                            funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                        }
                        if (i == 4) {
                            tvAccessPackageTwo.setText(infoData.getFunctionModuleList().get(i).getName());
                            String headException = infoData.getFunctionModuleList().get(i).getIcon();
                            ImageLoader.loadCenterCrop(headException, rivAccessPackageTwo);
                            funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                        }
                    }
                    if (i < 7) {
                        if (i == 5) {
                            tvDrinkThree.setText(infoData.getFunctionModuleList().get(i).getName());
                            String headException = infoData.getFunctionModuleList().get(i).getIcon();
                            ImageLoader.loadCenterCrop(headException, rivDrinkThree);
                            funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                        }
                        if (i == 6) {
                            tvSendThree.setText(infoData.getFunctionModuleList().get(i).getName());
                            String headException = infoData.getFunctionModuleList().get(i).getIcon();
                            ImageLoader.loadCenterCrop(headException, rivSendTaThree);
                            funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                        }
                    }
                    if (i == 7) {
                        tvNumberNameOne.setText(infoData.getFunctionModuleList().get(i).getName());
                        String head = infoData.getFunctionModuleList().get(i).getIcon();
                        ImageLoader.loadCenterCrop(head, rivNumberTypeOne);
                        funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                    }
                }
                // Layout for 7 modules: rows up to 5-6 are visible, the single-slot and 9-10 rows
                // are hidden, and the 7-8 row stays hidden from the i < 8 block that ran just
                // before.
                if (i < 7) {
                    llTypeOne.setVisibility(View.VISIBLE);
                    rlLayoutPhotoNumber.setVisibility(View.VISIBLE);
                    rlLayoutUserEvaluation.setVisibility(View.VISIBLE);
                    llNumberTypeTwo.setVisibility(View.VISIBLE);
                    llNumberTypeThree.setVisibility(View.VISIBLE);
                    llLayoutNumberTypeFore.setVisibility(View.GONE);
                    llNumberTypeThreeOne.setVisibility(View.GONE);
                    if (i < 3) {
                        if (i == 0) {
                            tvReservation.setText(infoData.getFunctionModuleList().get(i).getName());
                            String headimg = infoData.getFunctionModuleList().get(i).getIcon();
                            ImageLoader.loadCenterCrop(headimg, rivReservation);
                            funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                        }
                        if (i == 1) {
                            tvEvaluation.setText(infoData.getFunctionModuleList().get(i).getName());
                            String headimg = infoData.getFunctionModuleList().get(i).getIcon();
                            ImageLoader.loadCenterCrop(headimg, rivEvaluation);
                            funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                        }
                        if (i == 2) {
                            tvEvaluation.setText(infoData.getFunctionModuleList().get(i).getName());
                            String headimg = infoData.getFunctionModuleList().get(i).getIcon();
                            ImageLoader.loadCenterCrop(headimg, rivEvaluation);
                            funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                        }
                    }
                    if (i < 5) {
                        if (i == 3) {
                            tvExceptionalTwo.setText(infoData.getFunctionModuleList().get(i).getName());
                            String headException = infoData.getFunctionModuleList().get(i).getIcon();
                            ImageLoader.loadCenterCrop(headException, rivExceptionalTwo);
                            funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                        }
                        if (i == 4) {
                            tvAccessPackageTwo.setText(infoData.getFunctionModuleList().get(i).getName());
                            String headException = infoData.getFunctionModuleList().get(i).getIcon();
                            ImageLoader.loadCenterCrop(headException, rivAccessPackageTwo);
                            funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                        }
                    }
                    if (i == 5) {
                        tvDrinkThree.setText(infoData.getFunctionModuleList().get(i).getName());
                        String headException = infoData.getFunctionModuleList().get(i).getIcon();
                        ImageLoader.loadCenterCrop(headException, rivDrinkThree);
                        funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                    }
                    if (i == 6) {
                        tvSendThree.setText(infoData.getFunctionModuleList().get(i).getName());
                        String headException = infoData.getFunctionModuleList().get(i).getIcon();
                        ImageLoader.loadCenterCrop(headException, rivSendTaThree);
                        funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                    }
                }
                // Layout for 6 modules: the 5-6 row is hidden and module 5 goes to the single-slot
                // row, after the larger blocks have also written it to tvDrinkThree.
                if (i < 6) {

                    llTypeOne.setVisibility(View.VISIBLE);
                    rlLayoutPhotoNumber.setVisibility(View.VISIBLE);
                    rlLayoutUserEvaluation.setVisibility(View.VISIBLE);
                    llNumberTypeTwo.setVisibility(View.VISIBLE);
                    llLayoutNumberTypeFore.setVisibility(View.VISIBLE);
                    llNumberTypeThree.setVisibility(View.GONE);
                    llNumberTypeThreeOne.setVisibility(View.GONE);
                    if (i < 3) {
                        if (i == 0) {
                            tvReservation.setText(infoData.getFunctionModuleList().get(i).getName());
                            String headimg = infoData.getFunctionModuleList().get(i).getIcon();
                            ImageLoader.loadCenterCrop(headimg, rivReservation);
                            funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                        }
                        if (i == 1) {
                            tvEvaluation.setText(infoData.getFunctionModuleList().get(i).getName());
                            String headimg = infoData.getFunctionModuleList().get(i).getIcon();
                            ImageLoader.loadCenterCrop(headimg, rivEvaluation);
                            funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                        }
                        if (i == 2) {
                            tvEvaluation.setText(infoData.getFunctionModuleList().get(i).getName());
                            String headimg = infoData.getFunctionModuleList().get(i).getIcon();
                            ImageLoader.loadCenterCrop(headimg, rivEvaluation);
                            funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                        }
                    }
                    if (i < 5) {
                        if (i == 3) {
                            tvExceptionalTwo.setText(infoData.getFunctionModuleList().get(i).getName());
                            String headException = infoData.getFunctionModuleList().get(i).getIcon();
                            ImageLoader.loadCenterCrop(headException, rivExceptionalTwo);
                            funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                        }
                        if (i == 4) {
                            tvAccessPackageTwo.setText(infoData.getFunctionModuleList().get(i).getName());
                            String headException = infoData.getFunctionModuleList().get(i).getIcon();
                            ImageLoader.loadCenterCrop(headException, rivAccessPackageTwo);
                            funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                        }
                    }
                    if (i == 5) {
                        tvNumberNameOne.setText(infoData.getFunctionModuleList().get(i).getName());
                        String head = infoData.getFunctionModuleList().get(i).getIcon();
                        ImageLoader.loadCenterCrop(head, rivNumberTypeOne);
                        funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                    }
                }
                // Layout for 5 modules: row one and the 3-4 row are visible, everything below is
                // hidden.
                if (i < 5) {
                    llTypeOne.setVisibility(View.VISIBLE);
                    rlLayoutPhotoNumber.setVisibility(View.VISIBLE);
                    rlLayoutUserEvaluation.setVisibility(View.VISIBLE);
                    llNumberTypeTwo.setVisibility(View.VISIBLE);
                    llNumberTypeThree.setVisibility(View.GONE);
                    llLayoutNumberTypeFore.setVisibility(View.GONE);
                    llNumberTypeThreeOne.setVisibility(View.GONE);
                    if (i < 3) {
                        if (i == 0) {
                            tvReservation.setText(infoData.getFunctionModuleList().get(i).getName());
                            String headimg = infoData.getFunctionModuleList().get(i).getIcon();
                            ImageLoader.loadCenterCrop(headimg, rivReservation);
                            funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                        }
                        if (i == 1) {
                            tvEvaluation.setText(infoData.getFunctionModuleList().get(i).getName());
                            String headimg = infoData.getFunctionModuleList().get(i).getIcon();
                            ImageLoader.loadCenterCrop(headimg, rivEvaluation);
                            funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                        }
                        if (i == 2) {
                            tvEvaluation.setText(infoData.getFunctionModuleList().get(i).getName());
                            String headimg = infoData.getFunctionModuleList().get(i).getIcon();
                            ImageLoader.loadCenterCrop(headimg, rivEvaluation);
                            funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                        }
                    }
                    if (i == 3) {
                        tvExceptionalTwo.setText(infoData.getFunctionModuleList().get(i).getName());
                        String headException = infoData.getFunctionModuleList().get(i).getIcon();
                        ImageLoader.loadCenterCrop(headException, rivExceptionalTwo);
                        funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                    }
                    if (i == 4) {
                        tvAccessPackageTwo.setText(infoData.getFunctionModuleList().get(i).getName());
                        String headException = infoData.getFunctionModuleList().get(i).getIcon();
                        ImageLoader.loadCenterCrop(headException, rivAccessPackageTwo);
                        funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                    }
                }
                // Layout for 4 modules: the 3-4 row is hidden and module 3 goes to the single-slot
                // row.
                if (i < 4) {
                    llTypeOne.setVisibility(View.VISIBLE);
                    rlLayoutPhotoNumber.setVisibility(View.VISIBLE);
                    rlLayoutUserEvaluation.setVisibility(View.VISIBLE);
                    llNumberTypeTwo.setVisibility(View.GONE);
                    llLayoutNumberTypeFore.setVisibility(View.VISIBLE);
                    llNumberTypeThree.setVisibility(View.GONE);
                    llNumberTypeThreeOne.setVisibility(View.GONE);
                    if (i < 3) {
                        if (i == 0) {
                            tvReservation.setText(infoData.getFunctionModuleList().get(i).getName());
                            String headimg = infoData.getFunctionModuleList().get(i).getIcon();
                            ImageLoader.loadCenterCrop(headimg, rivReservation);
                            funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                        }
                        if (i == 1) {
                            tvPhoto.setText(infoData.getFunctionModuleList().get(i).getName());
                            String headimg = infoData.getFunctionModuleList().get(i).getIcon();
                            ImageLoader.loadCenterCrop(headimg, rivPhoto);
                            funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                        }
                        if (i == 2) {
                            tvEvaluation.setText(infoData.getFunctionModuleList().get(i).getName());
                            String headimg = infoData.getFunctionModuleList().get(i).getIcon();
                            ImageLoader.loadCenterCrop(headimg, rivEvaluation);
                            funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                        }
                    }
                    if (i == 3) {
                        tvNumberNameOne.setText(infoData.getFunctionModuleList().get(i).getName());
                        String head = infoData.getFunctionModuleList().get(i).getIcon();
                        ImageLoader.loadCenterCrop(head, rivNumberTypeOne);
                        funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                    }
                }
                // Layout for 3 modules: row one shows all three slots, and the fourth row is
                // hidden.
                if (i < 3) {
                    llTypeOne.setVisibility(View.VISIBLE);
                    rlLayoutPhotoNumber.setVisibility(View.VISIBLE);
                    rlLayoutUserEvaluation.setVisibility(View.VISIBLE);
                    llLayoutNumberTypeFore.setVisibility(View.GONE);
                    if (i == 0) {
                        tvReservation.setText(infoData.getFunctionModuleList().get(i).getName());
                        String headimg = infoData.getFunctionModuleList().get(i).getIcon();
                        ImageLoader.loadCenterCrop(headimg, rivReservation);
                        funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                    }
                    if (i == 1) {
                        tvPhoto.setText(infoData.getFunctionModuleList().get(i).getName());
                        String headimg = infoData.getFunctionModuleList().get(i).getIcon();
                        ImageLoader.loadCenterCrop(headimg, rivPhoto);
                        funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                    }
                    if (i == 2) {
                        tvEvaluation.setText(infoData.getFunctionModuleList().get(i).getName());
                        String headimg = infoData.getFunctionModuleList().get(i).getIcon();
                        ImageLoader.loadCenterCrop(headimg, rivEvaluation);
                        funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                    }
                }
                // Layout for 2 modules: row one is hidden and the two modules fill the 3-4 row,
                // which is why those two slots' handlers dispatch modules 0 and 1 when the list
                // has fewer than three entries.
                if (i < 2) {
                    llTypeOne.setVisibility(View.GONE);
                    llNumberTypeTwo.setVisibility(View.VISIBLE);
                    llLayoutNumberTypeFore.setVisibility(View.GONE);
                    if (i == 0) {
                        tvExceptionalTwo.setText(infoData.getFunctionModuleList().get(i).getName());
                        String headException = infoData.getFunctionModuleList().get(i).getIcon();
                        ImageLoader.loadCenterCrop(headException, rivExceptionalTwo);
                        funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                    }
                    if (i == 1) {
                        tvAccessPackageTwo.setText(infoData.getFunctionModuleList().get(i).getName());
                        String headException = infoData.getFunctionModuleList().get(i).getIcon();
                        ImageLoader.loadCenterCrop(headException, rivAccessPackageTwo);
                        funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                    }
                }
                // Layout for 1 module: row one returns with its second and third cells hidden and
                // the 3-4 row is hidden again, leaving module 0 in the first slot of row one.
                if (i < 1) {
                    llTypeOne.setVisibility(View.VISIBLE);
                    rlLayoutPhotoNumber.setVisibility(View.GONE);
                    rlLayoutUserEvaluation.setVisibility(View.GONE);
                    llNumberTypeTwo.setVisibility(View.GONE);
                    if (i == 0) {
                        tvReservation.setText(infoData.getFunctionModuleList().get(i).getName());
                        String headimg = infoData.getFunctionModuleList().get(i).getIcon();
                        ImageLoader.loadCenterCrop(headimg, rivReservation);
                        funcCode = infoData.getFunctionModuleList().get(i).getFuncCode();
                    }
                }
            }
        }

        latitude = infoData.getLatitude();
        longitude = infoData.getLongitude();
        // Exactly 0 for both coordinates counts as no location and hides the address and map
        // block; any other pair, even one with a single zero, shows it.
        if (latitude == 0 && longitude == 0) {
            rlLayoutAddress.setVisibility(View.GONE);
        } else {
            // Shows the block, then moves the camera without animation to zoom 18, tilt 30 and
            // bearing 30, the arguments CameraPosition takes after the target, before placing the
            // marker.
            rlLayoutAddress.setVisibility(View.VISIBLE);
            //移动镜头到商家位置并添加标记
            changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latitude, longitude), 18, 30, 30)));
            // Clearing first removes the marker of an earlier load, so reloads do not stack
            // markers.
            aMap.clear();
            // Marker at the merchant position using the default marker icon with hue 0.0.
            aMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude))
                    .icon(BitmapDescriptorFactory.defaultMarker(0.0F)));
        }

        // mContext is first set here, which lets the carousel handler act and lets
        // initPointsLayout build its bars.
        mContext = this;
        // The media lists and indicator bars are emptied so a reload rebuilds them instead of
        // appending to the previous response.
        listDataArray.clear();
        listPicture.clear();
        mADParseArray.clear();
        dotlayout.removeAllViews();
        if (infoData.getMedias() != null) {
            for (int i = 0; i < infoData.getMedias().size(); i++) {
                listDataArray.add(infoData.getMedias().get(i).getUrl());
                listPicture.add(infoData.getMedias().get(i));

                // The carousel takes the first five media URLs, while listDataArray and
                // listPicture keep every entry, so the photo screen receives more images than the
                // carousel shows when there are more than five.
                if (i < 5) {
                    mADParseArray.add(infoData.getMedias().get(i).getUrl());
                }
            }
        }

        // size is captured once here. The page listener below keeps using this value even if
        // mADParseArray is refilled on a later load.
        final int size = mADParseArray.size();
        // setOnPageChangeListener holds a single listener, so each load's listener replaces the
        // one set by the previous load.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With no photos there are no dots to update and nothing to schedule.
                if (size == 0) {
                    return;
                }

                // Maps the large pager index to a dot: with 3 photos, page 3002 lights dot 2.
                refreshPoint(position % size);

                // Any pending advance is dropped before the new one is queued, so a manual swipe
                // restarts the 5-second wait instead of adding a second message.
                if (mHandler.hasMessages(HOME_AD_RESULT)) {//让发送的消息移除
                    mHandler.removeMessages(HOME_AD_RESULT);
                }
                //再次重新发送消息
                mHandler.sendEmptyMessageDelayed(HOME_AD_RESULT, 5000);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // While the user drags, the pending advance is cancelled so the pager does not
                // jump mid-gesture.
                if (ViewPager.SCROLL_STATE_DRAGGING == state) {
                    if (mHandler.hasMessages(HOME_AD_RESULT)) {
                        mHandler.removeMessages(HOME_AD_RESULT);
                    }
                } else if (ViewPager.SCROLL_STATE_IDLE == state && size != 0 && !mHandler.hasMessages(HOME_AD_RESULT)) {
                    // Once scrolling settles and no message is queued, the 5-second wait starts
                    // again; the size check above keeps an empty carousel idle.
                    mHandler.sendEmptyMessageDelayed(HOME_AD_RESULT, 5000);
                }
            }
        });

        // The adapter is built on mADParseArray, which was refilled just above.
        adapter = new LauncherViewPagerAdapter(mContext, mADParseArray);
        mViewPager.setAdapter(adapter);
        // One indicator bar per carousel page, counted from the value captured in size.
        initPointsLayout(size);

        if (size != 0) {
            // Starting at size * 1000 leaves a long way to swipe in both directions and lines up
            // with page 0: 4 photos start at item 4000, and 4000 % 4 = 0; the adapter has to
            // report at least that many pages. The first automatic advance follows 5 seconds
            // later.
            mViewPager.setCurrentItem(size * 1000, false);
            mHandler.sendEmptyMessageDelayed(HOME_AD_RESULT, 5000);
        }
    }

    /**
     * Shows the server's message as a toast; views, lists and the grid keep whatever the last
     * successful load set.
     */
    @Override
    public void onSellerInfoFail(ResponseResult result) {
        ToastUtils.getInstance().showMsg(result.getMessage());
    }


    /**
     * moveCamera jumps straight to the new position without animation.
     */
    private void changeCamera(CameraUpdate update ){
        aMap.moveCamera(update);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * The MapView writes its own state into the activity's saved bundle alongside the activity's
     * state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Tears down the map, then empties and drops the pager so the carousel handler's null check
     * ignores any message still queued.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (mViewPager != null) {
            mViewPager.removeAllViews();
            mViewPager = null;
        }
        // Unregisters only when this activity is registered with the default EventBus, and in that
        // case posts a String event to that bus afterwards.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
            EventBus.getDefault().post("");
        }
    }

    /**
     * Item decoration that adds the given spacing in pixels around list items: left, right and
     * bottom for every item, and top for the item at position 0; with space 8 the first item gets
     * 8 px on all sides and later items are 8 px apart.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space = 8;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;

            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildPosition(view) == 0)
                outRect.top = space;
        }
    }

    /**
     * 收藏成功回调
     */
    @Override
    public void onFavoriteSuccess(ItemMerchantFavorite favorite) {
        // The server's isFavorite value decides the icon, so the button shows the state the server
        // reports instead of flipping locally.
        isThumbs = favorite.isIsFavorite();
        if (isThumbs) {
            ibThumbs.setImageResource(R.drawable.icon_thumbs_up_color);
        }
        if (!isThumbs) {
            ibThumbs.setImageResource(R.drawable.icon_thumbs_up);
        }
        // Stored under the preference key "isCollent" and announced with a BusinessEvent on the
        // default EventBus so subscribers can react to the change.
        PreferenceUtils.putBoolean("isCollent",isThumbs);
        EventBus.getDefault().post(new BusinessEvent());
    }

    /**
     * Failures are ignored here; the icon and isThumbs keep their previous values.
     */
    @Override
    public void onFavoriteFail(ResponseResult result) {
        //此处错误不需要提示
    }

    /**
     * Custom RatingBar that shows the overall score from the response.
     */
    private RatingBar ratingBar;

    /**
     * Required by H5FrameFragment.OnHeadlineSelectedListener; the body is empty, so selections are
     * ignored.
     */
    @Override
    public void onArticleSelected(int position) {

    }

    private RelativeLayout rlTitle;
    private RelativeLayout rllookAll;

    /**
     * Fades the title bar's gray background (144, 151, 166) from transparent to opaque over the
     * first imageHeight pixels of scroll.
     */
    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y,
                                int oldx, int oldy) {
        if (y <= 0) {   //设置标题的背景颜色
            rlTitle.setBackgroundColor(Color.argb(0, 144, 151, 166));
        } else if (y > 0 && y <= imageHeight) { //滑动距离小于banner图的高度时，背景颜色透明度渐变
            // Alpha grows linearly with scroll: with imageHeight 600 and y 150 the scale is 0.25
            // and alpha 63.75, truncated to 63. If imageHeight is still 0, any positive y skips
            // this branch and the bar is fully opaque, so no division by zero occurs.
            float scale = (float) y / imageHeight;
            float alpha = (255 * scale);
            rlTitle.setBackgroundColor(Color.argb((int) alpha, 144, 151, 166));
        } else {    //滑动到banner下面设置普通颜色
            rlTitle.setBackgroundColor(Color.argb(255, 144, 151, 166));
        }
    }

}
