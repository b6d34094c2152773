/*
 * Runs LoopView work on the handler's thread, chosen by message code: 1000 redraws the view, 2000
 * calls LoopView.settleScroll and 3000 calls notifyItemSelected. Every message then reaches the
 * base Handler.
 */
package com.mividex.frame.widgets.utils;

import android.os.Handler;
import android.os.Message;

import com.mividex.frame.widgets.views.LoopView;

public final class LoopHandler extends Handler {

    private final LoopView loopView;

    public LoopHandler(final LoopView loopview) {
        loopView = loopview;
    }

    public final void handleMessage(Message message)
    {
        if(message.what == 1000)
            loopView.invalidate();
        if(message.what == 2000)
            LoopView.settleScroll(loopView);
        else
        if(message.what == 3000)
            loopView.notifyItemSelected();
        super.handleMessage(message);
    }
}
