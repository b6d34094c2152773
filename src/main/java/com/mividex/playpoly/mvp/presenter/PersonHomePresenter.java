/*
 * Loads a member's profile through PersonHomeModelImpl, given the requesting memberId and the
 * target member's uuid, parses it into a PersonInfoResult, passes it to saveUserInfo and then, if
 * a view is attached, to IPersonHomeView.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.results.PersonInfoResult;
import com.mividex.playpoly.mvp.model.impl.PersonHomeModelImpl;
import com.mividex.playpoly.mvp.view.IPersonHomeView;

public class PersonHomePresenter extends Presenter
{
    private IPersonHomeView view;
    private PersonHomeModelImpl model;

    /**
     * Creates a presenter with no view; requests still run and saveUserInfo still receives the
     * result, but the null checks skip every view callback.
     */
    public PersonHomePresenter()
    {
        model = new PersonHomeModelImpl();
    }

    public PersonHomePresenter(IPersonHomeView view)
    {
        this.view = view;

        model = new PersonHomeModelImpl();
    }


    public void onPersonInfo(long memberId, String targetMemberUuid)
    {
        model.getPersonInfo(memberId, targetMemberUuid, new RequestCallback<BaseResult>()
        {
            @Override
            public void onSuccess(BaseResult response)
            {
                if (response.isSuccess())
                {
                    PersonInfoResult userInfo = JsonUtils.fromJson(response.getDataObject(), PersonInfoResult.class);

                    saveUserInfo(userInfo);

                    // view is null only when the no-argument constructor was used.
                    if (view != null)
                        view.onPersonInfoSuccess(userInfo);

                } else
                {
                    onFailed(onConvert(response));
                }
            }

            @Override
            public void onFailed(ResponseResult responseResult)
            {
                // With no view attached a failure is dropped silently.
                if (view != null)
                    view.onPersonInfoFailed(responseResult);
            }
        });
    }

    private void saveUserInfo(PersonInfoResult userInfo)
    {

    }
}
