/*
 * Tests QR scanning with a camera fed by hand, where the Config installs ShadowOpenedCamera to
 * record the Camera that Capture opens. The test inflates the scan layout into a plain activity
 * and runs Capture through onCreate, onResume and surfaceCreated. It then pushes one NV21 preview
 * frame built by frame() through the shadow's preview callback and waits for onHandleDecode to
 * report the text. Capture is paused and destroyed at the end.
 */
package com.mividex.qr;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mividex.playpoly.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Without this shadow the test would have no handle on the camera instance that Capture opens.
 */
@Config(shadows = CaptureTest.ShadowOpenedCamera.class)
public class CaptureTest extends Screens {

    /** Keeps the camera that Capture opens, so the test can hand it preview frames. */
    @Implements(Camera.class)
    public static class ShadowOpenedCamera extends ShadowCamera {
        static Camera opened;

        @Implementation
        protected static Camera open() {
            // The no-argument open() here opens camera 0 and keeps it in opened for the test.
            return opened = ShadowCamera.open(0);
        }
    }

    /** A QR code seen by the camera (portrait screen, landscape frame) is decoded inside the scan box. */
    @Test
    public void decodesQrCodeFromPreviewFrame() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.activity_scan_code);
        final String[] text = new String[1];
        // The subclass supplies the layout's view ids and copies the decoded text into text[0]
        // after the base handling has run.
        Capture capture = new Capture(activity) {
            @Override
            public int getSurfaceViewId() {
                return R.id.activity_scan_code_surface;
            }

            @Override
            public int getScanCodeViewId() {
                return R.id.activity_scan_code_view;
            }

            @Override
            public void onHandleDecode(Result result, Bitmap barcode, float scaleFactor) {
                super.onHandleDecode(result, barcode, scaleFactor);
                text[0] = result.getText();
            }
        };
        capture.onCreate();
        capture.onResume();
        // surfaceCreated is called by hand with the layout's surface holder, since the test never
        // creates a real surface.
        capture.surfaceCreated(((SurfaceView) activity.findViewById(R.id.activity_scan_code_surface)).getHolder());

        // The frame is built at the preview size the camera parameters report, so the buffer's
        // width matches the one the decoder reads it with.
        Camera.Size size = ShadowOpenedCamera.opened.getParameters().getPreviewSize();
        shadowOf(ShadowOpenedCamera.opened).invokePreviewCallback(frame(size.width, size.height, "http://host/seat?id=7"));
        // The result arrives through onHandleDecode, so the test waits for text[0] to be set
        // instead of asserting at once.
        await(() -> text[0] != null);
        assertEquals("http://host/seat?id=7", text[0]);
        capture.onPause();
        capture.onDestroy();
    }

    /**
     * The Y plane of an NV21 frame: white, with the QR code of text right of the centre, where only the scan box
     * turned with the portrait screen reaches.
     */
    private static byte[] frame(int width, int height, String text) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 180, 180);
        // An NV21 buffer holds width*height luma bytes followed by width*height/2 chroma bytes;
        // for example, 640x480 gives 307200 + 153600 = 460800. Only the luma plane is filled
        // white.
        byte[] data = new byte[width * height * 3 / 2];
        Arrays.fill(data, 0, width * height, (byte) 0xFF);
        // left is 50 pixels before the centre, so with width 640 the 180-wide code spans columns
        // 270 to 449, mostly right of the centre at 320; top centres it vertically.
        int left = width / 2 - 50;
        int top = (height - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                // Dark modules set luma 0 at row top+y, column left+x of the row-major Y plane.
                if (code.get(x, y)) data[(top + y) * width + left + x] = 0;
            }
        }
        return data;
    }
}
