/*
 * Divides the view's height into 26 equal slots, one per letter from A to Z, and draws each letter
 * centred in its slot, with the touched letter in the main colour. onTouchEvent turns the touch y
 * into a slot index. On down or move it notifies the listener only when that index changes; on up
 * or cancel it clears the highlight.
 */
package com.mividex.playpoly.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mividex.playpoly.R;

/**
 * 城市列表右侧的 A-Z 索引，按下或滑过某个字母时回调 wordsChange
 */
public class CityCharView extends View {

    private static final String[] WORDS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public interface onWordsChangeListener {
        void wordsChange(String words);
    }

    private onWordsChangeListener listener;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 当前按下的字母，-1 为没有
     */
    private int mTouchIndex = -1;

    public CityCharView(Context context) {
        this(context, null);
    }

    public CityCharView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Text size is 12sp in pixels, so it follows the user's font-scale setting.
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnWordsChangeListener(onWordsChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = (float) getHeight() / WORDS.length;
        for (int i = 0; i < WORDS.length; i++) {
            mPaint.setColor(ContextCompat.getColor(getContext(), i == mTouchIndex ? R.color.colorMain : R.color.colorFont_1));
            // The baseline is the slot's bottom minus the descent, which keeps descenders inside
            // the slot. For example, a 520 px view has 20 px slots, so "C" sits at 60 minus the
            // descent.
            canvas.drawText(WORDS[i], getWidth() / 2f, itemHeight * (i + 1) - mPaint.descent(), mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 按字母等分高度，把触点的 y 换成字母下标
        int index = (int) (event.getY() / getHeight() * WORDS.length);
        // The clamp covers fingers dragged past the view's ends: y = 2 × height gives 52, clamped
        // to 25 ("Z"); a negative y gives 0 ("A").
        index = Math.max(0, Math.min(WORDS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Comparing with mTouchIndex avoids repeated callbacks and redraws while the
                // finger stays inside one slot.
                if (index != mTouchIndex) {
                    mTouchIndex = index;
                    if (listener != null) {
                        listener.wordsChange(WORDS[index]);
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchIndex = -1;
                invalidate();
                break;
        }
        // Returning true claims the whole gesture, so move, up and cancel events keep arriving
        // here.
        return true;
    }
}
