/*
 * Follows and unfollows a member through MemberAttentionModelImpl and reports each result to an
 * IMemberAttentionView. Adding returns the new relation parsed as an ItemFans, while cancelling
 * passes only a fixed true on success. Both calls share the same failure handling: an unsuccessful
 * response is converted by onConvert and handled like a failed request, telling the view and
 * showing the server message as a toast.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemFans;
import com.mividex.playpoly.mvp.model.impl.MemberAttentionModelImpl;
import com.mividex.playpoly.mvp.view.IMemberAttentionView;

public class MemberAttentionPresenter extends Presenter {

    private IMemberAttentionView view;
    private MemberAttentionModelImpl model;

    public MemberAttentionPresenter(IMemberAttentionView memberAttentionView){
        view = memberAttentionView;
        model = new MemberAttentionModelImpl();
    }

    /**
     * memberId is forwarded unchanged, with no check here that it is positive or that it differs
     * from the current user.
     */
    public void onAddAtention(int memberId){
        model.addAttention(memberId,new RequestCallback<BaseResult>(){
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()){
                    ItemFans guessLike = JsonUtils.fromJson(result.getDataObject(),ItemFans.class);
                    view.onAddAttentionSuccess(guessLike);
                }else {
                    onFailed(onConvert(result));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onAddAttentionFailed(result);
                ToastUtils.getInstance().showMsg(result.getMessage());
            }
        });
    }

    public void onCancelAtention(int memberId){
        model.cancelAttention(memberId,new RequestCallback<BaseResult>(){
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()){
                    // The response body is not read, and true is passed whatever the data object
                    // holds.
                    view.onCancelAttentionSuccess(true);
                }else {
                    onFailed(onConvert(result));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onCancelAttentionFailed(result);
                ToastUtils.getInstance().showMsg(result.getMessage());
            }
        });
    }

}
