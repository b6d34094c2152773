/*
 * Loads the member-center data for a token through MemberCenterModelImpl and gives it to an
 * IMemberCenterView parsed as a single ItemMemberCenter. An unsuccessful response goes through
 * onConvert into onFailed, so it reaches the view and a toast the same way a failed request does.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemMemberCenter;
import com.mividex.playpoly.mvp.model.impl.MemberCenterModelImpl;
import com.mividex.playpoly.mvp.view.IMemberCenterView;

public class MemberCenterPresenter extends Presenter {

    private IMemberCenterView view;
    private MemberCenterModelImpl model;

    public MemberCenterPresenter(IMemberCenterView centerView){
        view = centerView;
        model = new MemberCenterModelImpl();
    }

    public void getMemberCenter(String token){
        model.getMemberCenterList(token,new RequestCallback<BaseResult>(){
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()){
                    // Only the data object is used, and one ItemMemberCenter is built, not a list,
                    // whatever the local name suggests.
                    ItemMemberCenter list = JsonUtils.fromJson(result.getDataObject(),ItemMemberCenter.class);
                    view.onGetMemberCenterSuccess(list);
                }else {
                    onFailed(onConvert(result));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                // The view is notified before the toast shows result.getMessage().
                view.onGetMemberCenterFail(result);
                ToastUtils.getInstance().showMsg(result.getMessage());
            }
        });
    }
}
