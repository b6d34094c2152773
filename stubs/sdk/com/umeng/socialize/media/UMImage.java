// Stand-in for UMeng share's picture medium (the share SDK is not served): it keeps the picture as given.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

/**
 * Keeps the picture as given and never applies compressStyle or compressFormat, unlike UMeng's
 * UMImage, which compresses the picture by those settings before sharing.
 */
public class UMImage extends UMediaObject {
    public CompressStyle compressStyle = CompressStyle.SCALE;
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private Object mImage;

    public UMImage(Context context, int resId) {
        this(context, (Object) resId);
    }

    public UMImage(Context context, String url) {
        this(context, (Object) url);
    }

    public UMImage(Context context, Bitmap bitmap) {
        this(context, (Object) bitmap);
    }

    public UMImage(Context context, byte[] data) {
        this(context, (Object) data);
    }

    public UMImage(Context context, File file) {
        this(context, (Object) file);
    }

    private UMImage(Context context, Object image) {
        super(image instanceof String ? (String) image : null);
        mImage = image;
    }

    public enum CompressStyle {
        SCALE,
        QUALITY
    }
}
