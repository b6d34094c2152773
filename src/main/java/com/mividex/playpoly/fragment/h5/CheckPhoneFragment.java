/*
 * Loads the checkPhone web page as soon as the view exists, and passes no extra parameters to
 * getlocalUrl.
 */
package com.mividex.playpoly.fragment.h5;

import android.os.Bundle;
import android.view.View;

import com.mividex.playpoly.fragment.H5CommonFragment;

public class CheckPhoneFragment extends H5CommonFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        String url = getlocalUrl("checkPhone");
        loadUrl(url);
    }

}
