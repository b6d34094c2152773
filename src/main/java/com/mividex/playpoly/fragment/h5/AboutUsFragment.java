/*
 * Shows the about-us web page. It loads the fixed address from ApiConfig rather than a page name
 * built by getlocalUrl.
 */
package com.mividex.playpoly.fragment.h5;

import android.os.Bundle;
import android.view.View;

import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.fragment.H5CommonFragment;

public class AboutUsFragment extends H5CommonFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isBound = false;
        String url = ApiConfig.ABOUT_US;
        loadUrl(url);
    }
}
