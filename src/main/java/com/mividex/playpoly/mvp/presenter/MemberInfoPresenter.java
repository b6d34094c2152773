/*
 * Fetches the current member's info through MemberInfoModelImpl with no arguments and hands it to
 * an IMemberInfoView as one ItemMemberInfo. Unsuccessful responses are converted by onConvert and
 * sent into onFailed, which only informs the view. Unlike several sibling presenters, no toast is
 * shown here, so error display rests with the view.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemMemberInfo;
import com.mividex.playpoly.mvp.model.impl.MemberInfoModelImpl;
import com.mividex.playpoly.mvp.view.IMemberInfoView;

public class MemberInfoPresenter extends Presenter {

    private IMemberInfoView view;
    private MemberInfoModelImpl model;

    public MemberInfoPresenter(IMemberInfoView infoView){
        view = infoView;
        model = new MemberInfoModelImpl();
    }

    /**
     * The presenter passes no token or id, so the model call is the only source of whatever
     * identifies the member.
     */
    public void getMemberInfoList(){
        model.getMemberInfo(new RequestCallback<BaseResult>(){
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()){
                    ItemMemberInfo item = JsonUtils.fromJson(result.getDataObject(),ItemMemberInfo.class);
                    view.onMemberInfoSuccess(item);
                }else {
                    onFailed(onConvert(result));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onMemberInfoFail(result);
            }
        });
    }

}
