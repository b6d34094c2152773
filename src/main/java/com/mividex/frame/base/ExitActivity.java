/*
 * Gives activities a press-back-twice-to-exit rule and a timed close. A first back press shows a
 * toast and stores its time. A second press within INTERVAL_TIME ms finishes the activity and
 * posts APP_EXIT_ACTIVE, which calls exit(). close posts CLOSE_ACTIVITY_ACTIVE, which finishes the
 * activity and then calls the subclass's onNextActivity. A static handler holding a weak reference
 * delivers both messages.
 */
package com.mividex.frame.base;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.R;

import java.lang.ref.WeakReference;

/**
 * 对应一个activity实体的管理，关联界面与逻辑处理
 */
public abstract class ExitActivity extends CommonActivity {
    private static final int INTERVAL_TIME = 2000;
    private static final int APP_EXIT_ACTIVE = 0x10001;

    private static final int CLOSE_ACTIVITY_ACTIVE = 0x10002;

    /**
     * Starts at 0, so the first back press always gives a huge interval and only shows the toast.
     */
    private long mPreClickTime = 0;
    private ExitHandler mHandler = new ExitHandler(this);

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isConsumeKey = false;

        // This is to handle the exiting the app logic
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitOnSecondPress();
            isConsumeKey = true;
        } else {
            // Only a back key-down is consumed here; every other key keeps the parent's handling.
            isConsumeKey = super.onKeyDown(keyCode, event);
        }

        return isConsumeKey;
    }

    private void exitOnSecondPress() {
        // Example: presses at t and t+1500 give 1500 < 2000, so the activity finishes and exit()
        // is posted 1500 ms later; a gap of 2500 only refreshes mPreClickTime and toasts again.
        long intervalTime = Math.abs(mPreClickTime - System.currentTimeMillis());

        if (intervalTime < INTERVAL_TIME) {
            super.finish();
            mHandler.sendEmptyMessageDelayed(APP_EXIT_ACTIVE , intervalTime);
        } else {
            mPreClickTime = System.currentTimeMillis();
            ToastUtils.getInstance().showMsg(getString(R.string.tips_app_exit));
        }
    }

    public abstract void onNextActivity();

    public void close(int time) {
        // time is in seconds; close(3) posts the message 3000 ms ahead.
        mHandler.sendEmptyMessageDelayed(CLOSE_ACTIVITY_ACTIVE , time * 1000);
    }

    @Override
    protected void onDestroy() {
        // Only the pending close is dropped, so a finish followed by onNextActivity cannot fire
        // after destruction, while a queued APP_EXIT_ACTIVE is still delivered.
        mHandler.removeMessages(CLOSE_ACTIVITY_ACTIVE);
        super.onDestroy();
    }

    private static class ExitHandler extends Handler {
        private final WeakReference<ExitActivity> mActivity;

        public ExitHandler(ExitActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The weak reference lets a finished activity be collected; once it is gone, pending
            // messages are ignored.
            ExitActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    case APP_EXIT_ACTIVE:
                        activity.exit();
                        break;

                    case CLOSE_ACTIVITY_ACTIVE:
                        activity.finish();
                        activity.onNextActivity();
                        break;

                    default:
                        break;
                }
            }
        }
    }
}
