/*
 * Opens the menu page in Scan mode for one seat. It sends the merchant, the seat code and the
 * amount still missing toward the minimum spend, all read from the launching intent.
 */
package com.mividex.playpoly.fragment.h5;

import android.os.Bundle;
import android.view.View;

import com.mividex.playpoly.fragment.H5CommonFragment;

import java.util.Map;

public class SeatInfoFragment extends H5CommonFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // merchant_id is read as a long, so it must be stored as a long extra. With an int extra
        // the lookup falls back to 0.
        long merchantId = getActivity().getIntent().getLongExtra("merchant_id", 0);
        String seatCode = getActivity().getIntent().getStringExtra("seat_code");
        int lackOfMinConsumption = getActivity().getIntent().
                getIntExtra("lackOfMinConsumption", 0);

        Map<String, Object> params = getParams();
        params.put("merchantId", merchantId);
        params.put("seatCode", seatCode);
        // The intent's lackOfMinConsumption is sent to the page under the name needMinConsumption.
        params.put("needMinConsumption", lackOfMinConsumption);

        String url = getlocalUrl("menu&reserveType=Scan", params);
        loadUrl(url);
    }

}
