/*
 * Image-preview pager whose inner adapter creates one zoomable PhotoView per page from each
 * entity's image path. Its touch interception survives the exception that multi-touch zooming can
 * raise.
 */
package com.mividex.frame.widgets.views;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.mividex.base.image.ImageLoader;
import com.mividex.frame.bean.ImageEntity;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 图片预览，每页一张可缩放的图片
 */
public class PreviewImagePager extends ViewPager {

    public PreviewImagePager(Context context) {
        super(context);
    }

    public PreviewImagePager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * PhotoView多点缩放时ViewPager可能抛出pointerIndex越界，此时不拦截
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false passes the event on to the child PhotoView instead of crashing, so
            // that gesture does not page.
            return false;
        }
    }

    /**
     * A non-static inner class: it needs an enclosing pager, whose context it uses to build pages.
     */
    public class ViewPagerAdapter extends PagerAdapter {

        /**
         * The list is held as given, and getCount reads its current size each time it is called.
         */
        private List<? extends ImageEntity> mImages;

        public ViewPagerAdapter(List<? extends ImageEntity> images) {
            mImages = images;
        }

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by the view itself, which is the object instantiateItem returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new PhotoView is made each time a page is instantiated, and destroyItem removes it
            // again.
            PhotoView photoView = new PhotoView(getContext());
            ImageLoader.load(mImages.get(position).getImagePath(), photoView);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
