/*
 * Shows a city picker. At start it shows the saved current city and asks CitiesPresenter for the
 * city list, which comes back through onSuccess or onFailed. The grouped response is flattened
 * into one list for the adapter. Picking a city saves its name and code under "app_info" and
 * closes with RESULT_OK. The locate button first asks for fine-location permission and then runs
 * LocationHelper, whose success callback also closes with RESULT_OK.
 */
package com.mividex.playpoly.activity.natives;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.adapter.widgets.interfaces.RecyclerLoadListener;
import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.tools.JsonUtils;
import com.mividex.base.tools.PermissionUtils;
import com.mividex.base.tools.PreferenceUtils;
import com.mividex.frame.base.CommonActivity;
import com.mividex.frame.mvp.view.IBaseView;
import com.mividex.frame.widgets.views.LoadDataView;
import com.mividex.frame.widgets.views.Titlebar;
import com.mividex.playpoly.R;
import com.mividex.playpoly.adapter.TradeAreaCityAdapter;
import com.mividex.playpoly.bean.entities.ItemCity;
import com.mividex.playpoly.bean.results.CitiesResult;
import com.mividex.playpoly.common.LocationCallback;
import com.mividex.playpoly.common.LocationHelper;
import com.mividex.playpoly.mvp.presenter.CitiesPresenter;

import java.util.ArrayList;
import java.util.List;

public class CitiesActivity extends CommonActivity implements IBaseView, RecyclerLoadListener, LocationCallback {
    private TextView tvCurrentCity;
    private Button btnLocation;
    private RecyclerView rvCity;

    private List<ItemCity> mCities;
    private TradeAreaCityAdapter mCityAdapter;

    private CitiesPresenter mPresenter;

    @Override
    public int putContentView() {
        return R.layout.activity_cities;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // tbTitlebar is not declared in this class; it is assigned here from the layout.
        tbTitlebar = findViewById(R.id.activity_citys_titlebar);
        tvCurrentCity = findViewById(R.id.activity_cities_current_location);
        btnLocation = findViewById(R.id.activity_cities_auto_location);
        rvCity = findViewById(R.id.activity_cities_list);
        rvCity.setLayoutManager(new LinearLayoutManager(this));
        // initData sets the adapter and starts the request, so rvCity must already have its layout
        // manager.
        initViewStatus();
        initData();
    }

    @Override
    public void onSuccess(String dataJsonStr) {
        // The result is added to mCities, the same list the adapter was built with, so
        // notifyDataSetChanged is enough to show the new rows.
        List<CitiesResult> tempList = JsonUtils.fromJsonList(dataJsonStr, CitiesResult.class);
        if (EmptyUtils.isEmpty(tempList)) {
            mCityAdapter.setEmptyView(new LoadDataView(this, true));
        } else {
            mCities.addAll(constructedCityData(tempList));
            mCityAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailed(ResponseResult result) {
        // On failure the list shows an error view ("load failed, try again later"); a reload from
        // it calls onReLoadData.
        mCityAdapter.setEmptyView(new LoadDataView(this, "加载出错，稍后再试", true));
    }

    /**
     * 显示当前城市，未保存时显示广州市
     */
    private void initViewStatus() {
        // Falls back to Guangzhou when no city has been saved yet.
        String city = PreferenceUtils.getString("app_info", "current_city");
        if (EmptyUtils.isEmpty(city)) city = "广州市";
        tvCurrentCity.setText(city);
    }

    /**
     * 初始化adapter
     */
    private void initData() {
        mCities = new ArrayList<ItemCity>();
        mPresenter = new CitiesPresenter(this);
        mCityAdapter = new TradeAreaCityAdapter(R.layout.item_activity_cities, mCities);
        rvCity.setAdapter(mCityAdapter);
        mPresenter.onGetCities();
        mCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ItemCity>() {
            @Override
            public void onItemClick(BaseQuickAdapter<ItemCity, ? extends BaseViewHolder> adapter, View view, int position) {
                ItemCity city = adapter.getItem(position);
                // Clicks on items whose id is 0 do nothing, so the screen stays open.
                if (city.getId() != 0) {
                    PreferenceUtils.putString("app_info", "current_city", city.getName());
                    PreferenceUtils.putString("app_info", "current_city_code", city.getCode());
                    // Saved coordinates are overwritten with "0" every time a city is picked by
                    // hand.
                    PreferenceUtils.putString("app_info", "current_lon", "0");
                    PreferenceUtils.putString("app_info", "current_lat", "0");
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    /**
     * 定位首先申请定位权限
     */
    public void onStartLocation(View view) {
        // Location itself only starts in onPermissionSuccess, once the permission is granted.
        applyPermission(PermissionUtils.PERMISSION_CODE_ACCESS_FINE_LOCATION);
    }

    @Override
    public void onPermissionSuccess(int permissionCode) {
        switch (permissionCode) {
            case PermissionUtils.PERMISSION_CODE_ACCESS_FINE_LOCATION:
                // This activity is passed as the callback, so a fix arrives in onLocationSuccess.
                LocationHelper locationHelper = new LocationHelper(this, true, null);
                locationHelper.onStartLocation();
                break;
        }
    }

    /**
     * 本地中构造一个全部城市的head作为数据集
     */
    private List<ItemCity> constructedCityData(List<CitiesResult> list) {
        List<ItemCity> tempList = new ArrayList<>();
        if (!EmptyUtils.isEmpty(list)) {
            tempList.add(new ItemCity("全部城市"));
            for (CitiesResult city : list) {
                String name = city.getFirstChar();
                tempList.add(new ItemCity(name));
                tempList.addAll(city.getCities());
            }
        }
        return tempList;
    }

    @Override
    public void onReLoadData() {
        // Sends the same request again; the result comes back through onSuccess or onFailed.
        mPresenter.onGetCities();
    }

    @Override
    public void onLocationSuccess(AMapLocation location) {
        // The location result is not read here; the screen just closes with RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

}
