/*
 * Base touch listener: every down, up or cancel event resets the view's alpha to fully opaque, and
 * only a finger lift (ACTION_UP) passes the view on to the subclass hook onViewTouch.
 */
package com.mividex.playpoly.listener;

import android.view.MotionEvent;
import android.view.View;

public abstract class BaseOnTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                v.setAlpha(1F);
                break;
            case MotionEvent.ACTION_UP:
                v.setAlpha(1F);
                onViewTouch(v);
                break;
            case MotionEvent.ACTION_CANCEL:
                v.setAlpha(1F);
                break;
        }
        // Returning true consumes the whole gesture, so the view's own click handling is not
        // reached.
        return true;
    }

    protected abstract void onViewTouch(View v);
}
