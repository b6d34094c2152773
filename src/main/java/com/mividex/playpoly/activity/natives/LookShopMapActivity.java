/*
 * Shows one location on a 2D map with a red marker and offers to open that spot in an installed
 * navigation app. The coordinates and address name come as string intent extras and are parsed in
 * init before the camera moves. The activity passes its lifecycle calls on to the MapView. The
 * more button builds a bottom menu of the map apps found on the device, and a chosen entry
 * launches that app through a URI intent.
 */
package com.mividex.playpoly.activity.natives;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.widgets.views.BottomDialog;
import com.mividex.playpoly.R;
import com.mividex.playpoly.adapter.BottomMenuAdapter;
import com.mividex.playpoly.bean.entities.ItemMenu;

import java.util.ArrayList;
import java.util.List;

public class LookShopMapActivity  extends Activity implements View.OnClickListener {

    /**
     * These fields are assigned directly by findViewById in onCreate and init.
     */
    @BindView(R.id.iv_map_bg)
    MapView mapView;
    @BindView(R.id.ib_back)
    ImageButton ibBack;

    /**
     * Text from the intent. It is parsed into lat and lon in init.
     */
    private String latitude;
    private String longitude;
    private AMap aMap;
    @BindView(R.id.iv_more_select_map)
    ImageView image;
    private String memberName;
    private double lat;
    private double lon;
    private BottomMenuAdapter mMenuAdapter;
    private BottomDialog mDialog;

    private String addressName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_look_map);

        // MapView.onCreate has to receive the saved state before getMap is used in init.
        mapView = findViewById(R.id.iv_map_bg);
        //创建时需要调用
        mapView.onCreate(savedInstanceState);
        //获取
        memberName = getIntent().getStringExtra("member_name");
        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");
        // The extra key is "addres", spelled as written.
        addressName= getIntent().getStringExtra("addres");
        init();
    }

    private void init() {
        if (aMap == null) aMap = mapView.getMap();
        ibBack = findViewById(R.id.ib_back);
        ibBack.setOnClickListener(this);
        image = findViewById(R.id.iv_more_select_map);
        image.setOnClickListener(this);
        // Both extras must hold decimal text. A missing value makes parseDouble throw.
        lat = Double.parseDouble(latitude);
        lon = Double.parseDouble(longitude);
        changeCamera(
                //目标位置，缩放级别，目标可视区域的倾斜度，可视区域指向的方向(顺时针方向,与正北方向的夹角)
                CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(lat, lon), 18f, 30, 30))
        );
        // The map is cleared first, so only this single marker is shown.
        aMap.clear();
        aMap.addMarker(new MarkerOptions().position(new LatLng(lat, lon)).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map's onResume, onPause, onSaveInstanceState and onDestroy have to follow the
        // activity's, so the map view keeps its state and frees its resources.
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    private void changeCamera(CameraUpdate update) {
        aMap.moveCamera(update);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ib_back:
                finish();
                break;
            case R.id.iv_more_select_map:
                getMoreMapMune();
                break;
        }
    }

    private void getMoreMapMune() {
        Resources resources = getResources();
        // The dialog is built once and reused. After a choice it is set to null, so the next tap
        // checks the installed apps again.
        if (mDialog == null) {
            List<ItemMenu> menus = addMenuItem(resources);
            // A single entry means only "取消" was added, so no supported map app is installed.
            if (menus.size() == 1) {
                ToastUtils.getInstance().showMsg("请安装（百度、高德、腾讯）地图软件，再选择导航");
                return;
            }

            mMenuAdapter = new BottomMenuAdapter(R.layout.item_bottom_menu, menus);
            mDialog = new BottomDialog(this, mMenuAdapter);
            mMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ItemMenu>() {
                @Override
                public void onItemClick(BaseQuickAdapter<ItemMenu, ? extends BaseViewHolder> adapter, View view, int position) {
                    // Code 0 is cancel, and 1 to 3 select an app. Only positive codes navigate.
                    int type = adapter.getItem(position).getCode();
                    if (type > 0) {
                        navigation(type, lat, lon, addressName);
                    }
                    mDialog.dismiss();
                    mDialog = null;
                }
            });
        }
        mDialog.show();
    }

    /**
     * 添加Menu
     */
    private List<ItemMenu> addMenuItem(Resources resources) {
        List<ItemMenu> menus = new ArrayList<>();
        // Each supported app adds its entry only if its package is found.
        if (isPackageInstalled(this, "com.baidu.BaiduMap")) {
            menus.add(new ItemMenu(1, "百度地图", resources.getColor(R.color.colorFont_2), R.color.white));
        }

        if (isPackageInstalled(this, "com.autonavi.minimap")) {
            menus.add(new ItemMenu(2, "高德地图", resources.getColor(R.color.colorFont_2), R.color.white));
        }

        if (isPackageInstalled(this, "com.tencent.map")) {
            menus.add(new ItemMenu(3, "腾讯地图", resources.getColor(R.color.colorFont_2), R.color.white));
        }

        //取消
        menus.add(new ItemMenu(0, "取消", resources.getColor(R.color.colorFont_2), R.color.white));
        return menus;
    }

    /**
     * 导航
     *
     * @param type      导航方式
     * @param latitude  纬度
     * @param longitude 经度
     * @param name      地址名称
     */
    private void navigation(int type, double latitude, double longitude, String name) {
        Intent naviIntent = null;
        // Encoded once, then used in all three URIs.
        name = Uri.encode(name);
        switch (type) {
            case 1: //百度地图
                // Baidu takes "lat,lon" here. The name is appended to each URI in encoded form.
                naviIntent = new Intent("android.intent.action.VIEW", Uri.parse("baidumap://map/geocoder?location=" + latitude + "," + longitude + "&address=" + name));
                break;
            case 2: //高德地图
                // Only the destination is filled in. The start coordinates are empty and the start
                // name is "我的位置".
                naviIntent = new Intent("android.intent.action.VIEW", Uri.parse("androidamap://route?sourceApplication=appName&slat=&slon=&sname=我的位置&dlat=" + latitude + "&dlon=" + longitude + "&dname=" + name + "&dev=0&t=2"));
                break;
            case 3: //腾讯地图
                // Drive route to tocoord, written as "lat,lon", with an empty start.
                naviIntent = new Intent("android.intent.action.VIEW", Uri.parse("qqmap://map/routeplan?type=drive&from=&fromcoord=&to=" + name + "&tocoord=" + latitude + "," + longitude + "&policy=0&referer=appName"));
                break;
        }
        // Reached only with codes 1 to 3 from the menu, so the intent is always set here.
        startActivity(naviIntent);
    }

    /**
     * 检查手机上是否安装了指定的软件
     *
     * @param packagename ：应用包名
     */
    private boolean isPackageInstalled(Context context, String packagename) {
        boolean result = false;
        PackageInfo packageInfo = null;
        try {
            // A missing package throws NameNotFoundException, which leaves result false. Because
            // the finally block returns, any exception ends in false.
            packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
            if (packageInfo != null) {
                result = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            result = false;
            e.printStackTrace();
        } finally {
            return result;
        }
    }
}
