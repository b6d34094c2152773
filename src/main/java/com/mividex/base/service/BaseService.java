/*
 * Abstract base service that logs each lifecycle callback with the runtime subclass's simple name.
 * When bound, it hands clients a binder whose getService returns this service instance, so bound
 * callers can call its methods directly.
 */
package com.mividex.base.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.mividex.base.tools.LogUtils;

/**
 * 服务基类
 */
public abstract class BaseService extends Service {
	private String mClassName;
	
	/**
	 * Created once per service instance, so every onBind returns this same binder object.
	 */
	private BinderService mBinder = new BinderService() {
		@Override
		public BaseService getService() {
			return BaseService.this;
		}
	};

	/**
	 * 设置类名
	 */
	@Override
	public void onCreate() {
		// 获取当前类名
		mClassName = getClass().getSimpleName();

		// mClassName is filled before super.onCreate, so this log line and later callbacks can use
		// it.
		super.onCreate();
		LogUtils.i("--- ---- --- --- " + mClassName + " is created! --- ---- --- --- ");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtils.i("--- ---- --- --- " + mClassName + " is start command! --- ---- --- --- ");
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		LogUtils.i("--- ---- --- --- " + mClassName + " is bind! --- ---- --- --- ");
		return mBinder;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		LogUtils.i("--- ---- --- --- " + mClassName + " is unbind! --- ---- --- --- ");
		return super.onUnbind(intent);
	}

	/**
	 * 添加通用的销毁后的操作，即打印LOG
	 */
	@Override
	public void onDestroy() {
		LogUtils.i("--- ---- --- --- " + mClassName + " is destory! --- ---- --- --- ");
		super.onDestroy();
	}
}
