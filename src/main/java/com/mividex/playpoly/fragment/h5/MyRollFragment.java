/*
 * Loads the card web page with no parameters, after the base view setup in super.onViewCreated has
 * run.
 */
package com.mividex.playpoly.fragment.h5;

import android.os.Bundle;
import android.view.View;

import com.mividex.playpoly.fragment.H5CommonFragment;

public class MyRollFragment extends H5CommonFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String url = getlocalUrl("card");
        loadUrl(url);
    }

}
