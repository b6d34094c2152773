/*
 * Shows a pager of images with a page counter and a checkbox that marks whether the current image
 * is checked. The image list and start position come from the intent bundle while the layout is
 * chosen. DataContainerUtils serves as a fallback for the list and as the source of the check
 * callback. mCurrentPosition tracks the visible page so the checkbox acts on that image, and each
 * toggle flips the image's state and reports it to the callback.
 */
package com.mividex.playpoly.activity.natives;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mividex.base.tools.DataContainerUtils;
import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.base.CommonActivity;
import com.mividex.frame.widgets.interfaces.OnImageCheckCallback;
import com.mividex.frame.widgets.views.PreviewImagePager;
import com.mividex.frame.widgets.views.Titlebar;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览
 */
public class PreviewImageActivity extends CommonActivity implements View.OnClickListener {

    /**
     * Key under which DataContainerUtils holds the OnImageCheckCallback read in bindData.
     */
    public static final String IMAGE_CALLBACK = "image_check_callback";

    private ImageView ivBack;
    private TextView tvComplete;
    private RelativeLayout rlFootLayout;
    private PreviewImagePager vpContainer;
    private PreviewImagePager.ViewPagerAdapter mAdapter;
    private TextView tvShowNumber;
    private CheckBox cbCheckded;

    private int mCurrentPosition;
    private int mTotal;
    private List<ItemImage> mImageList;
    private OnImageCheckCallback mImageCheckCallback;

    /**
     * bindData later assigns this field from the value stored under IMAGE_CALLBACK, even when that
     * is null, so a callback set before initView is replaced.
     */
    public void setImageCheckCallback(OnImageCheckCallback callback) {
        mImageCheckCallback = callback;
    }

    /**
     * 获取页面资源ID
     *
     * @return
     */
    @Override
    public int putContentView() {
        // A list passed in the bundle is used first; when it is null or empty, the container's
        // "image_data" entry is used instead. Without a bundle the list stays null and the
        // position stays 0.
        Bundle bundle = getIntentBundle();
        if (bundle != null) {
            mImageList = (List<ItemImage>) bundle.getSerializable("image_data");
            if (EmptyUtils.isEmpty(mImageList)) {
                mImageList = (List<ItemImage>) DataContainerUtils.getData("image_data");
            }

            mCurrentPosition = bundle.getInt("start_position", 0);
        }
        return R.layout.activity_preview_image;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tbTitlebar = findViewById(R.id.activity_preview_image_titlebar);
        ivBack = tbTitlebar.getLeftIcon();
        tvComplete = tbTitlebar.getRightText();
        vpContainer = findViewById(R.id.activity_preview_image_container);
        rlFootLayout = findViewById(R.id.activity_preview_image_footpart);
        tvShowNumber = findViewById(R.id.activity_preview_image_show_number);
        cbCheckded = findViewById(R.id.activity_preview_image_checked);

        bindData();
        initViewStatus();
        setListener();
    }

    private void bindData() {
        //check callback
        mImageCheckCallback = (OnImageCheckCallback) DataContainerUtils.getData(IMAGE_CALLBACK);
        //data
        if (mImageList == null) {
            mImageList = new ArrayList<>();
        }
        mTotal = mImageList.size();
        // ViewPagerAdapter is an inner class of PreviewImagePager, so it is created through the
        // vpContainer instance.
        mAdapter = vpContainer.new ViewPagerAdapter(mImageList);
        vpContainer.setAdapter(mAdapter);
    }

    private void initViewStatus() {
        // false jumps to the start page without a scroll animation.
        vpContainer.setCurrentItem(mCurrentPosition, false);
        setShowNumber(mCurrentPosition);
        setCheckStatus(mCurrentPosition);
    }

    private void setShowNumber(int position) {

        // Labels are 1-based: position 2 of 5 images gives "3/5". Nothing is written when there
        // are no images.
        if (mTotal > 0) {
            tvShowNumber.setText((position + 1) + "/" + mImageList.size());
        }

        if (mTotal > 0) {
            tbTitlebar.setMiddleTitle((position + 1) + "/" + mImageList.size());
        }
    }

    public void setListener() {
        vpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stored so that a checkbox click acts on the page now shown.
                mCurrentPosition = position;
                tbTitlebar.setMiddleTitle((position + 1) + "/" + mImageList.size());
                //设置checked
                setCheckStatus(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        cbCheckded.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvComplete.setOnClickListener(this);
    }

    private void setCheckStatus(int position) {
        // Out-of-range positions, including every position on an empty list, leave the checkbox
        // unchanged.
        if (position < 0 || position >= mImageList.size()) {
            return;
        }
        ItemImage imageEntity = mImageList.get(position);
        boolean isChecked = imageEntity.isChecked();
        cbCheckded.setChecked(isChecked);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back and complete views come from the titlebar, so they are matched by reference; the
        // checkbox is matched by id.
        if (v == ivBack) {
            finish();
        } else if (v == tvComplete) {
            ToastUtils.getInstance().showMsg("complete");
            finish();
        } else if (id == R.id.activity_preview_image_checked) {
            if (mCurrentPosition < 0 || mCurrentPosition >= mImageList.size()) {
                return;
            }
            ItemImage imageEntity = mImageList.get(mCurrentPosition);
            // The checkbox changes its own state on click; flipping the entity keeps the image in
            // step, and the callback receives the updated entity.
            imageEntity.setChecked(!imageEntity.isChecked());
            if (mImageCheckCallback != null) {
                mImageCheckCallback.onImageChecked(imageEntity);
            }
        }
    }
}
