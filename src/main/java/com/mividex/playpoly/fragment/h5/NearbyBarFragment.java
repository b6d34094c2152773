/*
 * Opens the web store list filtered by the city id passed in the launching intent.
 */
package com.mividex.playpoly.fragment.h5;

import android.os.Bundle;
import android.view.View;

import com.mividex.playpoly.fragment.H5CommonFragment;

import java.util.Map;

public class NearbyBarFragment extends H5CommonFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An absent city_id extra yields 0, which is still sent to the page as cityId.
        int cityId = getActivity().getIntent().getIntExtra("city_id", 0);
        Map<String, Object> params = getParams();
        params.put("cityId", cityId);

        String url = getlocalUrl("storeList", params);
        loadUrl(url);
    }

}
