/*
 * Opens the "storeList" web page filtered by up to three optional intent extras. Each filter is
 * added only when the caller supplied it, so an intent without extras loads the list with just the
 * base parameters.
 */
package com.mividex.playpoly.fragment.h5;

import android.os.Bundle;
import android.view.View;

import com.mividex.base.tools.EmptyUtils;
import com.mividex.playpoly.fragment.H5CommonFragment;

import java.util.Map;

/**
 * 商家列表
 */
public class MerchantListFragment extends H5CommonFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int id = getActivity().getIntent().getIntExtra("trade_area_id", 0);
        String storeName = getActivity().getIntent().getStringExtra("store_name");
        // The "store_type" extra is sent under the key "tradeCode".
        String tradeCode = getActivity().getIntent().getStringExtra("store_type");

        Map<String, Object> params = getParams();
        if(!EmptyUtils.isEmpty(storeName)){
            params.put("storeName", storeName);
        }
        if(!EmptyUtils.isEmpty(tradeCode)){
            params.put("tradeCode", tradeCode);
        }
        // The default of 0, or any non-positive id, is left out rather than sent.
        if(id > 0){
            params.put("id", id);
        }

        String url = getlocalUrl("storeList", params);
        loadUrl(url);
    }
}
