/*
 * Uploads a list of file strings through UploadImageModelImpl and reports to an IUploadImageView.
 * It uses an UploadCallback instead of a RequestCallback, overriding the same onSuccess and
 * onFailed methods. A successful reply's raw data object goes to the view. An unsuccessful reply
 * is converted by the inherited onConvert and routed to onFailed, which notifies the view and
 * shows a toast.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.UploadCallback;
import com.mividex.playpoly.mvp.model.impl.UploadImageModelImpl;
import com.mividex.playpoly.mvp.view.IUploadImageView;

import java.util.List;

/**
 * description：上传图片 Presenter
 */
public class UploadImagePresenter extends Presenter {

    private IUploadImageView view;
    private UploadImageModelImpl model;

    public UploadImagePresenter(IUploadImageView view) {
        this.view = view;
        model = new UploadImageModelImpl();
    }

    /**
     * The whole list goes to the model in one call, so there is one result for all files.
     */
    public void onUploadImage(List<String> files) {
        model.uploadImage(files, new UploadCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    view.onUploadImageSuccess(result.getDataObject());
                } else onFailed(onConvert(result));
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onUploadImageFailed(result);
                // The toast follows the view callback and uses the result's message.
                ToastUtils.getInstance().showMsg(result.getMessage());
            }
        });
    }
}
