/*
 * Loads the "pushMsg" web page with no extra parameters once the base fragment has created its
 * view.
 */
package com.mividex.playpoly.fragment.h5;

import android.os.Bundle;
import android.view.View;

import com.mividex.playpoly.fragment.H5CommonFragment;

/**
 * 我的消息
 */
public class MineMsgFragment extends H5CommonFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String url = getlocalUrl("pushMsg");
        loadUrl(url);
    }
}
