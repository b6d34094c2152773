/*
 * Shows one partner merchant's detail page. The intent supplies an id and coordinates, the
 * presenter is asked for that merchant, and onBusinessSuccess fills the texts, rating, two
 * horizontal lists, the map marker and an auto-advancing image carousel. The response also sets
 * merchantId and cooperationMod, which the reserve and promotion buttons read to choose the deep
 * or shallow page, so those buttons do nothing until a response has arrived. A Handler advances
 * the carousel every five seconds, and the page-change callbacks cancel or restart that timer. The
 * activity's lifecycle callbacks drive the MapView.
 */
package com.mividex.playpoly.activity.natives;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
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
import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.tools.NetworkUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.base.CommonActivity;
import com.mividex.playpoly.R;
import com.mividex.playpoly.activity.h5.DeepReservationActivity;
import com.mividex.playpoly.activity.h5.DepthPromotionActivity;
import com.mividex.playpoly.activity.h5.ShallowPromotionActivity;
import com.mividex.playpoly.activity.h5.ShallowReservationActivity;
import com.mividex.playpoly.adapter.BannerAdapter;
import com.mividex.playpoly.adapter.CommentServiceAdapter;
import com.mividex.playpoly.adapter.ExtensionShopInfoAdapter;
import com.mividex.playpoly.bean.entities.ItemExtensionBusiness;
import com.mividex.playpoly.mvp.presenter.ExtensionBusionessPresenter;
import com.mividex.playpoly.mvp.view.IExtensionBusinessView;
import com.mividex.playpoly.widget.RatingBar;
import com.mividex.playpoly.widget.ViewPagerIndicator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ExtensionBusinessActivity extends CommonActivity implements IExtensionBusinessView {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;

    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_distance)
    TextView tvDistance;

    @BindView(R.id.riv_advertisement)
    ViewPager rivAdvertisement;

    @BindView(R.id.btn_reserve)
    Button btnReserve;
    @BindView(R.id.btn_extension)
    Button btnExtension;

    @BindView(R.id.tv_money_commission)
    TextView tvMoneyCommission;//佣金
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.recyclerView_facilities)
    RecyclerView recyclerViewFacilities;//设施

    @BindView(R.id.tv_shop_time)
    TextView tvShopTime;

    @BindView(R.id.tv_address_map)
    TextView tvAddressMap;
    @BindView(R.id.mv_map_view)
    MapView mvMapView;

    @BindView(R.id.rl_shop_info)
    RelativeLayout rlShopInfo;
    @BindView(R.id.tv_shop_info)
    TextView tvShopInfo;

    @BindView(R.id.rl_layout_mapView)
    RelativeLayout rlLayoutMapView;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    private Context mContext;
    private TextView tvOneMoney;

    private ExtensionBusionessPresenter mBusionessPresenter;
    private CommentServiceAdapter mCommAdapter;
    private ExtensionShopInfoAdapter mShopInfoAdapter;
    private List<ItemExtensionBusiness.CommentsBean> mCommList;
    private List<String> mParseArray;//轮播图容器
    private AMap aMap;

    /**
     * id comes from the intent extra and is 0 when the extra is missing; cooperationMod stays 0
     * until a response sets it, and 0 matches neither button branch.
     */
    private int id, cooperationMod;//商家id
    private double longitude, latitude;//经纬度
    @BindView(R.id.recyclerView_service)
    RecyclerView recyclerViewService;
    private List<ItemExtensionBusiness.EnvOptionsBean> mShopInfo;
    private String address;//商家地址
    private ViewPagerIndicator indicator;

    /**
     * The what-code of the delayed message that moves the carousel one page forward; only mHandler
     * reads it.
     */
    private final int HOME_AD_RESULT = 1;//轮播图翻页消息

    /**
     * Set from the response's id, not from the intent; both button pages receive this value as
     * "merchant_id".
     */
    private int merchantId;//开放商家id

    @Override
    public int putContentView() {
        return R.layout.layout_extension_business;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvOneMoney = findViewById(R.id.tv_one_money);

        recyclerViewFacilities = findViewById(R.id.recyclerView_facilities);
        recyclerViewService = findViewById(R.id.recyclerView_service);
        indicator = findViewById(R.id.indicator_circle_line);

        mvMapView = findViewById(R.id.mv_map_view);

        // The MapView must get onCreate with the saved state before getMap is called; onResume,
        // onPause and onDestroy below forward the other lifecycle steps.
        mvMapView.onCreate(savedInstanceState);

        if (aMap == null) {
            aMap = mvMapView.getMap();
        }

        //获取传递过来的id
        id = getIntent().getIntExtra("id", 0);

        //获取传递过来的经纬度
        longitude = getIntent().getDoubleExtra("longitude", 0.00);
        // Both coordinates default to 0 when the extras are absent; onBusinessSuccess treats the
        // pair (0, 0) as "no location" and leaves the map untouched.
        latitude = getIntent().getDoubleExtra("latitude", 0.00);

        initData();
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        mvMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        mvMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Pending carousel messages are dropped first, so no page advance runs against a destroyed
        // activity.
        mHandler.removeCallbacksAndMessages(null);
        mvMapView.onDestroy();

        super.onDestroy();
    }

    //    接口
    private void initData() {
        mBusionessPresenter = new ExtensionBusionessPresenter(this);

        loadData();
    }

    private void loadData() {
        // With no network no request is made and no message is shown, so the page keeps its empty
        // layout.
        if (NetworkUtils.getInstance().isNetworkAvailable()) {
            String log = String.valueOf(longitude);
            String lat = String.valueOf(latitude);
            // The coordinates go to the presenter as decimal strings; the last argument is a fixed
            // 1.
            mBusionessPresenter.getExtensionBusionessList(id, log, lat, 1);
        }
    }

    private void initRecyclerView() {
        //设施服务
        mCommList = new ArrayList<>();
        recyclerViewFacilities.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewFacilities.setNestedScrollingEnabled(false);

        mCommAdapter = new CommentServiceAdapter(R.layout.item_shop_server, mCommList);
        recyclerViewFacilities.setAdapter(mCommAdapter);

        //场地信息
        mShopInfo = new ArrayList<>();
        recyclerViewService.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewService.setNestedScrollingEnabled(false);

        mShopInfoAdapter = new ExtensionShopInfoAdapter(R.layout.item_shop_info, mShopInfo);
        recyclerViewService.setAdapter(mShopInfoAdapter);
    }

    @Override
    public void initListener() {
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rlLayoutMapView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String log = String.valueOf(longitude);
                String lat = String.valueOf(latitude);
                Intent intent = new Intent(ExtensionBusinessActivity.this, LookShopMapActivity.class);
                intent.putExtra("latitude", lat);
                intent.putExtra("longitude", log);
                intent.putExtra("addres", address);
                startActivity(intent);
            }
        });

        //浅度合作或者深度合作
        btnReserve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mode 2 opens the deep page and mode 1 the shallow one; any other value,
                // including the 0 held before a response arrives, makes the tap do nothing.
                if (cooperationMod == 2) {
                    openActivity(DeepReservationActivity.class, "merchant_id", merchantId);
                } else if (cooperationMod == 1) {
                    openActivity(ShallowReservationActivity.class, "merchant_id", merchantId);
                }
            }
        });

        //在线推广
        btnExtension.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cooperationMod == 2) {
                    openActivity(DepthPromotionActivity.class, "merchant_id", merchantId);
                } else if (cooperationMod == 1) {
                    openActivity(ShallowPromotionActivity.class, "merchant_id", merchantId);
                }
            }
        });
    }

    /**
     * 友好的距离
     */
    private String getFriendlyDistance(int lenMeter) {
        String s;

        // Any distance above 100000 m yields ">100km". For example, 150000 gives dis 150, which is
        // capped to 100; 100001 gives dis 100 directly.
        if (lenMeter > 100000) {
            int dis = lenMeter / 1000;
            int disan = dis;
            if (dis > 100) {
                disan = 100;
            }
            s = ">" + disan + "km";
        } else if (lenMeter > 100000) {
            int dis = lenMeter / 1000;
            s = ">" + dis + "km";
        } else if (lenMeter > 10 * 1000) {
            int dis = lenMeter / 1000;
            s = "" + dis + "km";
        } else if (lenMeter > 1000) {
            // Between 1 km and 10 km one decimal is kept, so 1500 gives "1.5km"; the pattern
            // "##0.0" always prints at least one integer digit.
            float dis = (float) lenMeter / 1000;
            DecimalFormat fnum = new DecimalFormat("##0.0");
            String dstr = fnum.format(dis);
            s = "" + dstr + "km";
        } else if (lenMeter > 100) {
            // Between 100 m and 1000 m the value is rounded down to a multiple of 50, so 237 gives
            // "200m" and 260 gives "250m".
            int dis = lenMeter / 50 * 50;
            s = "" + dis + "m";
        } else {
            // Below 100 m the value is rounded down to a multiple of 10, and a result of 0 is
            // shown as "10m" so the label is never "0m". For example, 45 gives "40m" and 7 gives
            // "10m".
            int dis = lenMeter / 10 * 10;
            if (dis == 0) {
                dis = 10;
            }

            s = "" + dis + "m";
        }

        return s;
    }

    @Override
    public void onBusinessSuccess(ItemExtensionBusiness item) {
        tvAddress.setText(item.getBusinessAreaName());
        tvShopName.setText(item.getName());
        tvMoneyCommission.setText("佣金" + String.valueOf(item.getBrokerageRatio()) + "%");

        ratingBar.setStarMark((float) item.getOverallScore());//商家评分;
        tvOneMoney.setText("人均" + String.valueOf(item.getPerCapitaConsumption()) + "/人");
        tvShopTime.setText("营业时间：" + item.getConsumeTime() + "-" + item.getBusinessEndTime());
        tvAddressMap.setText(item.getAddress());

        // These three values are kept in fields because the map click listener and the two button
        // listeners read them later.
        merchantId = item.getId();//商家id 开放好友id
        address = item.getAddress();
        cooperationMod = item.getCooperationMode();//有两个 1、浅度合作 2、深度合作

        // A distance of 0 hides the label instead of showing a distance.
        if (item.getDistance() == 0) {
            tvDistance.setVisibility(View.GONE);
        } else {
            tvDistance.setVisibility(View.VISIBLE);
            //商家与用户之间的距离
            tvDistance.setText(getFriendlyDistance(Integer.valueOf(item.getDistance())));
        }

        if (!(longitude == 0 && latitude == 0)) {
            // The camera moves without animation to zoom 18, tilt 30 and bearing 30. Clearing the
            // map first keeps a single red marker even if this callback runs again.
            changeCamera(CameraUpdateFactory.newCameraPosition(
                    new CameraPosition(new LatLng(latitude, longitude), 18, 30, 30)));

            aMap.clear();
            aMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)).icon(BitmapDescriptorFactory
                    .defaultMarker(BitmapDescriptorFactory.HUE_RED)));
        }

        // getBrief() is compared with equals, so this code expects a non-null brief; an empty
        // string hides both the introduction title and its box.
        if (!item.getBrief().equals("")) {
            //场地介绍
            tvInfo.setVisibility(View.VISIBLE);
            rlShopInfo.setVisibility(View.VISIBLE);
            tvShopInfo.setText(item.getBrief());
        } else {
            tvInfo.setVisibility(View.GONE);
            rlShopInfo.setVisibility(View.GONE);
        }

        //设施信息
        if (item.getCommentList() != null) {
            recyclerViewFacilities.setVisibility(View.VISIBLE);
            // Items are appended to the list the adapter already holds rather than replacing it,
            // so the adapter sees them after notifyDataSetChanged.
            mCommList.addAll(item.getComments());
            mCommAdapter.notifyDataSetChanged();
        } else {
            recyclerViewFacilities.setVisibility(View.GONE);
        }

        //服务信息
        if (!EmptyUtils.isEmpty(item.getEnvOptions())) {
            recyclerViewService.setVisibility(View.VISIBLE);
            mShopInfo.addAll(item.getEnvOptions());
            mShopInfoAdapter.notifyDataSetChanged();
        } else {
            recyclerViewService.setVisibility(View.GONE);
        }

        mContext = ExtensionBusinessActivity.this;
        //轮播图
        mParseArray = new ArrayList<>();
        mParseArray.clear();
        if (item.getMedias() != null) {
            for (int i = 0; i < item.getMedias().size(); i++) {
                mParseArray.add(item.getMedias().get(i).getUrl());
            }
        }
//        循环轮播
        final int size = mParseArray.size();
        //设置监听
        rivAdvertisement.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (size != 0) {
                    // Each newly selected page restarts the 5-second countdown, so one pending
                    // advance exists at a time and the chain keeps itself going after each
                    // automatic move.
                    if (mHandler.hasMessages(HOME_AD_RESULT)) {
                        mHandler.removeMessages(HOME_AD_RESULT);
                    }
                    mHandler.sendEmptyMessageDelayed(HOME_AD_RESULT, 5000);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 1 is dragging, which stops the timer while the user holds the pager; state
                // 0 is idle, which restarts it only if nothing is already pending.
                if (1 == state) {
                    if (mHandler.hasMessages(HOME_AD_RESULT)) {
                        mHandler.removeMessages(HOME_AD_RESULT);
                    }
                } else if (0 == state && size != 0 && !mHandler.hasMessages(HOME_AD_RESULT)) {
                    mHandler.sendEmptyMessageDelayed(HOME_AD_RESULT, 5000);
                }
            }
        });
        //定义一个很大的值
        final int allNum = 100000;//无所谓长度是多少，为了保证第一页能前后滑动
        int middle = 0;
        if (size > 0) {//这里先一定要判断大于0，因为如果数据不请求，然后直接到首页，没有数据，则出现除以0的异常了
            // The value is truncated to a multiple of size. For example, with size 3: 100000 / 3 =
            // 33333, then / 2 = 16666, then * 3 = 49998.
            middle = allNum / size / 2 * size;//这里取中间值的目的是为了保证再第一页也能前后循环滑动
        }
        BannerAdapter adapter = new BannerAdapter(mContext, mParseArray);
        rivAdvertisement.setAdapter(adapter);
        rivAdvertisement.setCurrentItem(middle);//设置成中间值

        this.indicator.setViewPager(rivAdvertisement, size);
        // This second jump, to size * 1000 (for example 3000 for three images), is where the pager
        // ends up. It is also a multiple of size, and with no images it is 0.
        rivAdvertisement.setCurrentItem(size * 1000, false);
        // This delayed message is sent even when there are no images.
        mHandler.sendEmptyMessageDelayed(HOME_AD_RESULT, 5000);

    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HOME_AD_RESULT:
                    // Advances one page with animation. That fires onPageSelected, which schedules
                    // the next advance.
                    rivAdvertisement.setCurrentItem(rivAdvertisement.getCurrentItem() + 1, true);
                    break;
            }
        }
    };

    @Override
    public void onBusinessFail(ResponseResult result) {
        ToastUtils.getInstance().showMsg(result.getMessage());
    }

    //    高德地图更改位置
    private void changeCamera(CameraUpdate update) {
        // moveCamera applies the update at once, without animation.
        aMap.moveCamera(update);
    }
}
