/*
 * Opens the web order comment page for the order id carried in the launching intent.
 */
package com.mividex.playpoly.fragment.h5;

import android.os.Bundle;
import android.view.View;

import com.mividex.playpoly.fragment.H5CommonFragment;

import java.util.Map;

public class OrderCommentFragment extends H5CommonFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // An absent order_id extra yields 0, which is sent as orderId.
        int orderId = getActivity().getIntent().getIntExtra("order_id", 0);
        Map<String, Object> params = getParams();
        params.put("orderId", orderId);

        String url = getlocalUrl("orderComment", params);
        loadUrl(url);
    }

}
