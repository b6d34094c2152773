/*
 * Static entry points that turn an image path into a started Glide 3 request. The view loaders
 * build an ImageConfig from the given loading and error ids, take the matching builder
 * (fit-center, center-crop, corner, circle or GIF), and start it on the ImageView with into. The
 * loadBitmap variants deliver a decoded Bitmap to a BitmapLoaderListener instead of a view. The
 * remaining methods pause, resume and clear Glide work, measure the cache directory, and reach the
 * disk cache held in ImageModule.sDiskCache, keyed by a StringSignature of the URL.
 */
package com.mividex.base.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.GifRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.StringSignature;
import com.mividex.base.image.interfaces.BitmapLoaderListener;
import com.mividex.base.tools.SDCardUtils;

import java.io.File;

/**
 * 描述：加载图片
 */
public class ImageLoader {
    /*------------图片配置------------*/
    public static ImageConfig getImageConfig(int loadResId, int errorResId) {
        // A new config is made on each call, so no ids carry over from one load to the next.
        return new ImageConfig(loadResId, errorResId);
    }

    public static ImageConfig getImageConfig() {
        // With both ids at 0, no placeholder and no error drawable are set.
        return getImageConfig(0, 0);
    }

    /*------------GIF加载------------*/
    /**
     * 用于加载GIF图片
     *
     * @param imagePath
     * @param imageView
     */
    public static void loadGif(Object imagePath, ImageView imageView) {
        loadGif(imagePath, imageView, 0, 0);
    }

    /**
     * The single id is passed as both the loading id and the error id.
     */
    public static void loadGif(Object imagePath, ImageView imageView, int loadResId) {
        getImageConfig(loadResId, loadResId).getGifRequest(imageView.getContext(), imagePath).into(imageView);
    }

    public static void loadGif(Object imagePath, ImageView imageView, int loadResId, int errorResId) {
        getImageConfig(loadResId, errorResId).getGifRequest(imageView.getContext(), imagePath).into(imageView);
    }

    /**
     * Starts a builder the caller has already configured and adds no options to it.
     */
    public static void loadGif(ImageView imageView, GifRequestBuilder requestBuilder) {
        requestBuilder.into(imageView);
    }

    /*------------普通图片加载------------*/
    /**
     * Fit方式加载图片
     *
     * @param imagePath
     * @param imageView
     */
    public static void load(Object imagePath, ImageView imageView) {
        // Zero ids, so the fit-center request gets no placeholder or error drawable.
        load(imagePath, imageView, 0, 0);
    }

    /**
     * CenterCrop方式加载图片
     *
     * @param imagePath
     * @param imageView
     */
    public static void loadCenterCrop(Object imagePath, ImageView imageView) {
        loadCenterCrop(imagePath, imageView, 0, 0);
    }

    public static void load(Object imagePath, ImageView imageView, int loadResId) {
        // The single id serves as both placeholder and error drawable, for example load(path,
        // view, R.drawable.x) shows x while loading and again on failure.
        getImageConfig(loadResId, loadResId).getBitmapRequest(imageView.getContext(), imagePath).into(imageView);
    }

    public static void loadCenterCrop(Object imagePath, ImageView imageView, int loadResId) {
        // Center-crop counterpart of the single-id load, with the same one id used for both
        // states.
        getImageConfig(loadResId, loadResId).getCenterBitmapRequest(imageView.getContext(), imagePath).into(imageView);
    }

    /**
     * 加载图片，分别设置加载中和加载失败时显示的图片
     *
     * @param imagePath
     * @param imageView
     */
    public static void load(Object imagePath, ImageView imageView, int loadResId, int errorResId) {
        getImageConfig(loadResId, errorResId).getBitmapRequest(imageView.getContext(), imagePath).into(imageView);
    }

    public static void loadCenterCrop(Object imagePath, ImageView imageView, int loadResId, int errorResId) {
        getImageConfig(loadResId, errorResId).getCenterBitmapRequest(imageView.getContext(), imagePath).into(imageView);
    }

    /**
     * Lets callers start a bitmap builder they have customised, such as one from
     * ImageConfig.getCornerBitmapRequest.
     */
    public static void load(ImageView imageView, BitmapRequestBuilder builder) {
        builder.into(imageView);
    }

    /**
     * 加载圆形图片
     *
     * @param imageView
     * @param imagePath
     */
    public static void loadCircle(ImageView imageView, Object imagePath) {
        loadCircle(imageView, imagePath, 0, 0);
    }

    public static void loadCircle(ImageView imageView, Object imagePath, int loadResId) {
        // The single id is used for both the loading state and the error state of the circle crop.
        getImageConfig(loadResId, loadResId).getCircleBitmapRequest(imageView.getContext(), imagePath).into(imageView);
    }

    public static void loadCircle(ImageView imageView, Object imagePath, int loadResId, int errorResId) {
        getImageConfig(loadResId, errorResId).getCircleBitmapRequest(imageView.getContext(), imagePath).into(imageView);
    }

    /**
     * 加载图片圆角
     *
     * @param imageView
     * @param imagePath
     * @param round
     * @param margin
     */
    public static void loadCorner(ImageView imageView, Object imagePath, int round, int margin) {
        // Zero ids, so corners are rounded with no placeholder or error drawable.
        loadCorner(imageView, imagePath, round, margin, 0, 0);
    }

    public static void loadCenterCropCorner(ImageView imageView, Object imagePath, int round, int margin) {
        loadCenterCropCorner(imageView, imagePath, round, margin, 0, 0);
    }

    public static void loadCorner(ImageView imageView, Object imagePath, int round, int margin, int loadResId) {
        // The single id is used for both states; round and margin go straight to
        // CornerTransformation.
        getImageConfig(loadResId, loadResId).getCornerBitmapRequest(imageView.getContext(), imagePath, round, margin).into(imageView);
    }

    public static void loadCenterCropCorner(ImageView imageView, Object imagePath, int round, int margin, int loadResId) {
        getImageConfig(loadResId, loadResId).getCenterCornerBitmapRequest(imageView.getContext(), imagePath, round, margin).into(imageView);
    }

    public static void loadCorner(ImageView imageView, Object imagePath, int round, int margin,
                                  int loadResId, int errorResId) {
        getImageConfig(loadResId, errorResId).getCornerBitmapRequest(imageView.getContext(), imagePath, round, margin).into(imageView);
    }

    public static void loadCenterCropCorner(ImageView imageView, Object imagePath, int round, int margin,
                                            int loadResId, int errorResId) {
        getImageConfig(loadResId, errorResId).getCenterCornerBitmapRequest(imageView.getContext(), imagePath, round, margin).into(imageView);
    }


    /*------------图片下载------------*/
    /**
     * 加载Bitmap
     *
     * @param context
     * @param url
     * @param listener
     */
    public static void loadBitmap(Context context, Object url, final BitmapLoaderListener listener) {
        // A null path fails at once through the listener and starts no Glide request; with a null
        // listener as well, the method simply returns.
        if (url == null) {
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        // Uses the config with no drawables, because the result goes to a SimpleTarget rather than
        // a view; dontAnimate keeps a transition from being applied to the delivered bitmap.
        getImageConfig()
                .getBaseBitmapRequest(context, url)
                .fitCenter()
                .dontAnimate()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> anim) {
                        // onError is called here only for a null bitmap. A failed load
                        // reaches the listener through onLoadFailed.
                        if (listener != null) {
                            if (bitmap != null) {
                                listener.onSuccess(bitmap);
                            } else {
                                listener.onError();
                            }
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        if (listener != null) {
                            listener.onError();
                        }
                    }
                });
    }

    /**
     * 加载Bitmap 采取裁剪适配
     *
     * @param context
     * @param url
     * @param listener
     */
    public static void loadCenterCropBitmap(Context context, Object url, final BitmapLoaderListener listener) {
        // Same null-path rule as loadBitmap: onError is called right away and no request is made.
        if (url == null) {
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        // Identical to loadBitmap except for center-crop scaling; each listener callback is
        // guarded, so passing a null listener is allowed.
        getImageConfig()
                .getBaseBitmapRequest(context, url)
                .centerCrop()
                .dontAnimate()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> anim) {
                        if (listener != null) {
                            if (bitmap != null) {
                                listener.onSuccess(bitmap);
                            } else {
                                listener.onError();
                            }
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        if (listener != null) {
                            listener.onError();
                        }
                    }
                });
    }

    /*------------Glide相关操作------------*/
    public static void pauseAllTasks(Context context) {
        // Any exception is caught and printed, so callers never see a failure from pausing.
        try {
            Glide.with(context).pauseRequests();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void resumeAllTasks(Context context) {
        // Counterpart of pauseAllTasks, with the same handling: exceptions are printed and
        // swallowed.
        try {
            Glide.with(context).resumeRequests();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 内部实现了硬盘缓存的清空，需要放在子线程中执行。
     *
     * @param context
     */
    public static void clearDiskCache(final Context context) {
        // A new thread is started on each call and nothing signals when it finishes, so the disk
        // cache may still hold files when this method returns.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }

    /**
     * 清空所有缓存
     *
     * @param context
     */
    public static void clearAllCache(Context context) {
        // The disk clear runs on its own thread and may still be in progress while the memory
        // clear below runs, so this method must itself be called on the main thread.
        clearDiskCache(context);
        // 清空内存缓存，必须在主线程当中
        Glide.get(context).clearMemory();
    }

    /**
     * 获取图片缓存大小
     *
     * @param context
     * @return
     */
    public static synchronized long getDiskCacheSize(Context context) {
        // Sums the lengths of the plain files directly inside the cache directory, for example
        // files of 1024 and 2048 bytes give 3072; subdirectories are not walked. Returns 0 when
        // the directory is null, missing or cannot be listed.
        long size = 0;
        File cacheDir = SDCardUtils.getDiskCacheDir(context, ImageConfig.IMAGE_CACHE_DIR);
        if (cacheDir != null && cacheDir.exists()) {
            File[] imageCaches = cacheDir.listFiles();
            if (imageCaches != null) {
                for (File imageCache : imageCaches) {
                    if (imageCache.isFile()) {
                        size += imageCache.length();
                    }
                }
            }
        }
        return size;
    }

    public static void clearTarget(Context context, String url) {
        // Does nothing unless both the shared cache and url are non-null. After the entry keyed by
        // StringSignature(url) is deleted, the whole memory cache is cleared, which drops bitmaps
        // for other URLs as well; Glide requires clearMemory to run on the main thread.
        if (ImageModule.sDiskCache != null && url != null) {
            ImageModule.sDiskCache.delete(new StringSignature(url));
            Glide.get(context).clearMemory();
        }
    }

    public static void clearTarget(View view) {
        // Cancels any Glide request bound to the view and frees its resources.
        Glide.clear(view);
    }

    public static File getTarget(Context context, String url) {
        // Returns null when the shared cache is not set or url is null; otherwise returns whatever
        // the cache holds for that key, which may itself be null.
        if (ImageModule.sDiskCache != null && url != null) {
            return ImageModule.sDiskCache.get(new StringSignature(url));
        }
        return null;
    }

    /**
     * 加载图片
     *
     * @param context
     * @param url
     * @param requestListener 加载结果监听
     */
    public static void disPlayImage(Context context, String url, RequestListener requestListener) {
        // DiskCacheStrategy.ALL keeps both the source data and the transformed result, and unlike
        // the ImageConfig paths the memory cache is not skipped. into(SIZE_ORIGINAL,
        // SIZE_ORIGINAL) requests the full-size image and returns a future that is dropped here,
        // so the result reaches the caller only through requestListener; crossFade(0) sets a fade
        // of zero duration.
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade(0)
                .listener(requestListener)
                .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
    }
}
