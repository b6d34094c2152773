/*
 * Opens the web reward page for the seller whose employeeId came from a scanned plain QR code.
 */
package com.mividex.playpoly.fragment.h5;

import android.os.Bundle;
import android.view.View;

import com.mividex.playpoly.fragment.H5CommonFragment;

import java.util.Map;

/**
 * 扫描普通二维码结果
 */

public class ScanQrFragment extends H5CommonFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String sellerId = getActivity().getIntent().getStringExtra("employeeId");
        Map<String, Object> params = getParams();
        // The page expects the key sellerID, and an absent extra leaves the value null.
        params.put("sellerID", sellerId);
        String url = getlocalUrl("reward", params);
        loadUrl(url);
    }
}
