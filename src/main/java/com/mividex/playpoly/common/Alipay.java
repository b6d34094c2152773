/*
 * Thin Alipay entry point that passes the activity, and optionally a result callback, straight to
 * BaseAlipay's constructors.
 */
package com.mividex.playpoly.common;

import android.app.Activity;

import com.mividex.pay.base.BaseAlipay;
import com.mividex.pay.callback.OnPayResultCallback;

public class Alipay extends BaseAlipay {
  public Alipay(Activity activity) {
    super(activity);
  }

  public Alipay(Activity activity, OnPayResultCallback callback) {
    super(activity, callback);
  }
}
