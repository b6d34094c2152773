/*
 * Captures uncaught exceptions for the whole process. init remembers the previously installed
 * default handler, installs this object in its place and keeps the application context. After
 * that, every uncaught throwable that reaches the default handler is passed to the subclass's
 * handlerCrash, so init must run before any crash can be routed here.
 */
package com.mividex.base.crash;

import android.content.Context;

import com.mividex.base.tools.LogUtils;

/**
 * 线程异常管理基类
 */

public abstract class BaseCrash implements Thread.UncaughtExceptionHandler {

    //App上下文
    public Context mContext;
    //系统默认的UncaughtExceptionHandler
    public Thread.UncaughtExceptionHandler mDefaultCrashHandler;
    //类名
    private String mClassName;

    /**
     * 崩溃初始化
     *
     * @param context
     */
    public void init(Context context) {
        // 初始化类名
        mClassName = getClass().getSimpleName();
        // 获取系统默认的UncaughtExceptionHandler
        mDefaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler();
        // 将当前实例设为系统默认的异常处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
        // 获取Context，方便内部使用
        mContext = context.getApplicationContext();
        //打印日志
        LogUtils.i("----- ---- --- --- " + mClassName + " initApp success! --- ---- ---- -----");
    }

    /**
     * 这个是最关键的函数，当程序中有未被捕获的异常，系统将会自动调用#uncaughtException方法
     * thread为出现未捕获异常的线程，ex为未捕获的异常，有了这个ex，我们就可以得到异常信息。
     *
     * @param thread
     * @param ex
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The base never calls mDefaultCrashHandler, so whether the previous handler still runs
        // depends entirely on handlerCrash.
        handlerCrash(thread, ex);
    }

    /**
     * 子类处理崩溃问题
     *
     * @param thread
     * @param ex
     */
    public abstract void handlerCrash(Thread thread, Throwable ex);
}
