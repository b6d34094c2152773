/*
 * Serves the H5 QR-scanning page by giving the H5Activity base a fresh ScanQrFragment on every
 * getH5Fragment call.
 */
package com.mividex.playpoly.activity.natives;

import com.mividex.base.fragment.BaseFragment;
import com.mividex.frame.base.H5Activity;
import com.mividex.playpoly.fragment.h5.ScanQrFragment;

/**
 * H5 扫描二维码页面
 */
public class ScanQrActivity extends H5Activity {

    @Override
    public BaseFragment getH5Fragment() {
        return new ScanQrFragment();
    }
}
