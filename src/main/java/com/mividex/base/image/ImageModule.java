/*
 * Configures Glide so its disk cache lives in a folder named by ImageConfig.IMAGE_CACHE_DIR under
 * the app cache, with a size limit of 250 MB. Glide calls the factory when it sets up its disk
 * cache. The factory then publishes the cache in the static sDiskCache, so other code can reach
 * the same cache.
 */
package com.mividex.base.image;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.module.GlideModule;
import com.mividex.base.tools.SDCardUtils;

import java.io.File;

/**
 * 描述：Glide配置，图片硬盘缓存放在 ImageConfig.IMAGE_CACHE_DIR
 */
public class ImageModule implements GlideModule {

    /**
     * 硬盘缓存大小
     */
    private static final int DISK_CACHE_SIZE = 250 * 1024 * 1024;

    /**
     * Glide建立的硬盘缓存，ImageLoader用它按地址取、删缓存文件
     */
    public static DiskCache sDiskCache;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // The folder is resolved now, but it is only created inside build().
        final File cacheDir = SDCardUtils.getDiskCacheDir(context, ImageConfig.IMAGE_CACHE_DIR);
        builder.setDiskCache(new DiskCache.Factory() {
            @Override
            public DiskCache build() {
                cacheDir.mkdirs();
                // sDiskCache stays null until Glide has called build(), so anyone reading it must
                // check for null.
                sDiskCache = DiskLruCacheWrapper.get(cacheDir, DISK_CACHE_SIZE);
                return sDiskCache;
            }
        });
    }

    /**
     * No custom components are registered; only the options above are changed.
     */
    @Override
    public void registerComponents(Context context, Glide glide) {

    }
}
