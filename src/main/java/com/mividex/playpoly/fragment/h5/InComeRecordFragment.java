/*
 * Opens the web commission list for the wallet whose id is passed as myWalletId in the launching
 * intent.
 */
package com.mividex.playpoly.fragment.h5;

import android.os.Bundle;
import android.view.View;

import com.mividex.playpoly.fragment.H5CommonFragment;

import java.util.Map;

/**
 * 收入记录
 */

public class InComeRecordFragment extends H5CommonFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An absent myWalletId extra yields 0, which is still put in the map and sent to the page.
        int myWalletId = getActivity().getIntent().getIntExtra("myWalletId", 0);
        Map<String, Object> map = getParams();
        map.put("myWalletId", myWalletId);
        String url = getlocalUrl("commissionList", map);
        loadUrl(url);
    }

}
