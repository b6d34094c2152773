/*
 * Turns a TextView into a countdown button. start disables the view and runs a CountDownTimer that
 * rewrites its text on each tick as the default string followed by the seconds left. onFinish
 * re-enables the view, restores the default text and notifies an optional OnFinishListener. cancel
 * stops the timer and drops it.
 */
package com.mividex.playpoly.widget;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;

/**
 * 倒计时帮助类
 */

public class CountDownButtonHelper {
    private CountDownTimer countDownTimer;
    private OnFinishListener listener;
    private TextView textView;
    public CountDownButtonHelper(final TextView textView, int max, final String defaultString,
                                 int interval) {
        this.textView = textView;
        // Total time is max seconds, and each tick comes every interval seconds minus 10 ms. For
        // example, max 60 and interval 1 give 60000 ms in all with a 990 ms tick.
        countDownTimer = new CountDownTimer(max * 1000, interval * 1000 - 10) {
            @Override
            public void onTick(long time) {
                textView.setClickable(false);
                // Adding 15 ms before the integer division rounds a remaining time just under a
                // whole second up. For example, 59990 ms shows (59990+15)/1000 = 60, not 59.
                textView.setText((defaultString) + ((time+15) / 1000)+"秒" );
                Log.d("CountDownButtonHelper","time = " + time + " text = " + ((time+15) / 1000));
            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setClickable(true);
                textView.setText((defaultString));
                if (listener != null) {
                    listener.finish();
                }
            }
        };
    }
    public void start() {
        textView.setEnabled(false);
        countDownTimer.start();
        textView.setClickable(false);

    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }
    public void cancel() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public interface OnFinishListener {
        void finish();
    }
}
