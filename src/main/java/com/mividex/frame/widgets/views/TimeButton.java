/*
 * A button that, when clicked, runs a countdown and stays disabled until it ends, then shows the
 * retry text. A java.util.Timer ticks every second on its own thread and only posts a message to
 * mHandler. The handler updates the text and mCountDownTime on the thread that built the view.
 * onDestroy stores the remaining time with a timestamp in preferences and onCreate reads it back,
 * so a countdown can carry over when the host is recreated.
 */
package com.mividex.frame.widgets.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.View;

import com.mividex.base.tools.PreferenceUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 倒计时按钮
 */
public class TimeButton extends AppCompatButton implements View.OnClickListener{
	private final String COUNT_DOWN = "timebutton_count_down";
	private final String CURRENT_TIME = "timebutton_current_time";
	private long mCountDownTime; // 倒计时剩余时长
	/**
	 * The value is in milliseconds: with 119999 the first tick shows 119s, and the 120th tick,
	 * about 119 s later, re-enables the button.
	 */
	private long mTotalTime = 119999; // 总时长
	private Timer mTimer; // 定时器
	private TimerTask mTimerTask;
	private String mShowFirstTips = "获取验证码"; // 提示文本
	private String mShowAgainGet = "重新获取"; // 按钮提示文本
	private String mShowCountDown = "剩余"; // 计时剩余提示文本 例如 剩余(60s)
	private int mNormalBg = 0; // 正常背景
	private int mSelectBg = 0; // 倒计时背景
	private View.OnClickListener mOnclickListener;
	private boolean isShowDownTime; //倒计时是否正在运作
	private static final int MSG_WAHT = 1;

	public void setTotalTime(long time){
		mTotalTime = time;
	}

	public void setShowCountDown(String showText){mShowCountDown = showText;}

	public void setShowAgainGet(String showText){mShowAgainGet = showText;}

	public void setShowFirstTips(String showFirst){mShowFirstTips = showFirst;}

	public void setNormalBg(int bgResId){mNormalBg = bgResId;}

	public void setSelectBg(int bgResId){mSelectBg = bgResId;}

	public void setCountDownTime(long countDownTime){
		mCountDownTime = countDownTime;
	}

	public long getCountDownTime(){
		return mCountDownTime;
	}

	public void setShowDownTime(boolean isShowDownTime){
		this.isShowDownTime = isShowDownTime;
	}

	public TimeButton(Context context) {
		this(context, null);
	}

	public TimeButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TimeButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setShowText(mShowFirstTips);
		setOnClickListener(this);
	}

	private void initTimer(){
		mCountDownTime = mTotalTime;
		mTimer = new Timer();
		mTimerTask = new TimerTask() {
			@Override
			public void run() {
				mHandler.sendEmptyMessage(MSG_WAHT);
			}
		};
		// Set before scheduling, so a click during the countdown does not start a second timer.
		isShowDownTime = true;
	}

	private void clearTimer(){
		if(mTimer != null){
			mTimer.cancel();
			mTimer = null;
		}

		if(mTimerTask != null){
			mTimerTask.cancel();
			mTimerTask = null;
		}

		isShowDownTime = false;
	}

	private String getShowCountDown(){
		return "剩余" + "(" + mCountDownTime / 1000 + "s)";
	}

	public void onCreate(Bundle savedInstanceState) {
		long remaining = mCountDownTime;
		if(remaining <= 0){
			SharedPreferences preferneces = getPreferneces();
			// This is the saved remaining time minus the time elapsed since saving. For example,
			// 60000 ms saved with 20000 ms gone leaves 40000, shown as 40s; with nothing stored
			// the result is 0 or less.
			remaining = preferneces.getLong(COUNT_DOWN, 0) - (System.currentTimeMillis() - preferneces.getLong(CURRENT_TIME, 0));
		}
		// 初始化定时器
		initTimer();
		// initTimer has just reset mCountDownTime to mTotalTime, so a full countdown starts
		// whenever nothing positive remains.
		if(remaining > 0){
			mCountDownTime = remaining;
		}
		mTimer.schedule(mTimerTask, 0, 1000);
		setShowText(mShowCountDown + "(" + mCountDownTime / 1000 + "s)");
		setEnabled(false);
	}

	public void onDestroy(){
		// Saves and stops only when time is still left.
		if(mCountDownTime > 0){
			saveCountDown(mCountDownTime);
			clearTimer();
		}
	}

	@Override
	public void setOnClickListener(View.OnClickListener l) {
		// The constructor passes this, which is registered with the view. Any other listener is
		// kept in mOnclickListener and called from onClick, so the countdown still starts when a
		// caller sets its own listener.
		if(l instanceof TimeButton){
			super.setOnClickListener(l);
		}else{
			mOnclickListener = l;
		}
	}

	@Override
	public void onClick(View v) {
		if(mOnclickListener != null){
			mOnclickListener.onClick(v);
		}
		// The outside listener runs on every click, but a new countdown starts only when none is
		// running.
		if(isShowDownTime) return;
		init();
	}

	private void init(){
		initTimer();
		setEnabled(false);
		setBgResource(mSelectBg);
		mTimer.schedule(mTimerTask, 0, 1000);
	}

	public void cancelRefreshCountDown(int countDownTime){
		// Forces a single tick with the given milliseconds. With 0, the text update is skipped,
		// the value drops to -1000 and the button resets at once.
		mCountDownTime = countDownTime;
		mHandler.sendEmptyMessage(MSG_WAHT);
	}

	private Handler mHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			refreshCountDown(mShowCountDown);
			// The text is refreshed before the decrement, so the shown value is the time at the
			// start of the tick.
			mCountDownTime = mCountDownTime - 1000;
			if(mCountDownTime < 0){
				mCountDownTime = 0;
				setEnabled(true);
				setShowText(mShowAgainGet);
				setBgResource(mNormalBg);
				clearTimer();
			}
		};
	};
	
	public void setBgResource(int bgResId){
		if(bgResId != 0){
			setBackgroundResource(bgResId);
		}
	}

	private void refreshCountDown(String showCountDown){
		if(mCountDownTime == 0) return;
		if(showCountDown != null && !showCountDown.isEmpty()){
			setShowText(showCountDown + "(" + mCountDownTime / 1000 + "s)");
		}
	}

	public void setShowText(String text) {
		setText(text);
	}
	
	/**
	 * 保存倒计时状态
	 * @param countDownTime 倒计时时长(毫秒)
	 */
	private void saveCountDown(long countDownTime){
		SharedPreferences preferneces = getPreferneces();
		preferneces.edit().putLong(COUNT_DOWN, countDownTime).commit();
		preferneces.edit().putLong(CURRENT_TIME, System.currentTimeMillis()).commit();
	}

	private SharedPreferences getPreferneces(){
		return PreferenceUtils.getPreferneces("app_info");
	}
}
