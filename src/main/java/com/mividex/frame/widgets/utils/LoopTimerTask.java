/*
 * Drives a fling on a LoopView from a Timer. Each run moves totalScrollY by a step taken from the
 * current velocity, cuts the speed by 20 and posts a redraw through the view's handler. Once the
 * speed is small, it cancels the timer and posts the settle message instead.
 */
package com.mividex.frame.widgets.utils;

import com.mividex.frame.widgets.views.LoopView;

import java.util.Timer;
import java.util.TimerTask;

public final class LoopTimerTask extends TimerTask{

    final LoopView loopView;
    final float initialVelocity;
    final Timer timer;
    float velocity;

    public LoopTimerTask(LoopView loopview, float initialVelocity, final Timer timer)
    {
        loopView = loopview;
        this.initialVelocity = initialVelocity;
        this.timer = timer;
        // The max-int value marks velocity as unset until the first run sets it from
        // initialVelocity.
        velocity = 0x7fffffff;
    }

    public final void run()
    {
        if(velocity == 0x7fffffff)
        {
            // The start speed is capped at 2000 either way, so 3500 becomes 2000 and -3000 becomes
            // -2000.
            if(Math.abs(initialVelocity) > 2000F)
            {
                if(initialVelocity > 0.0F)
                    velocity = 2000F;
                else
                    velocity = -2000F;
            } else
            {
                velocity = initialVelocity;
            }
        }
        if(Math.abs(velocity) >= 0.0F && Math.abs(velocity) <= 20F)
        {
            timer.cancel();
            loopView.handler.sendEmptyMessage(2000);
        } else
        {
            // The step is velocity divided by 100 and truncated: 2000 moves 20 pixels and 150
            // moves 1. A positive velocity lowers totalScrollY.
            int i = (int)((velocity * 10F) / 1000F);
            loopView.totalScrollY = loopView.totalScrollY - i;
            if(!loopView.isLoop)
            {
                if(loopView.totalScrollY <= (int)((float)(-loopView.positon) * (loopView.lineSpacingMultiplier * loopView.textHeight)))
                {
                    // At the top edge the speed is set to 40, and the decay below takes it to 20,
                    // so the next run stops the fling; the bottom edge does the same with -40.
                    velocity = 40F;
                    loopView.totalScrollY = (int)((float)(-loopView.positon) * (loopView.lineSpacingMultiplier * loopView.textHeight));
                } else
                if(loopView.totalScrollY >= (int)((float)(loopView.arrayList.size() - 1 - loopView.positon) * (loopView.lineSpacingMultiplier * loopView.textHeight)))
                {
                    loopView.totalScrollY = (int)((float)(loopView.arrayList.size() - 1 - loopView.positon) * (loopView.lineSpacingMultiplier * loopView.textHeight));
                    velocity = -40F;
                }
            }
            if(velocity < 0.0F)
                velocity = velocity + 20F;
            else
                velocity = velocity - 20F;
            loopView.handler.sendEmptyMessage(1000);
        }
    }
}
