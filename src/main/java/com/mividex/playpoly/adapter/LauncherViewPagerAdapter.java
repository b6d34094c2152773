/*
 * BannerAdapter subclass that adds only its constructor; paging and image loading are inherited.
 */
package com.mividex.playpoly.adapter;

import android.content.Context;

import java.util.List;

/**
 * 商家详情的图片轮播，同 BannerAdapter
 */
public class LauncherViewPagerAdapter extends BannerAdapter {

    public LauncherViewPagerAdapter(Context context, List<String> imageUrls) {
        super(context, imageUrls);
    }
}
