/*
 * Opens the web order list with OrderNav=3 already joined to the page name, so no parameter map is
 * passed.
 */
package com.mividex.playpoly.fragment.h5;

import android.os.Bundle;
import android.view.View;

import com.mividex.playpoly.fragment.H5CommonFragment;

public class ConsumedFragment extends H5CommonFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String url = getlocalUrl("orderList&OrderNav=3");
        loadUrl(url);
    }
}
