/*
 * A broadcast receiver that, on a connectivity change, reads the current network state through
 * NetUtil. It passes that state to the static listeners held by BaseActivity and BaseFragment.
 */
package com.mividex.base.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.mividex.base.activty.BaseActivity;
import com.mividex.base.fragment.BaseFragment;
import com.mividex.base.tools.NetUtil;

/**
 * 网络变化广播，把网络状态通知当前的页面
 */
public class NetWorkChangReceiver extends BroadcastReceiver {

    /**
     * 网络状态变化监听：-1 无网络，0 移动网络，1 无线网络
     */
    public interface NetEvevt {
        /**
         * netState is one of NetUtil's constants: NETWORK_NONE, NETWORK_MOBILE or NETWORK_WIFI.
         */
        void onNetChange(int netState);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            int netState = NetUtil.getNetWorkState(context);
            // Each static listener is called only when it is set, so either one, both or neither
            // may receive the event.
            if (BaseActivity.evevt != null) BaseActivity.evevt.onNetChange(netState);
            if (BaseFragment.evevt != null) BaseFragment.evevt.onNetChange(netState);
        }
    }
}
