/*
 * Builds Glide 3 request builders for one image path, holding an optional loading drawable id and
 * an optional error drawable id. Every request starts from getGifRequest or getBaseBitmapRequest,
 * which turn memory caching off and let isCacheImage pick a disk cache strategy from the form of
 * the path. The fit-center and center-crop variants then add the two drawables when they are set,
 * and the corner and circle variants add a shape transformation on top of them. Callers receive an
 * unstarted builder and must call into to run it.
 */
package com.mividex.base.image;

import android.content.Context;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.GifRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mividex.base.image.transform.CornerTransformation;
import com.mividex.base.image.transform.CropCircleTransformation;

/**
 * 描述：加载图片配置类
 */
public class ImageConfig {

    /**
     * Directory name for the image cache; ImageLoader.getDiskCacheSize resolves it through
     * SDCardUtils.getDiskCacheDir and sums the files it finds there.
     */
    public static final String IMAGE_CACHE_DIR = "ImageDir"; //图片缓存在SD或者data定义的目录

    /**
     * Drawable resource ids where 0 means none; the no-argument constructor leaves both at 0, so
     * the builders below set neither option.
     */
    private int loadResId;
    private int errorResId;

    public int getLoadResId() {
        return loadResId;
    }

    public void setLoadResId(int loadResId) {
        this.loadResId = loadResId;
    }

    public int getErrorResId() {
        return errorResId;
    }

    public void setErrorResId(int errorResId) {
        this.errorResId = errorResId;
    }

    public ImageConfig() {

    }

    public ImageConfig(int loadResId, int errorResId) {
        this.loadResId = loadResId;
        this.errorResId = errorResId;
    }

    /**
     * Decodes as GIF with memory caching off; isCacheImage then chooses the disk strategy.
     */
    public GifRequestBuilder getGifRequest(Context context, Object imagePath) {
        GifRequestBuilder gifRequestBuilder = Glide.with(context)
                .load(imagePath)
                .asGif()
                .skipMemoryCache(true);

        return isCacheImage(imagePath, gifRequestBuilder);
    }

    /**
     * Shared base of every bitmap request here: memory caching is off, the disk strategy comes
     * from the path, and no scaling, placeholder or error drawable is set yet.
     */
    public BitmapRequestBuilder getBaseBitmapRequest(Context context, Object imagePath) {
        BitmapRequestBuilder bitmapRequestBuilder = Glide.with(context)
                .load(imagePath)
                .asBitmap()
                .skipMemoryCache(true); //不缓存内存

        return isCacheImage(imagePath, bitmapRequestBuilder);
    }

    /**
     * The values returned by error and placeholder are discarded; this works because Glide 3
     * builders change themselves and return the same object.
     */
    public BitmapRequestBuilder getBitmapRequest(Context context, Object imagePath) {
        BitmapRequestBuilder bitmapRequestBuilder = getBaseBitmapRequest(context, imagePath).fitCenter();
        if (errorResId != 0) {
            bitmapRequestBuilder.error(errorResId);
        }
        if (loadResId != 0) {
            bitmapRequestBuilder.placeholder(loadResId);
        }
        return bitmapRequestBuilder;
    }

    /**
     * Same as getBitmapRequest, but the image is center-cropped to fill the view rather than
     * fitted inside it.
     */
    public BitmapRequestBuilder getCenterBitmapRequest(Context context, Object imagePath) {
        BitmapRequestBuilder bitmapRequestBuilder = getBaseBitmapRequest(context, imagePath).centerCrop();
        if (errorResId != 0) {
            bitmapRequestBuilder.error(errorResId);
        }
        if (loadResId != 0) {
            bitmapRequestBuilder.placeholder(loadResId);
        }
        return bitmapRequestBuilder;
    }

    /**
     * round and margin go to CornerTransformation unchanged, on top of the fit-center request that
     * already carries the placeholder and error drawables.
     */
    public BitmapRequestBuilder getCornerBitmapRequest(Context context, Object imagePath, int round, int margin) {
        BitmapRequestBuilder bitmapRequestBuilder = getBitmapRequest(context, imagePath)
                .transform(new CornerTransformation(context, round, margin));
        return bitmapRequestBuilder;
    }

    public BitmapRequestBuilder getCenterCornerBitmapRequest(Context context, Object imagePath, int round, int margin) {
        BitmapRequestBuilder bitmapRequestBuilder = getCenterBitmapRequest(context, imagePath)
                .transform(new CornerTransformation(context, round, margin));
        return bitmapRequestBuilder;
    }

    /**
     * Circle variant of getBitmapRequest, with the same placeholder and error handling.
     */
    public BitmapRequestBuilder getCircleBitmapRequest(Context context, Object imagePath) {
        BitmapRequestBuilder bitmapRequestBuilder = getBitmapRequest(context, imagePath)
                .transform(new CropCircleTransformation(context));
        return bitmapRequestBuilder;
    }

    private GifRequestBuilder isCacheImage(Object imagePath, GifRequestBuilder gifRequestBuilder) {
        if (imagePath instanceof String) {
            String url = (String) imagePath;
            if (!url.startsWith("http://") && !url.startsWith("https://")) { //本地图片取缩放后的缓存，网络图片取原图
                gifRequestBuilder.diskCacheStrategy(DiskCacheStrategy.RESULT);
            } else {
                gifRequestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
            }
        }
        return gifRequestBuilder;
    }

    /**
     * Bitmap counterpart of the GIF overload, using the same rule; change both together to keep
     * caching for GIFs and bitmaps consistent.
     */
    private BitmapRequestBuilder isCacheImage(Object imagePath, BitmapRequestBuilder bitmapRequestBuilder) {
        if (imagePath instanceof String) {
            String url = (String) imagePath;
            if (!url.startsWith("http://") && !url.startsWith("https://")) { //本地图片取缩放后的缓存，网络图片取原图
                bitmapRequestBuilder.diskCacheStrategy(DiskCacheStrategy.RESULT);
            } else {
                bitmapRequestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
            }
        }
        return bitmapRequestBuilder;
    }
}
