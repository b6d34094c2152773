package com.hyphenate;

/**
 * Stand-in for Hyphenate's call result listener (the chat SDK is not served).
 */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
