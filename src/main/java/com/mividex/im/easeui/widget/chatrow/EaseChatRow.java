/*
 * Abstract LinearLayout base for chat message rows, built from a context.
 */
package com.mividex.im.easeui.widget.chatrow;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * 聊天列表中的一行消息
 */
public abstract class EaseChatRow extends LinearLayout {

    public EaseChatRow(Context context) {
        super(context);
    }
}
