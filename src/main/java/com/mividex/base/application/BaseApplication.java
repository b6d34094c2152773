/*
 * Base application that performs its setup in onCreate: it records the static instance, registers
 * the activity lifecycle tracker and a connectivity-change receiver, and then calls the subclass's
 * initApp. All of this, including super.onCreate, is skipped when isInitSuccess reports that an
 * instance already exists and the current process is not the package's main process. The process
 * name is found by matching the current pid against ActivityManager's list of running app
 * processes.
 */
package com.mividex.base.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.mividex.base.service.NetWorkChangReceiver;
import com.mividex.base.tools.LogUtils;

import java.util.Iterator;
import java.util.List;

/**
 *  当前应用的 application  继承 MultiDexApplication 使支持方法超过 64k
 */
public abstract class BaseApplication extends MultiDexApplication{

    public static Application instance;



    private String mClassName;

    /**
     * 子类继承的统一初始化方法
     */
    public abstract void initApp();

    public static Application getInstance(){
        return instance;
    }

    private ActivityLifecycle mActivityLifecycle;

    @Override
    public void onCreate() {
        // instance is passed as the context. While it is still null, isInitSuccess returns false
        // without using it, so the first onCreate in a process always runs the setup.
        if(!isInitSuccess(instance)){
            instance = this;
            mClassName = this.getClass().getSimpleName();
            mActivityLifecycle = new ActivityLifecycle();
            super.onCreate();

            // onTerminate unregisters this same object, so mActivityLifecycle must keep referring
            // to the callback registered here.
            registerActivityLifecycleCallbacks(mActivityLifecycle);
            // 网络变化通知当前页面（7.0起该广播只发给代码中注册的接收者）
            registerReceiver(new NetWorkChangReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            // 子类继承初始化方法
            initApp();

            LogUtils.i("--- ---- --- --- "+mClassName+" is created! --- ---- --- --- ");
        }
    }

    @Override
    public void onTerminate() {
        unregisterActivityLifecycleCallbacks(mActivityLifecycle);
        super.onTerminate();
    }

    /**
     * Returns true only when instance is set and the current process name is either unknown or
     * differs from the package name, compared ignoring case. A null name from getProcessName is
     * treated the same as a secondary process.
     */
    public boolean isInitSuccess(Context context) {
        boolean isInit = false;
        if(instance != null ){
            int pid = android.os.Process.myPid();
            String processAppName = getProcessName(pid,context);
            // 当前进程不是应用主进程
            if(processAppName == null || !processAppName.equalsIgnoreCase(context.getPackageName())
                    ){
                isInit = true;
            }
        }
        return isInit;
    }

    /**
     * Walks the running app processes, returns the name of the first one whose pid matches, and
     * returns null if none matches.
     */
    private String getProcessName(int pid, Context context) {
        String processName = null;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List processes = am.getRunningAppProcesses();
        Iterator i = processes.iterator();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            try {
                if (info.pid == pid) {
                    processName = info.processName;
                    LogUtils.e("App name "+processName);
                    return processName;
                }
            } catch (Exception e) {
                LogUtils.e(Log.getStackTraceString(e));
            }
        }
        return processName;
    }
}
