/*
 * Pages photo details in a ViewPager. The constructor inflates one page view per photo up front
 * and keeps them in a list parallel to the photo list. instantiateItem fills the view at a
 * position with the large image, praise count, download size and praise icon, then attaches it to
 * the container. destroyItem only detaches that view, so the same inflated view is reused when the
 * page comes back.
 */
package com.mividex.playpoly.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mividex.base.image.ImageLoader;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemPhotoDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片详情 Adapter
 *
 */

public class PhotoDetailsAdapter extends PagerAdapter {

    /**
     * Index i holds the page view for photo i; the two lists must stay the same length.
     */
    private List<View> mPhotoViews;
    private List<ItemPhotoDetails> mPhotoWalls;

    /**
     * The photo list size must not change after construction, because views are inflated only
     * here. A list that grew later would make instantiateItem index past the end of mPhotoViews.
     */
    public PhotoDetailsAdapter(Context context, List<ItemPhotoDetails> photoWalls) {
        mPhotoViews = new ArrayList<>();
        mPhotoWalls = photoWalls;
        initView(context);
    }

    @Override
    public int getCount() {
        return mPhotoWalls.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // PagerAdapter returns POSITION_UNCHANGED here, so notifyDataSetChanged does not rebuild
        // pages already created.
        return super.getItemPosition(object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are the views themselves, returned as the key object by instantiateItem.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ItemPhotoDetails photo = mPhotoWalls.get(position);
        View view = mPhotoViews.get(position);

        ImageView ivPicture = view.findViewById(R.id.item_pager_photo_details_picture);
        ImageView ivPraise = view.findViewById(R.id.activity_photo_details_praise);
        TextView tvCount = view.findViewById(R.id.activity_photo_details_praise_count);
        RadioButton btnDownload = view.findViewById(R.id.activity_photo_details_download);

        // The page is refilled on each instantiation, so changes made to the photo item since the
        // last display are shown.
        ImageLoader.load(photo.getLargePhotoUrl(), ivPicture);
        tvCount.setText(photo.getPraiseCount() + "");
        // The size value is shown with "M" appended, for example 2.5 becomes "2.5M".
        btnDownload.setText(photo.getOriginalPhotoSize() + "M");

        // 设置是否点赞
        if (photo.isPraise()) {
            ivPraise.setImageResource(R.drawable.ic_gender_woman);
        } else {
            ivPraise.setImageResource(R.drawable.ic_gender_man);
        }

        // The cached view must be detached before it is added again; destroyItem does this when
        // the pager drops the page.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view but keeps it in mPhotoViews for the next instantiateItem at this
        // position.
        container.removeView(mPhotoViews.get(position));
    }


    /**
     * 创建View集合
     */
    private void initView(Context context) {
        // One page view is created per photo.
        for (int i = 0; i < mPhotoWalls.size(); i++) {
            // Inflated without a parent; the pager container becomes its parent in
            // instantiateItem.
            mPhotoViews.add(View.inflate(context, R.layout.item_pager_photo_details, null));
        }
    }
}
