/*
 * Shows a merchant's user reviews as an H5 page. It passes the intent's "member_id" string as
 * merchantId in the parameter map and then loads the local "appraiseList" URL built from it.
 */
package com.mividex.playpoly.fragment.h5;

import android.os.Bundle;
import android.view.View;

import com.mividex.playpoly.fragment.H5CommonFragment;

import java.util.Map;

/**
 * 用户评价
 */

public class UserEvaluationFragment extends H5CommonFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String merchantId = getActivity().getIntent().getStringExtra("member_id");

        Map<String, Object> params = getParams();
        params.put("merchantId", merchantId);

        String url = getlocalUrl("appraiseList", params);
        loadUrl(url);
    }
}
