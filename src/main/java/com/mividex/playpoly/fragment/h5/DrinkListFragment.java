/*
 * Opens the web drink list for the merchant whose id came in the launching intent.
 */
package com.mividex.playpoly.fragment.h5;

import android.os.Bundle;
import android.view.View;

import com.mividex.playpoly.fragment.H5CommonFragment;

import java.util.Map;

/**
 * 酒水列表
 */

public class DrinkListFragment extends H5CommonFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int merchantId = getActivity().getIntent().getIntExtra("merchant_id", 0);
        Map<String, Object> parmas = getParams();
        // The page takes the merchant id under the key id, not merchantId, and an absent extra
        // sends 0.
        parmas.put("id",merchantId);
        String url = getlocalUrl("drinkList",parmas);
        loadUrl(url);
    }

}
