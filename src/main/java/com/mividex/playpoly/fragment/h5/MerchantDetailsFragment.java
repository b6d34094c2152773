/*
 * Opens the "storeMessage" web page, adding the store id from the intent's "merchant_id" extra to
 * the base parameters.
 */
package com.mividex.playpoly.fragment.h5;

import android.os.Bundle;
import android.view.View;

import com.mividex.playpoly.fragment.H5CommonFragment;

import java.util.Map;

/**
 * 商家详情
 */
public class MerchantDetailsFragment extends H5CommonFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A missing extra gives 0, and that 0 is still sent as "storeid".
        int id = getActivity().getIntent().getIntExtra("merchant_id", 0);

        Map<String, Object> params = getParams();
        params.put("storeid", id);

        String url = getlocalUrl("storeMessage", params);
        loadUrl(url);
    }
}
