/*
 * Requests the invite record for one share through InviteMeRecoredModelImpl and delivers it to an
 * IInviteMeRecordView as a parsed ItemInviteMeRecored. All six arguments go to the model
 * unchanged. When the server answers without success, onConvert turns the result into a
 * ResponseResult, and onFailed handles it exactly like a failed request: the view is notified and
 * the message is shown as a toast.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemInviteMeRecored;
import com.mividex.playpoly.mvp.model.impl.InviteMeRecoredModelImpl;
import com.mividex.playpoly.mvp.view.IInviteMeRecordView;

public class InviteMeRecoredPresenter extends Presenter {

    private IInviteMeRecordView view;
    private InviteMeRecoredModelImpl model;

    public InviteMeRecoredPresenter(IInviteMeRecordView recordView){
        view = recordView;
        model = new InviteMeRecoredModelImpl();
    }

    public void getInviteMeRecored(String token,long groupBuyId,long groupBuyOrderId,int shareType,String shareRecordNo,String contactTel){
        model.getInviteMeList(token,groupBuyId,groupBuyOrderId,shareType,shareRecordNo,contactTel,new RequestCallback<BaseResult>(){
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()){
                    // Only the data object is parsed, and a successful response is read as holding
                    // a single record.
                    ItemInviteMeRecored recored = JsonUtils.fromJson(result.getDataObject(),ItemInviteMeRecored.class);
                    view.onInviteMeRecoredSuccess(recored);
                }else {
                    onFailed(onConvert(result));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                // The view is told first and the toast comes second, and both use the same
                // ResponseResult.
                view.onInviteMeRecoredFail(result);
                ToastUtils.getInstance().showMsg(result.getMessage());
            }
        });
    }
}
