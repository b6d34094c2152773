/*
 * Opens the mildReserve page in BookingShare mode for the merchant named in the launching intent.
 */
package com.mividex.playpoly.fragment.h5;

import android.os.Bundle;
import android.view.View;

import com.mividex.playpoly.fragment.H5CommonFragment;

import java.util.Map;

/**
 * 浅分享
 */

public class ShallowPromotionFragment extends H5CommonFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing merchant_id extra yields 0, which is still sent to the page as merchantId.
        int merchantId = getActivity().getIntent().getIntExtra("merchant_id", 0);
        Map<String, Object> map = getParams();
        map.put("merchantId", merchantId);
        // The mode travels in the page string, while merchantId travels in the map.
        String url = getlocalUrl("mildReserve&mildReserveType=BookingShare", map);
        loadUrl(url);
    }

}
