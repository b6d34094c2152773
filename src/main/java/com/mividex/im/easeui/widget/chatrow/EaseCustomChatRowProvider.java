package com.mividex.im.easeui.widget.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

/**
 * chat row provider
 * <p>
 * Supplies custom chat rows for messages.
 */
public interface EaseCustomChatRowProvider {
    /**
     * return how many view types you used
     */
    public int getCustomChatRowTypeCount();

    /**
     * return type id
     * You can write logic below to decide which type id it is by parsing the EMMessage(get msg content, msg type etc.)
     */
    public int getCustomChatRowType(EMMessage message);

    /**
     * get view implementation
     */
    public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
