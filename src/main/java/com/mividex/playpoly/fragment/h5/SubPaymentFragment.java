/*
 * Opens the web order list with OrderNav=2 already joined to the page name. The map from getParams
 * is not passed to getlocalUrl.
 */
package com.mividex.playpoly.fragment.h5;

import android.os.Bundle;
import android.view.View;

import com.mividex.playpoly.fragment.H5CommonFragment;

public class SubPaymentFragment extends H5CommonFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getParams();
        String url = getlocalUrl("orderList&OrderNav=2");
        loadUrl(url);
    }
}
