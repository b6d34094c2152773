/*
 * Opens the same storeList page as the nearby-bar screen. Here the city id comes from the stored
 * app_info preferences as a String rather than from the intent.
 */
package com.mividex.playpoly.fragment.h5;

import android.os.Bundle;
import android.view.View;

import com.mividex.base.tools.PreferenceUtils;
import com.mividex.playpoly.fragment.H5CommonFragment;

import java.util.Map;

public class ReservationFragment extends H5CommonFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A missing preference gives whatever PreferenceUtils returns for an unset key, and that
        // value is passed to the page unchanged.
        String cityId = PreferenceUtils.getString("app_info", "city_id");
        Map<String, Object> parmas = getParams();
        parmas.put("cityId",cityId);
        String url = getlocalUrl("storeList", parmas);
        loadUrl(url);
    }

}
