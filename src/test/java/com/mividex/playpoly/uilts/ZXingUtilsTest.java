package com.mividex.playpoly.uilts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.mividex.playpoly.Screens;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The entry QR code shown for an order reads back as the order's code.
 */
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ZXingUtilsTest extends Screens {

    @Test
    public void qrImageReadsBack() throws Exception {
        Bitmap bitmap = ZXingUtils.createQRImage("PP20240001-3", 180, 160);
        int[] pixels = new int[180 * 160];
        bitmap.getPixels(pixels, 0, 180, 0, 0, 180, 160);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(180, 160, pixels)));
        assertEquals("PP20240001-3", new QRCodeReader().decode(image).getText());
        assertNull(ZXingUtils.createQRImage("", 180, 160));
    }
}
