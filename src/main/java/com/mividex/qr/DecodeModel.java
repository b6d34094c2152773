/*
 * Callback contract that receives a decoded ZXing Result together with its barcode bitmap and a
 * scale factor.
 */
package com.mividex.qr;

import android.graphics.Bitmap;

import com.google.zxing.Result;

public interface DecodeModel {

    void onHandleDecode(Result result, Bitmap barcode, float scaleFactor);

}
