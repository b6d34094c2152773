/*
 * Shows a swipeable pager of photo details around one chosen photo and lets the user like or
 * download the photo on screen. The photo id and clicked position come from the intent bundle; a
 * position of two or more first loads a page of photos through the presenter, then
 * prev/current/next details arrive in onSuccess, which appends them to mPhotoDetails and jumps the
 * pager. Swiping to the last loaded item requests more details. Like and download both pass
 * through loginSuccess, which opens login when needed and replays the pending action when the
 * EventBus login event arrives.
 */
package com.mividex.playpoly.activity.natives;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.image.ImageLoader;
import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.tools.FileUtils;
import com.mividex.base.tools.LogUtils;
import com.mividex.base.tools.SDCardUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.base.CommonActivity;
import com.mividex.frame.widgets.views.Titlebar;
import com.mividex.playpoly.R;
import com.mividex.playpoly.activity.h5.LoginActivity;
import com.mividex.playpoly.bean.entities.ItemPhotoDetails;
import com.mividex.playpoly.bean.entities.UserInfoEntity;
import com.mividex.playpoly.bean.params.LoginParam;
import com.mividex.playpoly.bean.results.PhotoDetailsResult;
import com.mividex.playpoly.bean.results.PhotoListResult;
import com.mividex.playpoly.mvp.presenter.PhotoDetailsPresenter;
import com.mividex.playpoly.mvp.view.IPhotoDetailsView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 照片的详情页
 */
public class DetailsPhotoActivity extends CommonActivity implements IPhotoDetailsView, ViewPager.OnPageChangeListener {
    private ViewPager vpPager;
    private PhotoDetailsAdapter mAdapter;
    private PhotoDetailsPresenter mPresenter;
    /**
     * When a bundle exists, putContentView overwrites this with item_position minus one; a missing
     * item_position gives -1 - 1 = -2, which initData then resets to 1.
     */
    private int mCurrentPosition = 1;//默认选中第二页(如果>1)

    /**
     * Loaded photos in pager order: index i is drawn at pager position i, and the list only grows
     * as pages and details arrive.
     */
    private List<ItemPhotoDetails> mPhotoDetails;
    /**
     * Target of like and download; set to the current item in onSuccess and to the selected item
     * in onPageSelected.
     */
    private ItemPhotoDetails mPhoto;
    private int mPhotoId;
    /**
     * Page count reported by the adapter, taken from each details result.
     */
    private int mTotal;

    private ImageView ivPraise;
    private TextView  tvCount;
    private RadioButton btnDownload;

    /**
     * Read once when the activity is built; afterwards only the login event changes it, to true.
     */
    private boolean isLogin = UserInfoEntity.getInstance().getId() != 0;//记录是否无需登录可以直接点赞或者下载了
    private int mCurrentType;//0：未登录无动作，1：点赞，2：下载

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    btnDownload.setEnabled(false);
                    ToastUtils.getInstance().showMsg("正在下载…",1);
                    break;
                case 2:
                    ToastUtils.getInstance().showMsg("下载成功");
                    btnDownload.setEnabled(true);
                    break;
                case 3:
                    ToastUtils.getInstance().showMsg("下载失败");
                    btnDownload.setEnabled(true);
                    break;
            }
        }
    };

    @Override
    public int putContentView() {
        Bundle bundle = getIntentBundle();
        if (bundle != null){
            mPhotoId = bundle.getInt("photo_id");
            // Example: item_position 5 gives mCurrentPosition 4.
            mCurrentPosition = bundle.getInt("item_position",-1) - 1;
            LogUtils.e("click position: " + mCurrentPosition);
        }
        // 登录成功后继续点赞或下载
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.activity_photo_details;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tbTitlebar = findViewById(R.id.activity_photo_details_titlebar);
        vpPager = findViewById(R.id.activity_photo_details_pager);
        ivPraise = findViewById(R.id.activity_photo_details_praise);
        tvCount = findViewById(R.id.activity_photo_details_praise_count);
        btnDownload = findViewById(R.id.activity_photo_details_download);

        setListener();
        initData();
        initStatus();
    }

    private void initStatus() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration made in putContentView.
        EventBus.getDefault().unregister(this);
        //主动扫描图库，让它显示下载到的图片
        File[] files = SDCardUtils.getPublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        // Scans the files in the public pictures folder so downloaded files appear in the gallery.
        if (files != null && files.length > 0) {
            String[] paths = new String[files.length];
            for (int i = 0; i < files.length; i++) {
                paths[i] = files[i].getAbsolutePath();
            }
            // Null MIME types and a null callback: the scan runs without type hints and nothing is
            // notified when it ends.
            MediaScannerConnection.scanFile(this,paths,null,null);
        }
    }

    private void setListener() {
        vpPager.addOnPageChangeListener(this);

        ivPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginSuccess(1);
            }
        });
        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginSuccess(2);
            }
        });
    }

    /**
     * Stays true until the first current item is stored, so later detail responses append only
     * their next item.
     */
    boolean isInitData;

    private void initData() {
        mPhotoDetails = new ArrayList<>();
        mAdapter = new PhotoDetailsAdapter(this);
        vpPager.setAdapter(mAdapter);
        mPresenter = new PhotoDetailsPresenter(this);

        isInitData = true;
        // Example: position 4 requests page 1 with position 4, and onPageSuccess or onPageFailed
        // then fetches the photo's details.
        if (mCurrentPosition >= 2) {
            //到前面一页找详情
            mPresenter.onPhotoDetailsPage(mPhotoId, 1, mCurrentPosition);
        } else {
            //上面两张图片不需要再找
            mCurrentPosition = 1;
            // Positions 0 and 1 and the -2 default all start at index 1; onSuccess drops this to 0
            // if there is no previous photo.
            mPresenter.onPhotoDetails(mPhotoId);
        }
    }

    @Override
    public void onSuccess(PhotoDetailsResult detailsResult) {
        // A null result leaves the list and pager as they were.
        if (detailsResult == null)
            return;

        // getCount returns this value, so it must be set before notifyDataSetChanged below.
        mTotal = detailsResult.getTotal();

        ItemPhotoDetails prev = detailsResult.getPrev();
        ItemPhotoDetails current = detailsResult.getCurrent();
        ItemPhotoDetails next = detailsResult.getNext();

        mPhoto = current;//当前图片设置当下个获取的详情，相当于一部分数据是临时存放的！

        //说明分页进来前进了一页，此时刷新数据需要用到
        if (mPhotoDetails.size() > 0) {
            if (current != null && isInitData){
                mPhotoDetails.add(current);
                isInitData = false;
            }
            if (next != null)
                mPhotoDetails.add(next);
        } else {
            // Empty list: prev takes index 0 so current sits at index 1, the default position.
            if (prev != null) {
                mPhotoDetails.add(prev);
            } else {
                mCurrentPosition = 0;//没有上一张图时当前图片在第0页
            }
            if (current != null && isInitData){
                mPhotoDetails.add(current);
                isInitData = false;
                // The bar is filled directly here only for the first current photo; after that,
                // onPageSelected refreshes it.
                btnDownload.setText(FileUtils.convertFileSize(current.getOriginalPhotoSize()));
                tvCount.setText(current.getPraiseCount() == 0?"":(current.getPraiseCount() + ""));
                ivPraise.setImageResource(current.isPraise() ? R.drawable.ic_praise_press : R.drawable.ic_praise_normal);
            }
            if (next != null)
                mPhotoDetails.add(next);
        }

        // Because getItemPosition returns POSITION_NONE, this rebuilds every visible page with the
        // new data.
        mAdapter.notifyDataSetChanged();

        vpPager.setCurrentItem(mCurrentPosition, false);

        for (ItemPhotoDetails detailsPhoto : mPhotoDetails) {
            LogUtils.e("id: " + detailsPhoto.getPhotoId());
        }
        LogUtils.e("Size: " + mPhotoDetails.size());
    }

    @Override
    public void onFailed(ResponseResult result) {

    }

    @Override
    public void onPageSuccess(PhotoListResult photoList) {
        // Page photos go in before the details request, so onSuccess finds a non-empty list.
        if (photoList != null && !EmptyUtils.isEmpty(photoList.getPhotos()))
            mPhotoDetails.addAll(photoList.getPhotos());
        for (ItemPhotoDetails detailsPhoto : mPhotoDetails) {
            LogUtils.e("id: " + detailsPhoto.getPhotoId());
        }
        //获取前面页的最后一张图片的详情然后显示一页全部的图片
        mPresenter.onPhotoDetails(mPhotoId);
    }

    @Override
    public void onPageFailed(ResponseResult result) {
        // Details are requested even when the page load fails, so the pager still gets its current
        // photo.
        mPresenter.onPhotoDetails(mPhotoId);
    }

    @Override
    public void onPraiseSuccess(boolean isPraise, String message) {
        // Updates the count locally instead of reloading. Example: liking at 3 gives 4 and the
        // pressed icon; unliking at 1 gives 0, shown as empty text.
        mPhoto.setPraise(isPraise);
        int praiseCount = mPhoto.getPraiseCount();
        if (isPraise) {
            mPhoto.setPraiseCount(++praiseCount);
            ivPraise.setImageResource(R.drawable.ic_praise_press);
        } else {
            mPhoto.setPraiseCount(--praiseCount);
            ivPraise.setImageResource(R.drawable.ic_praise_normal);
        }
        String s = praiseCount == 0?"":praiseCount + "";
        tvCount.setText(s);
    }

    @Override
    public void onPraiseFailed(ResponseResult result) {
    }

    @Override
    public void onDownloadSuccess(File file) {
        // The one-second delay keeps the "downloading" toast visible before the result toast.
        mHandler.sendEmptyMessageDelayed(2, 1000);
    }

    @Override
    public void onDownloadProgress(long current, long total, boolean isloading) {
    }

    @Override
    public void onDownloadFailed(ResponseResult result) {
        mHandler.sendEmptyMessageDelayed(3, 1000);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The adapter can report more pages (mTotal) than are loaded, so unloaded positions are
        // skipped.
        if (position < mPhotoDetails.size()) {//有时候会因为网络加载问题，数据个数小于position
            mCurrentPosition = position;
            mPhoto = mPhotoDetails.get(position);
            String count = mPhoto.getPraiseCount() == 0?"":(mPhoto.getPraiseCount() + "");
            tvCount.setText(count);
            btnDownload.setText(FileUtils.convertFileSize(mPhoto.getOriginalPhotoSize()));
            //更新图标点赞状态
            if (mPhoto.isPraise()) {
                ivPraise.setImageResource(R.drawable.ic_praise_press);
            } else {
                ivPraise.setImageResource(R.drawable.ic_praise_normal);
            }
            //滑到已加载的最后一页时去获取后面的详情
            if (position == mPhotoDetails.size() - 1) {
                mPresenter.onPhotoDetails(mPhoto.getPhotoId());
                isInitData = false;
            }

            LogUtils.e(mPhoto.toString());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatus(LoginParam param) {
        // Only type 60001 is handled; any other type is ignored.
        switch (param.type) {
            case 60001:
                isLogin = true;//用于下次用
                loginSuccess(mCurrentType);
                break;
        }
    }

    private void loginSuccess(int type) {
        // Example: a logged-out tap on download stores 2 and opens login; the login event then
        // calls loginSuccess(2), which downloads and clears the pending type.
        if (type == 0 || !isLogin) {
            mCurrentType = type;
            openActivity(LoginActivity.class);
        } else {
            if (mPhoto == null)
                return;
            int photoId = mPhoto.getPhotoId();
            switch (type) {
                case 1:
                    if (photoId != 0) {
                        mPresenter.onPraisePhoto(mPhoto.getPhotoId());
                    }
                    break;
                case 2:
                    // The button is disabled before the request; the delayed message 2 or 3
                    // re-enables it.
                    mHandler.sendEmptyMessage(1);
                    if (photoId != 0) {
                        mPresenter.onDownloadPhoto(mPhoto.getPhotoId());
                    }
                    break;
            }
            // Clears the pending action so a later login event does not repeat it.
            if (mCurrentType != 0)
                mCurrentType = 0;
        }

    }

    class PhotoDetailsAdapter extends PagerAdapter {
        private List<View> viewList;

        public PhotoDetailsAdapter(Context context) {
            initViewList(context);
        }

        @Override
        public int getCount() {
            // Positions past the loaded list still count and show the placeholder.
            return mTotal == 0 ? 0 : mTotal;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Placeholder drawable, used until this position's photo is loaded.
            Object url = R.drawable.icon_common_tips;

            if (position < mPhotoDetails.size()) {
                ItemPhotoDetails detailPhoto = mPhotoDetails.get(position);
                url = detailPhoto.getLargePhotoUrl();
            }

            // Pages share a small pool of views by position modulo pool size. Example: with 3
            // views, position 4 uses view 1.
            int tempPosition = position % viewList.size();
            if (tempPosition < 0)
                tempPosition += viewList.size();

            View view = viewList.get(tempPosition);

            ImageLoader.loadCorner(view.findViewById(R.id.item_pager_photo_details_picture), url, 15, 0, R.drawable.playpoly_default);

            // A pooled view may still be attached from an earlier position, and destroyItem never
            // removes it, so it is detached here before being re-added.
            if (view.getParent() != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                parent.removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        //初始化傀儡页面
        private void initViewList(Context context) {
            viewList = new ArrayList<>();

            // Built in initData, after putContentView set mCurrentPosition but before it is reset.
            // Example: position 4 inflates 5 views; -2 or 1 keeps 3.
            int total = 3;//默认给第一页设置三个View

            if (mCurrentPosition >= 2) {//初始索引过大，首页显示错误,就需要在第一页前面插入mCurrentPosition数
                total = mCurrentPosition + 1;
            }

            View tempView;
            for (int i = 0; i < total; i++) {
                tempView = View.inflate(context, R.layout.item_pager_photo_details, null);
                viewList.add(tempView);
            }
        }
    }


}
