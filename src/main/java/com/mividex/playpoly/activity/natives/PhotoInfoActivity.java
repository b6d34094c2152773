/*
 * Shows a swipeable full-screen pager of media items passed in the "listData" intent extra,
 * starting at the index in the POSITION extra. Each page is a ShopDetailFragment built from the
 * item's url, height and width. The page listener and onResume keep currentIndex and url in step
 * with the page shown, and the download button passes url to ImgDonwload.
 */
package com.mividex.playpoly.activity.natives;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;

import com.mividex.frame.base.CommonActivity;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemSellerInfo;
import com.mividex.playpoly.fragment.h5.ShopDetailFragment;
import com.mividex.playpoly.uilts.ImgDonwload;
import com.mividex.playpoly.uilts.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class PhotoInfoActivity extends CommonActivity {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.iv_download)
    ImageView ivDownload;
    @BindView(R.id.iv_picture)
    ViewPager ivPicture;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private PhotoAdapter mAdapter;
    private int screenWidth;
    /**
     * Url of the page last reported by the pager; this is what the download button saves.
     */
    private String url;

    /**
     * Intent key for the starting page; defaults to 0 when absent.
     */
    public static String POSITION = "position";
    private int currentIndex;
    private List<ItemSellerInfo.MediasBean> listData;

    @Override
    public int putContentView() {
        return R.layout.layout_look_big_picture;
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void initView(Bundle savedInstanceState) {
        ibBack = findViewById(R.id.ib_back);
        ivDownload = findViewById(R.id.iv_download);
        ivPicture = findViewById(R.id.iv_picture);
        screenWidth = ScreenUtil.getScreenWidth(this);

        // The extra is read as a Serializable and cast, so it must be sent as an ArrayList of
        // MediasBean.
        listData = (ArrayList<ItemSellerInfo.MediasBean>) getIntent().getSerializableExtra("listData");

        Intent intent = getIntent();
        if (null != intent) {
            currentIndex = intent.getIntExtra(POSITION, 0);
        }
        initData();

    }

    private void initData() {
        mAdapter = new PhotoAdapter(getSupportFragmentManager());
        ivPicture.setAdapter(mAdapter);
        // Gap between neighbouring pages while swiping, taken from a dimension resource.
        ivPicture.setPageMargin(getResources().getDimensionPixelSize(R.dimen.page_margin));

    }

    @Override
    public void initListener() {
        // onPageScrolled reports the leftmost visible page, so while swiping from page 2 to 3
        // currentIndex and url stay at 2 until page 3 fills the screen.
        ivPicture.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentIndex = position;
                url = listData.get(currentIndex).getUrl();
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ivDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveImage();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen restores the last page reached
        // through the scroll listener, and url is set even before any swipe.
        ivPicture.setCurrentItem(currentIndex);
        url = listData.get(currentIndex).getUrl();
    }

    private void saveImage() {
        ImgDonwload.donwloadImg(this, url);
    }

    /**
     * FragmentStatePagerAdapter keeps only the saved state of pages that have left the screen, and
     * getItem builds a new fragment whenever a page is needed again.
     */
    private class PhotoAdapter extends FragmentStatePagerAdapter {

        public PhotoAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            return ShopDetailFragment.newInstance(
                    listData.get(position).getUrl(),
                    listData.get(position).getHeight(),
                    listData.get(position).getWidth());
        }

        @Override
        public int getCount() {
            return listData.size();
        }
    }
}
