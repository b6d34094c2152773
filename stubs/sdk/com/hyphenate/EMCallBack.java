// Stand-in for Hyphenate's call result listener (the chat SDK is not served).
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
