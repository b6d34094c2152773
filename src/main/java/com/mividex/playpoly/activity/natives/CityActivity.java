/*
 * Lets the user pick a city from a list grouped by first letter, or take the city found by device
 * location. The presenter's JSON arrives in onSuccess and fills shared lists: mCities as the flat
 * rows for the adapter and clicks, mCitiesResult as the ordered letter groups for position math,
 * and cityMap for lookup by code. The letter bar jumps to a group, and scrolling posts the current
 * letter on the event bus. A choice is saved under old_city_code in app_info preferences, and the
 * activity ends with RESULT_OK.
 */
package com.mividex.playpoly.activity.natives;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.mividex.base.adapter.widgets.interfaces.RecyclerLoadListener;
import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.image.ImageLoader;
import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.tools.JsonUtils;
import com.mividex.base.tools.NetUtil;
import com.mividex.base.tools.NetworkUtils;
import com.mividex.base.tools.PermissionUtils;
import com.mividex.base.tools.PreferenceUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.base.CommonActivity;
import com.mividex.frame.mvp.view.IBaseView;
import com.mividex.playpoly.R;
import com.mividex.playpoly.adapter.CityCharAdpater;
import com.mividex.playpoly.bean.entities.ItemCity;
import com.mividex.playpoly.bean.entities.ItemCityLocation;
import com.mividex.playpoly.bean.results.CitiesResult;
import com.mividex.playpoly.common.LocationCallback;
import com.mividex.playpoly.common.LocationHelper;
import com.mividex.playpoly.evnet.ScrollEvent;
import com.mividex.playpoly.mvp.presenter.CitiesPresenter;
import com.mividex.playpoly.widget.CityCharView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择城市
 */
public class CityActivity extends CommonActivity implements IBaseView, RecyclerLoadListener, LocationCallback, View.OnClickListener {

    private ImageButton ibBack;
    private TextView tvCityName;
    private RelativeLayout rlNetwork;
    private TextView tvReconnect;
    private AVLoadingIndicatorView loading;
    private TextView tvRecapture;
    private RoundedImageView mCityPicture;
    private TextView tvNameChain;
    private ListView listView;
    private LinearLayout titleLayout;
    private CityCharView cityCharView;
    private LayoutInflater inflater;
    private CityCharAdpater mAdpater;
    private CitiesPresenter mPresenter;
    /**
     * Code of the city shown in the header and saved when its picture is tapped. It starts from
     * the initial location's code and is then updated by showLocationCity and by list picks.
     */
    private String currentCode;
    private int key=R.string.app_name;
    List<ItemCity> mCities=new ArrayList<> ();
    List<CitiesResult> mCitiesResult=new ArrayList<> ();
    /**
     * Code-to-city lookup. LinkedHashMap keeps cities in the order they were inserted.
     */
    Map<String,ItemCity> cityMap=new LinkedHashMap<> ();
    List<String> letterList=new ArrayList<> ();

    @Override
    public int putContentView() {
        return R.layout.activity_city_name;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ibBack = findViewById(R.id.iv_back);
        tvCityName = findViewById(R.id.tv_city_name);
        cityCharView = findViewById(R.id.city_char_view);
        listView = findViewById(R.id.rl_layout_city_listView);
        listView.setScrollingCacheEnabled(true);
        inflater = LayoutInflater.from(this);
        titleLayout = (LinearLayout) inflater.inflate(R.layout.item_city_name, null);
        tvRecapture = titleLayout.findViewById(R.id.tv_recapture);
        mCityPicture = titleLayout.findViewById(R.id.riv_city_picture);
        tvNameChain = titleLayout.findViewById(R.id.tv_name_chain);
        rlNetwork = findViewById(R.id.rl_layout_network);
        tvReconnect = findViewById(R.id.tv_reconnect);
        loading = findViewById(R.id.loading);
        // Sets the no-network banner at once. loadData, called from init, checks the network again
        // through a different helper.
        boolean netConnect = isNetConnect();
        if (netConnect) {
            rlNetwork.setVisibility(View.GONE);
        } else {
            rlNetwork.setVisibility(View.VISIBLE);
        }
        init();
        setListener();
    }

    @Override
    public void onNetChange(int netState) {
        super.onNetChange(netState);
        // NETWORK_NONE means no network. Any other value hides the banner and loads the list again.
        if (netState == NetUtil.NETWORK_NONE){
            rlNetwork.setVisibility(View.VISIBLE);
        }else {
            rlNetwork.setVisibility(View.GONE);
            loadData();
        }
    }

    private void init() {
        currentCode = new ItemCityLocation().getInitCityLocation().getCode();
        mPresenter=new CitiesPresenter(this);
        loadData();
        mAdpater=new CityCharAdpater(this,mCities);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                int headViewCount = listView.getHeaderViewsCount();
                // ListView positions count the header first. With one header, a tap at position 1
                // is the first city, at index 0.
                int newPosition=position-headViewCount;
                // clicks on the header view have no city behind them
                if (newPosition < 0 || newPosition >= mCities.size()) {
                    return;
                }
                ItemCity icity = mCities.get(newPosition);
                // Rows whose id is 0 are not selectable and leave the screen open.
                if (icity.getId()!=0){
                    currentCode=icity.getCode();
                    PreferenceUtils.putString("app_info","old_city_code",currentCode);
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
        // The header is added before setAdapter, an order older ListView versions require.
        listView.addHeaderView(titleLayout);
        listView.setAdapter(mAdpater);
    }

    private void loadData(){
        // Without a network no request is made, and the banner stays until onNetChange or the
        // reconnect button tries again.
        if (NetworkUtils.getInstance().isNetworkAvailable()) {
            rlNetwork.setVisibility(View.GONE);
            mPresenter.onGetCities();
        } else {
            rlNetwork.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void showPageViews() {
        mAdpater.notifyDataSetChanged();
        // Both methods read currentCode, and showLocationCity may replace it with the code of the
        // city it shows.
        showSelectCity(currentCode);
        showLocationCity(currentCode);
    }

    private void showSelectCity(String cityCode) {
        ItemCity city = cityMap.get(cityCode);
        // A code that is unknown or not yet loaded leaves the title unchanged.
        if (city == null) {
            return;
        }
        tvCityName.setText(city.getName());
    }

    private void showLocationCity(String cityCode) {
        ItemCity city = cityMap.get(cityCode);
        if (city == null) {
            return;
        }
        // Keeps currentCode in step with the header, so tapping the picture saves the city now
        // shown.
        currentCode = city.getCode();
        tvNameChain.setText(city.getName());
        ImageLoader.loadCenterCrop(city.getPoster(), mCityPicture);
    }


    private void setListener() {
        tvReconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
                tvReconnect.setVisibility(View.GONE);
                loading.setVisibility(View.VISIBLE);
                // After 20000 ms (20 s) the spinner is swapped back for the button, whatever the
                // request's outcome. cancel ends the timer after this single run.
                final Timer time=new Timer();
                time.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        time.cancel();
                        // the timer runs off the main thread; views must be touched on the UI thread
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvReconnect.setVisibility(View.VISIBLE);
                                loading.setVisibility(View.GONE);
                            }
                        });
                    }
                },20000);
            }
        });
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvRecapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // PERMISSION_CODE_ACCESS_FINE_LOCATION is the request code; onPermissionSuccess
                // starts location only for that code.
                applyPermission(PermissionUtils.PERMISSION_CODE_ACCESS_FINE_LOCATION);
            }
        });
        mCityPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferenceUtils.putString("app_info", "old_city_code",currentCode);
                setResult(RESULT_OK);
                finish();
            }
        });
        cityCharView.setOnWordsChangeListener(new CityCharView.onWordsChangeListener() {
            @Override
            public void wordsChange(String words) {
                updateListView(words);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                String letter;
                // Walks the groups, subtracting each group's size until the row falls inside one.
                // Example: header count 1, group A with 3 cities, group B with 2, firstVisibleItem
                // 4. That gives row 3; 3 is not below 3, so row becomes 0, which is below 2, so
                // letter B is posted.
                int row = firstVisibleItem - listView.getHeaderViewsCount();
                for (int i = 0; i < mCitiesResult.size(); i++) {
                    int size = mCitiesResult.get(i).getCities().size();
                    if (row < size) {
                        letter = mCitiesResult.get(i).getFirstChar();
                        // True when the last item is on screen, sent with the letter so listeners
                        // know the list bottom is reached.
                        boolean isLast = (firstVisibleItem + visibleItemCount == totalItemCount);
                        EventBus.getDefault().post(new ScrollEvent(letter, isLast));
                        break;
                    }
                    row -= size;
                }



            }
        });
    }

    private void updateListView(String word) {
        // 行号：头部之后，前面各组的城市数之和
        int position = listView.getHeaderViewsCount();
        for (int i = 0; i < mCitiesResult.size(); i++) {
            String firstChar = mCitiesResult.get(i).getFirstChar();
            // There is no break, so if several groups share a letter, the last match is the row
            // selected. Example: header 1 and group A with 3 cities puts B at position 4.
            if (word.equals(firstChar)){
                listView.setSelection(position);
            }
            position += mCitiesResult.get(i).getCities().size();
        }
    }

    @Override
    public void onPermissionSuccess(int permissionCode) {
        //权限获取成功后获取定位
        switch (permissionCode){
            case PermissionUtils.PERMISSION_CODE_ACCESS_FINE_LOCATION:
                // The permission code was granted, so location can start. The result comes back
                // through onLocationSuccess.
                LocationHelper locationHelper = new LocationHelper(this, true, null);
                locationHelper.onStartLocation();
                break;
        }
    }

    @Override
    public void onSuccess(String dataJsonStr) {
        // Only a non-empty parse replaces the data. Otherwise the current lists are kept and still
        // redrawn.
        List<CitiesResult> cityList = JsonUtils.fromJsonList(dataJsonStr, CitiesResult.class);
        if (!EmptyUtils.isEmpty(cityList)){
            // A reload (the network back, the reload page) replaces the groups; cityMap overwrites by code.
            letterList.clear();
            mCities.clear();
            mCitiesResult.clear();
            for (CitiesResult citys : cityList) {
                letterList.add(citys.getFirstChar());
                mCities.addAll(citys.getCities());
                for (ItemCity icity:citys.getCities()) {
                    cityMap.put(icity.getCode(),icity);
                }
            }
            // The groups keep the order of the response, which must match the order of mCities for
            // the scroll and jump math to line up.
            mCitiesResult.addAll(cityList);
        }
        showPageViews();
    }

    @Override
    public void onFailed(ResponseResult result) {

    }

    @Override
    public void onReLoadData() {
        // Asks the presenter again without the network check that loadData does.
        mPresenter.onGetCities();
    }

    @Override
    public void onLocationSuccess(AMapLocation aMapLocation) {
        //设置定位到城市
        showLocationCity(aMapLocation.getCityCode());
        // The result is set but the activity stays open. The located city is saved only if its
        // picture is then tapped, and a code missing from cityMap changes nothing.
        setResult(RESULT_OK);
    }

    @Override
    public void onClick(View view) {
        // Only the item picture id is handled, and any other view id does nothing.
        switch (view.getId()){
            case R.id.riv_item_city_picture:
                ToastUtils.getInstance().showMsg("hfahfha");
                break;
        }
    }
}
