/*
 * Wraps the legacy android.hardware.Camera for the scanner. openDriver opens the camera onto a
 * surface, records the screen and preview sizes and chooses portrait rotation; after that the
 * preview is started, and frames are requested one at a time through a one-shot callback. The scan
 * frame on screen and its mapping into preview coordinates are computed lazily from those sizes
 * and cached until the next openDriver. buildLuminanceSource uses that mapping to crop each frame,
 * rotating it first in portrait. Every public method except buildLuminanceSource is synchronized;
 * Capture calls buildLuminanceSource from its decode thread and the others from the main thread.
 */
package com.mividex.qr.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 *@function: 相机管理：打开后置摄像头、预览、获取预览帧、扫描框、缩放和闪光灯
 */
public final class CameraManager {

    private final Context mContext;
    /**
     * Null whenever the camera is closed; isOpen and every guarded method test it.
     */
    private Camera mCamera;
    // 屏幕分辨率
    private Point mScreenResolution;
    // 相机预览分辨率（横向）
    private Point mCameraResolution;
    // 竖屏时预览帧需要旋转90度
    private boolean isPortrait;
    /**
     * Lets repeated start or stop calls do nothing once the preview is already in that state.
     */
    private boolean isPreviewing;
    /**
     * Both rectangles are built lazily and cleared by openDriver.
     */
    private Rect mFramingRect;
    private Rect mFramingRectInPreview;

    public CameraManager(Context context) {
        this.mContext = context;
    }

    /**
     * 打开相机并设置预览的SurfaceHolder
     * @param holder 预览的SurfaceHolder
     * @throws IOException 相机无法打开
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (mCamera == null) {
            // Camera.open() opens the first back-facing camera and returns null when the device
            // has none.
            mCamera = Camera.open();
            if (mCamera == null) {
                throw new IOException("no back camera");
            }
        }
        mCamera.setPreviewDisplay(holder);
        Point screen = new Point();
        ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(screen);
        mScreenResolution = screen;
        // Portrait means the screen is taller than wide; the sensor is treated as landscape, so
        // the display turns 90 degrees and frames are rotated later.
        isPortrait = screen.x < screen.y;
        if (isPortrait) {
            mCamera.setDisplayOrientation(90);
        }
        Camera.Parameters parameters = mCamera.getParameters();
        Camera.Size size = parameters.getPreviewSize();
        // The camera's current preview size, width first, for example 1280x720; it is sent as the
        // frame size with every frame.
        mCameraResolution = new Point(size.width, size.height);
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous focus is set only when supported; otherwise the camera keeps its default
        // mode.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            mCamera.setParameters(parameters);
        }
        // Cleared so the rectangles are recomputed against the sizes just read.
        mFramingRect = null;
        mFramingRectInPreview = null;
    }

    public synchronized boolean isOpen() {
        return mCamera != null;
    }

    public synchronized void closeDriver() {
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }

    public synchronized void startPreview() {
        if (mCamera != null && !isPreviewing) {
            mCamera.startPreview();
            isPreviewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (mCamera != null && isPreviewing) {
            // Clears any pending one-shot request, so no frame is delivered after the preview
            // stops.
            mCamera.setOneShotPreviewCallback(null);
            mCamera.stopPreview();
            isPreviewing = false;
        }
    }

    /**
     * 获取一帧预览数据，发送到handler：what为message，arg1、arg2为宽高，obj为数据
     */
    public synchronized void requestPreviewFrame(final Handler handler, final int message) {
        if (mCamera != null && isPreviewing) {
            // One-shot: each call yields at most one frame, so the caller must request again for
            // every further frame.
            mCamera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    // Width and height are the camera's landscape size even in portrait;
                    // buildLuminanceSource does the rotation.
                    handler.obtainMessage(message, mCameraResolution.x, mCameraResolution.y, data).sendToTarget();
                }
            });
        }
    }

    /**
     * 屏幕上的扫描框：居中的正方形，边长为屏幕短边的5/8
     */
    public synchronized Rect getFramingRect() {
        if (mFramingRect == null && mScreenResolution != null) {
            // On a 1080x1920 screen: size 1080*5/8 = 675, left (1080-675)/2 = 202, top
            // (1920-675)/2 = 622, giving (202, 622, 877, 1297).
            int size = Math.min(mScreenResolution.x, mScreenResolution.y) * 5 / 8;
            int left = (mScreenResolution.x - size) / 2;
            int top = (mScreenResolution.y - size) / 2;
            mFramingRect = new Rect(left, top, left + size, top + size);
        }
        return mFramingRect;
    }

    /**
     * 扫描框在（竖屏时已旋转的）预览帧中的位置
     */
    public synchronized Rect getFramingRectInPreview() {
        if (mFramingRectInPreview == null) {
            Rect frame = getFramingRect();
            if (frame == null) {
                return null;
            }
            // In portrait the rotated frame is as wide as the camera preview is high, so width and
            // height swap.
            int previewWidth = isPortrait ? mCameraResolution.y : mCameraResolution.x;
            int previewHeight = isPortrait ? mCameraResolution.x : mCameraResolution.y;
            // Scales each edge from screen to frame; with the 1080x1920 screen rectangle and a
            // 1280x720 camera in portrait (frame 720x1280), integer division gives (134, 414, 584,
            // 864).
            mFramingRectInPreview = new Rect(frame.left * previewWidth / mScreenResolution.x,
                    frame.top * previewHeight / mScreenResolution.y,
                    frame.right * previewWidth / mScreenResolution.x,
                    frame.bottom * previewHeight / mScreenResolution.y);
        }
        return mFramingRectInPreview;
    }

    /**
     * 取预览帧中扫描框内的亮度数据，竖屏时先把帧旋转90度
     * @param data 预览帧（YUV）
     * @param width 帧宽
     * @param height 帧高
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview();
        if (rect == null) {
            return null;
        }
        if (isPortrait) {
            // Only the first width*height bytes, the luminance plane, are rotated; the colour data
            // after them is dropped.
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixel (x, y) lands in row x, column height-1-y, a quarter turn clockwise;
                    // with width 4 and height 2, pixel (3, 1) goes to index 3*2+2-1-1 = 6, row 3,
                    // column 0.
                    rotated[x * height + height - y - 1] = data[y * width + x];
                }
            }
            data = rotated;
            int tmp = width;
            width = height;
            height = tmp;
        }
        // The crop is the scan frame in preview coordinates, unmirrored; ZXing throws
        // IllegalArgumentException if that crop does not fit inside the frame.
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
                rect.width(), rect.height(), false);
    }

    public synchronized boolean isSupportedZoom() {
        return mCamera != null && mCamera.getParameters().isZoomSupported();
    }

    public synchronized int getMaxZoom() {
        return mCamera == null ? 0 : mCamera.getParameters().getMaxZoom();
    }

    /**
     * 缩放
     * @param zoom 缩放值，0为原始大小
     */
    public synchronized void onZoom(int zoom) {
        if (isSupportedZoom()) {
            Camera.Parameters parameters = mCamera.getParameters();
            // A value above the camera's maximum is clamped to the maximum.
            parameters.setZoom(Math.min(zoom, parameters.getMaxZoom()));
            mCamera.setParameters(parameters);
        }
    }

    /**
     * 打开/关闭闪光灯
     */
    public synchronized void setTorch(boolean open) {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        String mode = open ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        // An unsupported mode, or no flash list at all, leaves the parameters unchanged without
        // any error.
        if (flashModes != null && flashModes.contains(mode)) {
            parameters.setFlashMode(mode);
            mCamera.setParameters(parameters);
        }
    }
}
