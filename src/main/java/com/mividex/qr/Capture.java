/*
 * Runs a barcode scanner over a camera preview. onResume opens the camera once the preview surface
 * exists, and each opened camera starts a loop: onFailed shows the scan frame, starts the preview
 * and asks CameraManager for one preview frame, which arrives as a DECODE message on the "decode"
 * HandlerThread. There decode crops the frame and decodes it with a ZXing MultiFormatReader, then
 * posts the outcome to the main looper. With no result, onFailed runs to ask for the next frame;
 * with a result, the preview stops and the result, a thumbnail and its scale go to onHandleDecode.
 * The host must call onCreate before the other lifecycle methods, since onCreate builds the views,
 * camera manager, reader and both handlers they use.
 */
package com.mividex.qr;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.mividex.qr.camera.CameraManager;
import com.mividex.qr.widgets.CameraErrorDialog;
import com.mividex.qr.widgets.ScanCodeView;
import com.mividex.qr.widgets.ScanResultPointCallback;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫码：相机预览，后台线程逐帧解码，识别到的结果交给onHandleDecode<br />
 * 宿主Activity在对应的生命周期中调用onCreate、onResume、onPause、onDestroy
 */
public abstract class Capture implements DecodeModel, DecodeModelCallback, SurfaceHolder.Callback {
    // 解码一帧
    private static final int DECODE = 1;

    public Activity activity;
    private SurfaceView mSurfaceView;
    private ScanCodeView mScanCodeView;
    private CameraManager mCameraManager;
    /**
     * True between surfaceCreated and surfaceDestroyed; decides whether onResume opens the camera
     * at once or waits for the callback.
     */
    private boolean hasSurface;
    /**
     * Used only on the decode thread; it keeps state between decodeWithState calls, so decode
     * resets it after every frame.
     */
    private MultiFormatReader mReader;
    private HandlerThread mDecodeThread;
    /**
     * Bound to mDecodeThread's looper, so decoding runs off the main thread; it is the target of
     * every frame request.
     */
    private Handler mDecodeHandler;
    /**
     * Main-looper handler that carries decode outcomes back; onPause clears it so no queued
     * outcome runs after the camera is closed.
     */
    private Handler mHandler;

    public Capture(Activity activity) {
        this.activity = activity;
    }

    /**
     * @return 预览的SurfaceView的id
     */
    public abstract int getSurfaceViewId();

    /**
     * @return 扫描框ScanCodeView的id
     */
    public abstract int getScanCodeViewId();

    public void onCreate() {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mSurfaceView = activity.findViewById(getSurfaceViewId());
        mScanCodeView = activity.findViewById(getScanCodeViewId());
        mCameraManager = new CameraManager(activity);
        mScanCodeView.setCameraManager(mCameraManager);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Lets the reader report the candidate points it finds while decoding to the scan view.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ScanResultPointCallback(mScanCodeView));
        mReader = new MultiFormatReader();
        mReader.setHints(hints);
        mHandler = new Handler(Looper.getMainLooper());
        mDecodeThread = new HandlerThread("decode");
        // Started before its looper is read, as HandlerThread.getLooper returns null for a thread
        // that is not alive.
        mDecodeThread.start();
        mDecodeHandler = new Handler(mDecodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == DECODE) {
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                }
            }
        };
    }

    /**
     * 打开相机开始扫描（Surface未创建时，等surfaceCreated）
     */
    public void onResume() {
        SurfaceHolder holder = mSurfaceView.getHolder();
        if (hasSurface) {
            initCamera(holder);
        } else {
            // With no surface yet, opening waits for surfaceCreated, which calls initCamera.
            holder.addCallback(this);
        }
    }

    public void onPause() {
        // Drops posted outcomes and queued frames before closing, so none restarts the preview or
        // decodes for a camera that is going away.
        mHandler.removeCallbacksAndMessages(null);
        mDecodeHandler.removeMessages(DECODE);
        mCameraManager.stopPreview();
        mCameraManager.closeDriver();
        // While the surface exists the callback stays registered so surfaceDestroyed can clear
        // hasSurface; otherwise it is removed here and onResume adds it again.
        if (!hasSurface) {
            mSurfaceView.getHolder().removeCallback(this);
        }
    }

    public void onDestroy() {
        // Ends the decode looper; messages still queued on it are not handled.
        mDecodeThread.quit();
    }

    /**
     * 关闭扫码界面
     */
    public void onClose() {
        activity.finish();
    }

    private void initCamera(SurfaceHolder holder) {
        // Keeps a second call, such as surfaceCreated after onResume, from reopening an open
        // camera.
        if (mCameraManager.isOpen()) {
            return;
        }
        try {
            mCameraManager.openDriver(holder);
            // onFailed starts the scan loop: it draws the scan frame, starts the preview and
            // requests the first frame.
            onFailed();
        } catch (IOException | RuntimeException e) {
            // 相机打不开（无权限或被占用）
            mCameraManager.closeDriver();
            new CameraErrorDialog(activity);
        }
    }

    /**
     * 解码线程：识别一帧，结果回到主线程
     */
    private void decode(byte[] data, int width, int height) {
        // Null when the scan frame cannot be computed yet; that case is handled like a frame with
        // no result.
        PlanarYUVLuminanceSource source = mCameraManager.buildLuminanceSource(data, width, height);
        Result result = null;
        if (source != null) {
            try {
                result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException e) {
                // 这一帧没有识别到
            } finally {
                // Reset on every path, found or not, so state from this frame does not carry into
                // the next.
                mReader.reset();
            }
        }
        if (result == null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // onPause may have closed the camera after this frame was taken; then the loop
                    // stops here instead of restarting the preview.
                    if (mCameraManager.isOpen()) onFailed();
                }
            });
            return;
        }
        final Result rawResult = result;
        int thumbnailWidth = source.getThumbnailWidth();
        final Bitmap barcode = Bitmap.createBitmap(source.renderThumbnail(), 0, thumbnailWidth,
                thumbnailWidth, source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
        // ZXing's thumbnail halves the crop in each dimension, so a 600-pixel-wide crop gives a
        // 300-wide bitmap and scaleFactor 0.5.
        final float scaleFactor = (float) thumbnailWidth / source.getWidth();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // onSuccess stops the preview before the result is handled, so no further frame is
                // requested until onFailed runs again.
                if (mCameraManager.isOpen()) {
                    onSuccess();
                    onHandleDecode(rawResult, barcode, scaleFactor);
                }
            }
        });
    }

    /**
     * 识别成功：显示识别到的条码，子类先调用super再处理结果
     */
    @Override
    public void onHandleDecode(Result result, Bitmap barcode, float scaleFactor) {
        // Scanning stays stopped after this; calling onFailed is what resumes it.
        mScanCodeView.drawResultBitmap(barcode);
    }

    /**
     * 识别成功，暂停预览
     */
    @Override
    public void onSuccess() {
        mCameraManager.stopPreview();
    }

    /**
     * 没有识别到或结果不可用：恢复预览，继续扫描
     */
    @Override
    public void onFailed() {
        mScanCodeView.drawScanFrame();
        // The preview is started before the frame request because requestPreviewFrame does nothing
        // while the preview is stopped.
        mCameraManager.startPreview();
        mCameraManager.requestPreviewFrame(mDecodeHandler, DECODE);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Guards against a second creation callback opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is not closed here; onPause does that.
        hasSurface = false;
    }
}
