package com.mividex.playpoly.widget;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.mividex.playpoly.Screens;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * A touch on the A-Z index reports the letter under the finger, once per letter.
 */
public class CityCharViewTest extends Screens {

    @Test
    public void touchMapsToLetter() {
        CityCharView view = new CityCharView(app());
        view.layout(0, 0, 24, 260);
        final List<String> words = new ArrayList<>();
        view.setOnWordsChangeListener(new CityCharView.onWordsChangeListener() {
            @Override
            public void wordsChange(String word) {
                words.add(word);
            }
        });
        touch(view, MotionEvent.ACTION_DOWN, 5);
        touch(view, MotionEvent.ACTION_MOVE, 8);
        touch(view, MotionEvent.ACTION_MOVE, 25);
        touch(view, MotionEvent.ACTION_MOVE, 255);
        touch(view, MotionEvent.ACTION_MOVE, 400);
        touch(view, MotionEvent.ACTION_UP, 400);
        touch(view, MotionEvent.ACTION_DOWN, 255);
        assertEquals("[A, C, Z, Z]", words.toString());
    }

    private static void touch(CityCharView view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
    }
}
