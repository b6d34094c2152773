/*
 * Opens the reserve page in Booking mode from a merchant's details, with the member id from the
 * intent joined into the page string as merchantId.
 */
package com.mividex.playpoly.fragment.h5;

import android.os.Bundle;
import android.view.View;

import com.mividex.playpoly.fragment.H5CommonFragment;

public class ReserveFragment extends H5CommonFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //商家详情页进行预约
        String memberId = getActivity().getIntent().getStringExtra("member_id");
        getParams().put("memberId", memberId);
        String url = getlocalUrl("reserve&reserveType=Booking" + "&merchantId=" + memberId);
        loadUrl(url);
    }


}
