/*
 * Lists places the user can attach, and returns the chosen one. After the location-permission
 * request, LocationHelper reports a fix to onLocationSuccess, which rebuilds the list from two
 * fixed rows: "不显示位置" with id 0000000000 and the current position with id 0000000001. It then
 * starts a nearby POI search, and onPoiSearched appends the results. The row whose id equals the
 * incoming "poi_id" is built already ticked. Tapping any row returns it as "location_info" and
 * closes the page.
 */
package com.mividex.playpoly.activity.natives;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.tools.LogUtils;
import com.mividex.base.tools.PermissionUtils;
import com.mividex.frame.base.CommonActivity;
import com.mividex.frame.widgets.views.Titlebar;
import com.mividex.playpoly.R;
import com.mividex.playpoly.adapter.LocationAdapter;
import com.mividex.playpoly.bean.entities.ItemLocation;
import com.mividex.playpoly.common.LocationCallback;
import com.mividex.playpoly.common.LocationHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @类描述： 位置选择页面
 */

public class LocationActivity extends CommonActivity implements PoiSearch.OnPoiSearchListener, LocationCallback {

    private LocationAdapter mAdapter;

    private RecyclerView rvAddressList;
    private List<ItemLocation> mLocations;
    /**
     * Id of the place chosen before. The two reserved ids stand for the fixed rows, and null ticks
     * no row.
     */
    private String mPoiId;

    @Override
    public int putContentView() {
        // If PERMISSION_CODE_ACCESS_FINE_LOCATION is refused, onCancel closes the page.
        applyPermission(PermissionUtils.PERMISSION_CODE_ACCESS_FINE_LOCATION);
        Bundle bundle = getIntentBundle();
        if (bundle != null) {
            mPoiId = bundle.getString("poi_id");
        }
        return R.layout.activity_location;
    }

    @Override
    public void onCancel(int permissionCode) {
        super.onCancel(permissionCode);
        finish();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tbTitlebar = findViewById(R.id.activity_location_titlebar);
        rvAddressList = findViewById(R.id.activity_location_list);
        rvAddressList.setLayoutManager(new LinearLayoutManager(this));
        initData();
        setListener();
    }

    private void initData() {
        mLocations = new ArrayList<>();
        mAdapter = new LocationAdapter(R.layout.item_activity_location, mLocations);
        rvAddressList.setAdapter(mAdapter);
        // Results arrive through this activity's LocationCallback methods. Only onLocationSuccess
        // adds rows.
        LocationHelper locationHelper = new LocationHelper(this, true, this);
        locationHelper.onStartLocation();
    }

    private void setListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ItemLocation>() {
            @Override
            public void onItemClick(BaseQuickAdapter<ItemLocation, ? extends BaseViewHolder> adapter, View view, int position) {
                ItemLocation item = mLocations.get(position);
                boolean ischeck = item.isChecked();
                Intent intent = new Intent();
                // ItemLocation must be Parcelable or Serializable for this putExtra overload to
                // accept it.
                intent.putExtra("location_info", item);
                setResult(RESULT_OK, intent);
                item.setChecked(!ischeck);
                adapter.notifyItemChanged(position);
                // The result is set before finish, so the caller receives the tapped row whatever
                // its ticked state was.
                finish();
            }
        });
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Results are appended after the two fixed rows. This callback never clears the list.
        // 搜索失败(如无网络)时没有结果, 只显示固定的两行
        List<PoiItem> poiItems = poiResult == null ? new ArrayList<PoiItem>() : poiResult.getPois();
        for (PoiItem item : poiItems) {
            LatLonPoint latLonPoint = item.getLatLonPoint();
            double lon = latLonPoint.getLongitude();
            double lat = latLonPoint.getLatitude();
            String city = item.getCityName();
            String name = item.toString();
            String address = city + item.getSnippet();
            String id = item.getPoiId();
            // Only an exact id match is ticked. With a null mPoiId no search row is ticked.
            if (id.equals(mPoiId)) {
                mLocations.add(
                        new ItemLocation(id, lon, lat, city, name, address, true)
                );
            } else {
                mLocations.add(
                        new ItemLocation(id, lon, lat, city, name, address, false)
                );
            }

            LogUtils.e("PoiId: " + item.getPoiId() +
                    "\nName:" + item.toString() +
                    "\n地址:" + item.getSnippet());
        }
        // One refresh covers both the fixed rows and the appended results.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    @Override
    public void onLocationSuccess(AMapLocation location) {
        //定位成功
        double lon = location.getLongitude();
        double lat = location.getLatitude();
        String city = location.getCity();
        String name = location.getPoiName();
        String address = location.getCity() + location.getStreet() + location.getStreetNum();
        // Each new fix restarts the list, so the two fixed rows are always at positions 0 and 1
        // before any search results.
        if (mLocations.size() > 0) {
            mLocations.clear();
        }
        // The "no location" row carries zero coordinates and empty text. It is ticked only when
        // that reserved id was passed in.
        if ("0000000000".equals(mPoiId)) {
            //默认不选中任何地址
            mLocations.add(
                    new ItemLocation("0000000000", 0, 0, "", "不显示位置", "", true)
            );
        } else {
            //取消不显示位置选择
            mLocations.add(
                    new ItemLocation("0000000000", 0, 0, "", "不显示位置", "", false)
            );
        }
        if ("0000000001".equals(mPoiId)) {
            mLocations.add(
                    new ItemLocation("0000000001", lon, lat, city, name, address, true)
            );
        } else {
            mLocations.add(
                    new ItemLocation("0000000001", lon, lat, city, name, address, false)
            );
        }
        String keyWord = location.getStreet();
        // LatLonPoint takes latitude first. The street name is the keyword, and the city code
        // narrows the query.
        doSearchQuery(keyWord, new LatLonPoint(location.getLatitude(), location.getLongitude()), location.getCityCode());
        LogUtils.e(location.toStr());
    }


    protected void doSearchQuery(String keyWord, LatLonPoint lp, String cityCode) {
        // The type codes are a fixed set joined by "|". A page size of 30 on page 0 means at most
        // 30 results per search, so at most 32 rows in all.
        PoiSearch.Query query = new PoiSearch.Query(keyWord, "080304|080302|050000|060101|060102|060400|070000|080100|100000|090000|110203|120100|120200|120201|120202|130000|140000|160100|170000", cityCode);
        query.setPageSize(30);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);// 设置查第一页

        // A null point skips the search and leaves only the fixed rows. Here the point always
        // comes from onLocationSuccess.
        if (lp != null) {
            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            // 设置搜索区域为以lp点为圆心，其周围5000米范围
            poiSearch.setBound(new PoiSearch.SearchBound(lp, 5000, true));
            poiSearch.searchPOIAsyn();// 异步搜索
        }
    }

}
