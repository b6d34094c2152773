package com.mividex.base.service;

import android.os.Binder;

/**
 * binder服务基类
 */
public abstract class BinderService<T extends BaseService> extends Binder {

	/**获取service对象句柄，直接与服务交互
	 * @return Service
	 */
	public abstract T getService();
}
