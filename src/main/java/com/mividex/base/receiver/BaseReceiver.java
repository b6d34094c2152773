/*
 * Base broadcast receiver whose onReceive logs the runtime subclass's simple name together with
 * the received intent's action and data string.
 */
package com.mividex.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mividex.base.tools.LogUtils;

/**
 * 广播接收器基类
 */
public abstract class BaseReceiver extends BroadcastReceiver {

	private String mClassName;

	@Override
	public void onReceive(Context context, Intent intent) {
		mClassName = getClass().getSimpleName();
		LogUtils.i(mClassName + "    action : " + intent.getAction() + "   data : " + intent.getDataString());
	}
}
