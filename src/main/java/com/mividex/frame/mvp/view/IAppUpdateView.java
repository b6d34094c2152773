package com.mividex.frame.mvp.view;

import com.mividex.frame.widgets.views.AppUpdateDialog;

/**
 * Returns the dialog it shows; the other methods report download progress, outcome and user
 * choice.
 */
public interface IAppUpdateView {

    /**
     * 显示升级对话框
     * @param title
     * @param content
     * @param md5
     * @param url
     * @return
     */
    AppUpdateDialog showUpdateView(String title, String content, String md5, String url);

    void onProgress(int currentBytes);

    void onSuccess();

    void onFailed();

    void onConfirm();

    void onCancel();

}
