/*
 * Adapts Android's ServiceConnection to services bound through a BinderService. On connect it
 * casts the binder, records the service's class name and hands the typed service to the subclass's
 * onConnected. On disconnect it drops the binder and logs the stored name.
 */
package com.mividex.base.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.mividex.base.tools.LogUtils;

/**
 * ServiceConnection Base Class
 */

public abstract class ConnectedService<T extends BaseService> implements ServiceConnection {
    private BinderService<T> mBinder;
    /**
     * Kept so the disconnect log can still name the service after the binder is cleared.
     */
    private String mClassName;

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        mBinder = (BinderService) service;
        mClassName = mBinder.getService().getClass().getName();
        if (mBinder != null) {
            onConnected(mBinder.getService());
            LogUtils.i( mClassName + " bind success!");
        } else {
            LogUtils.i( mClassName + " bind  failed!");
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        if (mBinder != null)
            mBinder = null;
        LogUtils.i( mClassName + " disconnected!"  );
    }

    /**
     * Receives the bound service once the binder has been stored.
     */
    public abstract void onConnected(T service);
}
