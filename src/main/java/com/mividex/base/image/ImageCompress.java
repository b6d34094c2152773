/*
 * Shrinks and re-encodes images as JPEG into a compress folder under the app cache before upload.
 * The public compress walks the paths in order and returns one File per path, so indexes still
 * match the input. The private compress first reads only the image bounds, picks a power-of-two
 * sample size, decodes, and writes the JPEG. If any step fails, the original file is used.
 */
package com.mividex.base.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.mividex.base.application.BaseApplication;
import com.mividex.base.tools.LogUtils;
import com.mividex.base.tools.SDCardUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：上传前压缩图片，长边不超过 MAX_SIZE，顺序不变
 */
public class ImageCompress {

    private static final String COMPRESS_DIR = "compress";
    private static final int MAX_SIZE = 1280;
    private static final int QUALITY = 80;

    private static ImageCompress instance;

    public static ImageCompress getInstance() {
        if (instance == null) instance = new ImageCompress();
        return instance;
    }

    /**
     * 压缩失败的图片原样返回
     */
    public List<File> compress(List<String> imagePaths) {
        // The directory is created up front, so the file outputs below have somewhere to go.
        File dir = SDCardUtils.getDiskCacheDir(BaseApplication.getInstance(), COMPRESS_DIR);
        dir.mkdirs();
        List<File> files = new ArrayList<>();
        for (int i = 0; i < imagePaths.size(); i++) {
            File source = new File(imagePaths.get(i));
            // The timestamp plus the loop index keeps names unique within one call, even when
            // several files are written in the same millisecond.
            File target = new File(dir, System.currentTimeMillis() + "_" + i + ".jpg");
            // If compression fails, the source file takes this slot, so the list size always
            // equals imagePaths.size().
            files.add(compress(source, target) ? target : source);
        }
        return files;
    }

    private boolean compress(File source, File target) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode only fills in outWidth and outHeight; it loads no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIZE) sampleSize *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        // An unreadable or missing image decodes to null and is reported as a failure.
        if (bitmap == null) return false;
        try (FileOutputStream out = new FileOutputStream(target)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } catch (Exception e) {
            LogUtils.e(e);
            return false;
        } finally {
            // The recycle runs in finally, so the bitmap's pixels are freed whether the write
            // succeeds or throws.
            bitmap.recycle();
        }
    }
}
