/*
 * Listener with two outcomes and no payload: one method for success, one for failure.
 */
package com.mividex.qr;

public interface DecodeModelCallback {

   void onSuccess();

   void onFailed();

}
