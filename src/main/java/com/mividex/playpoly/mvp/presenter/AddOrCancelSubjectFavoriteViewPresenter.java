/*
 * Sends the subject favorite request for a token and subject id and passes the outcome to an
 * IAddOrCancelSubjectFavoriteView. A reply flagged successful is parsed from its data object into
 * ItemAddOrCancelSubjectFavorite for onAddOrCancelSubjectFavoriteSuccess. An unsuccessful reply is
 * converted by onConvert and sent through onFailed, the same method that receives request
 * failures, so one view failure method covers both, and no toast is shown.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemAddOrCancelSubjectFavorite;
import com.mividex.playpoly.mvp.model.impl.AddOrCancelSubjectFavoriteModelImpl;
import com.mividex.playpoly.mvp.view.IAddOrCancelSubjectFavoriteView;

//主题的关注与取消
public class AddOrCancelSubjectFavoriteViewPresenter extends Presenter {

    private IAddOrCancelSubjectFavoriteView view;
    private AddOrCancelSubjectFavoriteModelImpl model;

    public AddOrCancelSubjectFavoriteViewPresenter(IAddOrCancelSubjectFavoriteView subjectFavoriteView) {
        view = subjectFavoriteView;
        model = new AddOrCancelSubjectFavoriteModelImpl();
    }

    public void getAddOrCancelSubjectFavoriteList(String token, long mSubjectId) {
        model.getAddOrCancelSubjectFavorite(token, mSubjectId, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {

                if (result.isSuccess()) {
                    ItemAddOrCancelSubjectFavorite addCancelSubject = JsonUtils.fromJson(result.getDataObject(), ItemAddOrCancelSubjectFavorite.class);
                    view.onAddOrCancelSubjectFavoriteSuccess(addCancelSubject);
                } else {
                    // Business failures reuse the request failure path rather than having a view
                    // method of their own.
                    onFailed(onConvert(result));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onAddOrCancelSubjectFavoriteFail(result);

            }
        });
    }
}
