// Stand-in for Hyphenate's chat client (the chat SDK is not served): there is no chat server and no chat sign-in, so
// logging out has nothing to end and succeeds at once.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static EMClient sInstance;

    public static synchronized EMClient getInstance() {
        if (sInstance == null) {
            sInstance = new EMClient();
        }
        return sInstance;
    }

    public int logout(boolean unbindDeviceToken) {
        return 0;
    }

    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
