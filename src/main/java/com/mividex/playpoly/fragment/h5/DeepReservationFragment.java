/*
 * Opens the web reserve page in BookingFor mode for the merchant named in the launching intent.
 */
package com.mividex.playpoly.fragment.h5;

import android.os.Bundle;
import android.view.View;

import com.mividex.playpoly.fragment.H5CommonFragment;

import java.util.Map;

/**
 * 深度预约
 */

public class DeepReservationFragment extends H5CommonFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing merchant_id extra yields 0, which is still sent to the page as merchantId.
        int merchantId = getActivity().getIntent().getIntExtra("merchant_id", 0);
        Map<String, Object> map = getParams();
        map.put("merchantId", merchantId);
        // reserveType travels in the page string, while merchantId travels in the map.
        String url = getlocalUrl("reserve&reserveType=BookingFor", map);
        loadUrl(url);
    }

}
