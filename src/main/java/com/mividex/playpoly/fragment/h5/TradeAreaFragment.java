/*
 * Shows a trade area's store list as an H5 page. Once the base view exists, it reads the city and
 * trade-area ids and the area name from the host activity's intent. It adds them to the parameter
 * map from getParams and loads the local "storeList" URL built from that map.
 */
package com.mividex.playpoly.fragment.h5;

import android.os.Bundle;
import android.view.View;

import com.mividex.playpoly.fragment.H5CommonFragment;

import java.util.Map;

/**
 * 商圈
 */

public class TradeAreaFragment extends H5CommonFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String cityName = getActivity().getIntent().getStringExtra("city_name");//当前城市名
        int cityId = getActivity().getIntent().getIntExtra("city_id", 0);//当前城市id
        String name = getActivity().getIntent().getStringExtra("trade_area_name");//商圈名称
        // A missing id extra defaults to 0, and that 0 is still sent as cityId or areaId.
        int id = getActivity().getIntent().getIntExtra("trade_area_id", 0);//商圈id

        Map<String, Object> params = getParams();
        params.put("cityId", cityId);//城市id
        params.put("areaId", id);//商圈id
        params.put("areaName", name);//商圈名称

        String url = getlocalUrl("storeList", params);

        loadUrl(url);
    }
}
