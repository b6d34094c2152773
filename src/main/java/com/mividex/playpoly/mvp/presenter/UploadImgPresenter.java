/*
 * Uploads one image, already wrapped as an OkHttp MultipartBody.Part, through UploadImgModelImpl
 * and reports to an IUploadImgView. The caller builds the multipart part, so its name and content
 * are set before this presenter gets it. A successful reply is parsed as JSON into one
 * ItemUploadImg. An unsuccessful one passes through the inherited onConvert into onFailed, which
 * notifies the view and shows a toast.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemUploadImg;
import com.mividex.playpoly.mvp.model.impl.UploadImgModelImpl;
import com.mividex.playpoly.mvp.view.IUploadImgView;

import okhttp3.MultipartBody;

/**
 * description：上传图片
 */

public class UploadImgPresenter extends Presenter {
    private IUploadImgView view;
    private UploadImgModelImpl model;

    public UploadImgPresenter(IUploadImgView view) {
        this.view = view;
        model = new UploadImgModelImpl();
    }

    /**
     * The part is handed to the model as is.
     */
    public void getUploadImg(MultipartBody.Part file) {

        model.UploadImg(file, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    // Parsing happens only after isSuccess, so error replies are never parsed.
                    ItemUploadImg upload = JsonUtils.fromJson(result.getDataObject(), ItemUploadImg.class);
                    view.onUploadImgSuccess(upload);
                } else onFailed(onConvert(result));
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onUploadImgFail(result);
                ToastUtils.getInstance().showMsg(result.getMessage());
            }
        });
    }
}
