/*
 * Declares the callback that receives a PayResult, plus PayCallback, a static single-slot holder
 * where one callback is stored and later fetched; each set replaces the previous callback, and a
 * get before any set returns null.
 */
package com.mividex.pay.callback;

import com.mividex.pay.entities.PayResult;

public interface OnPayResultCallback {

    /**
     *  支付结果返回
     *      @param payResult {@link PayResult}
     */
    void onPayResult(PayResult payResult);


    final class PayCallback {
        private static OnPayResultCallback mCallback;

        /**
         *  设置当前的回调
         *
         *      @param callback 回调接口
         */
        public static void setPayResultCallback(OnPayResultCallback callback) {
            mCallback = callback;
        }
        /**
         *  获取当前的回调
         *
         */
        public static OnPayResultCallback getPayResultCallback() {
            return mCallback;
        }
    }



}
