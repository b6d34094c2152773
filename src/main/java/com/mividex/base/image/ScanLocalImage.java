/*
 * Lists the device's images from MediaStore on a new thread, newest first by modification date.
 * When the scan ends, it calls onComplete on the main thread. Construction starts the scan, so
 * callers must wait for onComplete before they read getAllImagePath.
 */
package com.mividex.base.image;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.mividex.base.image.interfaces.ScanLocalImageListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：子线程扫描本地图片（最新的在前），完成后在主线程通知 ScanLocalImageListener
 */
public class ScanLocalImage {

    /**
     * This list is filled by the worker thread and read by callers after onComplete.
     */
    private List<File> mImages = new ArrayList<>();

    /**
     * @param context 同时实现了 ScanLocalImageListener 的页面
     */
    public ScanLocalImage(final Context context) {
        // The application context is used for the query. The original context is still used for
        // the callback cast, so it must implement ScanLocalImageListener, or the cast throws on
        // the main thread.
        final Context appContext = context.getApplicationContext();
        // Posting through a main-looper handler means onComplete always runs on the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                scan(appContext);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ((ScanLocalImageListener) context).onComplete();
                    }
                });
            }
        }).start();
    }

    private void scan(Context context) {
        // Only the file path column is requested, sorted by DATE_MODIFIED in descending order.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // With a null cursor the list stays empty, but onComplete is still posted.
        if (cursor == null) return;
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            if (path == null) continue;
            File file = new File(path);
            // Rows with a null path, or with a path whose file no longer exists, are skipped.
            if (file.exists()) mImages.add(file);
        }
        cursor.close();
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public List<File> getAllImagePath() {
        return mImages;
    }
}
