/*
 * Sends a scanned code's URL through ScanCodeModelImpl and reports the outcome to an
 * IScanCodeView. The constructor binds the view and creates the model, so onScanCode can be called
 * right after construction. The model answers through the anonymous RequestCallback.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.mvp.model.impl.ScanCodeModelImpl;
import com.mividex.playpoly.mvp.view.IScanCodeView;

/**
 * description：核销码Presenter
 */
public class ScanCodePresenter extends Presenter {

    private ScanCodeModelImpl model;
    private IScanCodeView view;

    public ScanCodePresenter(IScanCodeView view) {
        this.view = view;
        model = new ScanCodeModelImpl();
    }

    public void onScanCode(String url) {
        model.scanCode(url, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                // Forwards the whole result without checking isSuccess, so the view decides how to
                // read its status.
                view.onScanCodeSuccess(result);
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onScanCodeFailed(result);
                // The view is told first, then the message carried by the result is shown as a
                // toast.
                ToastUtils.getInstance().showMsg(result.getMessage());
            }
        });
    }

}
