/*
 * Opens the goReward page for a buyer's tip to a store. The member id goes in the map as storeid.
 */
package com.mividex.playpoly.fragment.h5;

import android.os.Bundle;
import android.view.View;

import com.mividex.playpoly.fragment.H5CommonFragment;

import java.util.Map;

public class RewardFragment extends H5CommonFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        //买家进行打赏
        String memberId = getActivity().getIntent().getStringExtra("member_id");
        // The exchange rate is joined into the page string, so an absent exchangeRate extra
        // appears there as the text null.
        String rate = getActivity().getIntent().getStringExtra("exchangeRate");
        Map<String, Object> parmas = getParams();
        parmas.put("storeid",memberId);
        String url = getlocalUrl("goReward"+"&exchangeRate="+rate, parmas);
        loadUrl(url);
    }

}
