/*
 * Shows one shop photo full screen with pinch zoom and drag. newInstance stores the image address
 * and its pixel size in the arguments, and init reads them back. init also sizes the ImageView to
 * fit the screen while keeping the image's aspect ratio, then starts the load with this fragment
 * as the Glide listener. When the drawable arrives, onResourceReady places it in the view and only
 * then attaches PhotoViewAttacher, so zooming acts on the loaded image.
 */
package com.mividex.playpoly.fragment.h5;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mividex.base.fragment.BaseFragment;
import com.mividex.base.image.ImageLoader;
import com.mividex.playpoly.R;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 商码店铺图片
 */

public class ShopDetailFragment extends BaseFragment implements RequestListener<String, GlideDrawable> {

    @BindView(R.id.iv_shop_photo)
    ImageView ivShopPhoto;


    public static final String URL = "url";

    private PhotoViewAttacher mPhotoViewAttacher;// 需要实现 photoView 缩放,拖拽时需要设置它 ,所以定义全局

    private String url;
    private int height;
    private int width;

    public static final String HEIGHT = "height";
    public static final String WIDTH = "width";

    private int screenWidth = 0;
    private int screenHeight = 0;

    /**
     * The three values travel in the arguments bundle so init can read them back, including after
     * the fragment is recreated.
     */
    public static ShopDetailFragment newInstance(String url, int height, int width) {
        ShopDetailFragment meiziDetailFragment = new ShopDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(URL, url);
        bundle.putInt(HEIGHT, height);
        bundle.putInt(WIDTH, width);
        meiziDetailFragment.setArguments(bundle);
        return meiziDetailFragment;
    }

    @Override
    public int putContentView() {
        return R.layout.layout_shop_photo;
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        // The view is looked up directly here, as well as through the annotated binding.
        ivShopPhoto = view.findViewById(R.id.iv_shop_photo);
        url = getArguments().getString(URL);
        height = getArguments().getInt(HEIGHT);
        width = getArguments().getInt(WIDTH);
        Resources resources = getContext().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        ViewGroup.LayoutParams lp = ivShopPhoto.getLayoutParams();
        // The image's height and width are expected to be positive, since both the ratio test and
        // the integer scaling divide by them. The taller-than-image screen case fills the width:
        // on a 1080x1920 screen, a 600-high, 800-wide image gives 1.77 > 0.75, so the view becomes
        // 1080 wide and 600*1080/800 = 810 high.
        if ((float) screenHeight / screenWidth > (float) height / width) {
            // 横向填充
            lp.width = screenWidth;
            lp.height = height * screenWidth / width;
        } else {
            // 纵向填充
            lp.height = screenHeight - 100;
            lp.width = screenHeight * width / height - 200;
        }
        ivShopPhoto.setLayoutParams(lp);
        // These caps keep the view 100 pixels inside each screen edge.
        ivShopPhoto.setMaxWidth(screenWidth - 100);
        ivShopPhoto.setMaxHeight(screenHeight - 100);
        // 加载完成后在onResourceReady中显示并设置缩放
        ImageLoader.disPlayImage(getContext(), url, this);
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean
            isFirstResource) {
        // Returning false leaves Glide to carry on with its normal failure handling.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable>
            target, boolean isFromMemoryCache, boolean isFirstResource) {
        // The drawable is set first, because the attacher works on the view's current image.
        ivShopPhoto.setImageDrawable(resource);
        mPhotoViewAttacher = new PhotoViewAttacher(ivShopPhoto);
        // Returning false lets Glide also finish its normal delivery to the target.
        return false;
    }
}
