/*
 * Application-wide lifecycle callback that logs every activity transition and keeps
 * ManagerActivities in step. An activity is added under its fully qualified class name when it is
 * created, and removed by that same name when it is destroyed.
 */
package com.mividex.base.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.mividex.base.activty.ManagerActivities;
import com.mividex.base.tools.LogUtils;

/**
 * app 所有页面生命周期监听
 */
public class ActivityLifecycle implements Application.ActivityLifecycleCallbacks{
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The key is the class name, not the instance, so two live activities of the same class
        // produce the same key.
        String key = activity.getClass().getName();
        add(key, activity);
        LogUtils.i("--- ---- --- --- "+activity.getClass().getSimpleName()+" is created! --- ---- --- --- ");
    }

    @Override
    public void onActivityStarted(Activity activity) {

        LogUtils.i("--- ---- --- --- "+activity.getClass().getSimpleName()+" is start! --- ---- --- --- ");
    }

    @Override
    public void onActivityResumed(Activity activity) {

        LogUtils.i("--- ---- --- --- "+activity.getClass().getSimpleName()+" is resume! --- ---- --- --- ");
    }

    @Override
    public void onActivityPaused(Activity activity) {

        LogUtils.i("--- ---- --- --- "+activity.getClass().getSimpleName()+" is pause! --- ---- --- --- ");
    }

    @Override
    public void onActivityStopped(Activity activity) {

        LogUtils.i("--- ---- --- --- "+activity.getClass().getSimpleName()+" is stop! --- ---- --- --- ");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        LogUtils.i("--- ---- --- --- "+activity.getClass().getSimpleName()+" is save instance state! --- ---- --- --- ");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The key is rebuilt the same way as in onActivityCreated, so the removal matches the
        // entry that was added.
        String key = activity.getClass().getName();
        remove(key);
        LogUtils.i("--- ---- --- --- "+activity.getClass().getSimpleName()+" is destroy! --- ---- --- --- ");
    }



    /**
     * Delegates directly to the static ManagerActivities.add. It can also be called with any key
     * outside the lifecycle callbacks.
     */
    public void add(String key, Activity activity) {
        ManagerActivities.add(key, activity);
    }


    public void remove(String className) {
        ManagerActivities.remove(className);
    }

}
