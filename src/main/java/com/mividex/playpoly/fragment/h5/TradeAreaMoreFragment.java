/*
 * Shows the list of more trade areas for one city as an H5 page. The city id comes from the host
 * activity's intent and is 0 if absent, and the city name comes from the "current_city"
 * preference. Both go into the parameter map before the local "areaList" URL is built and loaded.
 */
package com.mividex.playpoly.fragment.h5;

import android.os.Bundle;
import android.view.View;

import com.mividex.base.tools.PreferenceUtils;
import com.mividex.playpoly.fragment.H5CommonFragment;

import java.util.Map;

/**
 * 更多商圈
 */

public class TradeAreaMoreFragment extends H5CommonFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int cityId = getActivity().getIntent().getIntExtra("city_id", 0);  //城市id
        String cityName = PreferenceUtils.getString("app_info", "current_city");

        Map<String, Object> params = getParams();
        params.put("cityName", cityName);
        params.put("cityId", cityId);


        String url = getlocalUrl("areaList", params);

        loadUrl(url);
    }
}
