/*
 * Shows three full-screen guide pages in a ViewPager, with radio dots tracking the current page,
 * and then opens MainActivity. Reaching the last page schedules a close message on GuideHandler
 * after three seconds; leaving that page cancels it, and onHome on the last page sends the close
 * at once. Every route to MainActivity goes through the CLOSE_GUIDE_ACTIVE message, which finishes
 * this activity and opens the main one. onDestroy removes any pending close.
 */
package com.mividex.playpoly.activity.natives;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mividex.base.tools.LogUtils;
import com.mividex.base.tools.PermissionUtils;
import com.mividex.frame.base.CommonActivity;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemGuide;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideActivity extends CommonActivity {
    private List<ItemGuide> mItemGuides;
    private List<View> mGuides;
    private ViewPager vpGuidePage;
    private RadioGroup rgPoints;
    private RadioButton rbPoint_0, rbPoint_1, rbPoint_2;
    private int mCurrentPage;

    /**
     * "what" codes for GuideHandler messages: 0 finishes and opens MainActivity, 1 cancels a
     * scheduled close.
     */
    private final static int CLOSE_GUIDE_ACTIVE = 0X000;
    private final static int CANCEL_CLOSE_ACTIVE = 0X001;
    private GuideHandler mHandler = new GuideHandler(this);

    /**
     * Holds the activity through a WeakReference so a delayed message does not keep it reachable;
     * if the activity is gone, the message is dropped.
     */
    private static class GuideHandler extends Handler {
        private final WeakReference<GuideActivity> mActivity;

        public GuideHandler(GuideActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            GuideActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    case CLOSE_GUIDE_ACTIVE:
                        activity.finish();
                        activity.openActivity(MainActivity.class);
                        break;
                    case CANCEL_CLOSE_ACTIVE:
                        // Cancels a scheduled close without changing the page.
                        removeMessages(CLOSE_GUIDE_ACTIVE);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public int putContentView() {
        // Asks for write-storage permission as soon as the guide starts.
        applyPermission(PermissionUtils.PERMISSION_CODE_WRITE_EXTERNAL_STORAGE);
        // requestWindowFeature has to run before content is added to the window, so fullscreen is
        // set here, before the layout id is returned.
        setFullscreen();
        return R.layout.activity_guide;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        vpGuidePage = findViewById(R.id.activity_welcome_pager);
        rgPoints = findViewById(R.id.activity_welcome_point);
        rbPoint_0 = findViewById(R.id.activity_welcome_point_1);
        rbPoint_1 = findViewById(R.id.activity_welcome_point_2);
        rbPoint_2 = findViewById(R.id.activity_welcome_point_3);

        // 资源初始化
        mItemGuides = new ArrayList<>();
        mGuides = new ArrayList<>();
        // Three entries with indexes 0 to 2; the loop below and the checks for page 2 depend on
        // this count.
        mItemGuides.add(new ItemGuide(0, R.drawable.guide_2_0_1, 0));
        mItemGuides.add(new ItemGuide(1, R.drawable.guide_2_0_2, 0));
        mItemGuides.add(new ItemGuide(2, R.drawable.guide_2_0_3, 0));
        View view;
        for (int i = 0; i < 3; i++) {
            view = View.inflate(this, R.layout.item_activity_guide, null);
            ImageView imageView = view.findViewById(R.id.item_activity_guide_image);
            ItemGuide itemGuide = mItemGuides.get(i);
            imageView.setBackgroundResource(itemGuide.getColorId());
            imageView.setImageResource(itemGuide.getDrawableId());
            mGuides.add(view);
        }

        vpGuidePage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Every page change drops a pending close first. Swiping back from the last page
                // stops the timer, and returning to it restarts the full three seconds.
                mHandler.removeMessages(CLOSE_GUIDE_ACTIVE);
                mCurrentPage = position;
                if (position == 2) {
                    mHandler.sendEmptyMessageDelayed(CLOSE_GUIDE_ACTIVE, 3 * 1000);
                }

                switch (position) {
                    case 0:
                        rbPoint_0.setChecked(true);
                        break;

                    case 1:
                        rbPoint_1.setChecked(true);
                        break;

                    case 2:
                        rbPoint_2.setChecked(true);
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The page views are built once in mGuides. instantiateItem attaches a page's view and
        // returns that same view as its key, which is why isViewFromObject compares by identity.
        PagerAdapter adapter = new PagerAdapter() {

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getCount() {
                return mGuides.size();
            }

            /**
             * 当切换到当前页面的时候，添加控件;相当于listview adapter的 getView()方法
             */
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // 将要显示的View对象添加到container容器中
                container.addView(mGuides.get(position));
                return mGuides.get(position);
            }

            /**
             * 销毁当前页面
             */
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // 从container中删除该页面的View
                container.removeView(mGuides.get(position));
            }
        };
        vpGuidePage.setAdapter(adapter);
    }


    /**
     * 在最后一页时跳转主页
     */
    public void onHome(View v) {
        // Does nothing on pages 0 and 1. Removing the timed close first stops it from running
        // again after the immediate one.
        if (mCurrentPage == 2) {
            mHandler.removeMessages(CLOSE_GUIDE_ACTIVE);
            mHandler.sendEmptyMessage(CLOSE_GUIDE_ACTIVE);
            LogUtils.i("goto main activity");
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a pending close from opening MainActivity after the guide is already gone.
        mHandler.removeMessages(CLOSE_GUIDE_ACTIVE);
        super.onDestroy();
    }

    /**
     * 全屏设定
     */
    public void setFullscreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
