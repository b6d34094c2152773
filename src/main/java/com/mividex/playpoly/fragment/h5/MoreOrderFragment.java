/*
 * Opens the web page of further orders for the order id passed in the launching intent.
 */
package com.mividex.playpoly.fragment.h5;

import android.os.Bundle;
import android.view.View;

import com.mividex.playpoly.fragment.H5CommonFragment;

import java.util.Map;

public class MoreOrderFragment extends H5CommonFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An absent order_id extra yields 0, which is still sent to the page as orderId.
        int orderId = getActivity().getIntent().getIntExtra("order_id", 0);
        Map<String, Object> params = getParams();
        params.put("orderId", orderId);
        String url = getlocalUrl("moreOrder", params);
        loadUrl(url);
    }

}
