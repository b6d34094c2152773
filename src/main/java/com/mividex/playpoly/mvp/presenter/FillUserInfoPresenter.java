/*
 * Submits the completed profile (icon, nickname, sex, birthday) through FillUserInfoModelImpl,
 * then stores the returned member record locally and gives the view the same data parsed as a
 * UserInfoBean. It extends LoginPresenter, and the implicit call to LoginPresenter's no-arg
 * constructor leaves that parent's own view unset and creates a second model there. Failures reach
 * the view and also show the server message as a toast.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.UserInfoBean;
import com.mividex.playpoly.bean.entities.UserInfoEntity;
import com.mividex.playpoly.bean.results.LoginResult;
import com.mividex.playpoly.mvp.model.impl.FillUserInfoModelImpl;
import com.mividex.playpoly.mvp.view.IUpdataUserInfoView;
import com.mividex.playpoly.uilts.UserInfoUtil;

public class FillUserInfoPresenter extends LoginPresenter {

    private IUpdataUserInfoView view;
    private FillUserInfoModelImpl model;


    public final static int UPDATE_USER_NAME = 1;
    public final static int UPDATE_GENDER = 2;
    public final static int UPDATE_BIRTHDAY = 3;

    public FillUserInfoPresenter(IUpdataUserInfoView baseView) {
        this.view = baseView;
        model = new FillUserInfoModelImpl();
    }

    /**
     * The callback copies token into the saved LoginResult, so whatever token is given here, empty
     * or stale, is stored as given.
     */
    public void onFillUserInfo(String iconUrl, String nickName, int sex, String birthday, final String token) {
        model.fillUserInfo(iconUrl, nickName, sex, birthday, token, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    // This calls the private saveLogin below, not LoginPresenter.saveLogin(BaseResult),
                    // so no contacts sync starts here.
                    saveLogin(result, token);
                    // The same data object is parsed a second time, now as a UserInfoBean, after
                    // saveLogin has already stored it as a LoginResult.
                    UserInfoBean bean = JsonUtils.fromJson(result.getDataObject(),UserInfoBean.class);
                    view.onUpdataUserInfoSuccess(bean);
                } else {
                    onFailed(onConvert(result));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onUpdataUserInfoFail(result);
                ToastUtils.getInstance().showMsg(result.getMessage());
            }
        });
    }

    /**
     * 保存完善后的会员信息，返回的数据不含token
     */
    private void saveLogin(BaseResult result, String token) {
        // Parsing as LoginResult gives a record with a token field to fill. The serialized JSON
        // then replaces what UserInfoUtil holds, and updateUserInfo runs after the save, in the
        // same order that LoginPresenter.saveLogin uses.
        LoginResult member = JsonUtils.fromJson(result.getDataObject(), LoginResult.class);
        member.setToken(token);
        UserInfoUtil.save(JsonUtils.toJson(member));
        UserInfoEntity.getInstance().updateUserInfo();
    }


}
