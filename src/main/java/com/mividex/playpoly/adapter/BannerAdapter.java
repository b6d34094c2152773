/*
 * Banner adapter that pages endlessly: a nonempty list reports Integer.MAX_VALUE pages, and each
 * page shows the image at position modulo the list size in a new center-cropped ImageView.
 */
package com.mividex.playpoly.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mividex.base.image.ImageLoader;

import java.util.List;

/**
 * 轮播图适配器：页数很大，第position页显示第 position % size 张图，可以一直循环滑动
 */
public class BannerAdapter extends PagerAdapter {

    private Context mContext;
    private List<String> mImageUrls;

    public BannerAdapter(Context context, List<String> imageUrls) {
        mContext = context;
        mImageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        // 没有图片时不能取模
        return mImageUrls.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // For example, with three URLs, pages 0, 3 and 6 all show the first image. Each visit
        // loads the image again into a fresh view.
        ImageLoader.loadCenterCrop(mImageUrls.get(position % mImageUrls.size()), imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view on destroy keeps only the pages the pager is holding attached.
        container.removeView((View) object);
    }
}
