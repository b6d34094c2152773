/*
 * Sends the party favorite request for a token and party id and reports the outcome to an
 * IAddorCancelPartyFavoriteView. A reply flagged successful is parsed from its data object into
 * ItemAddorCancelPartyFacorite for onAddpartyFavoriteSuccess. Any other reply goes to
 * onAddpartyFavoriteFail, and no toast is shown in either case.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemAddorCancelPartyFacorite;
import com.mividex.playpoly.mvp.model.impl.AddOrCancelPartyFavoriteModelImpl;
import com.mividex.playpoly.mvp.view.IAddorCancelPartyFavoriteView;

//场次关注的添加与取消
public class AddOrCancelPartyFavoritePresenter extends Presenter {

    private IAddorCancelPartyFavoriteView view;
    private AddOrCancelPartyFavoriteModelImpl model;

    public AddOrCancelPartyFavoritePresenter(IAddorCancelPartyFavoriteView favoriteView) {
        view = favoriteView;
        model = new AddOrCancelPartyFavoriteModelImpl();
    }

    public void getAddOrCancelPartyFavoriteList(String token, long partyId) {
        model.getAddOrCancelPartyFavorite(token, partyId, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {

                    ItemAddorCancelPartyFacorite addModel = JsonUtils.fromJson(result.getDataObject(), ItemAddorCancelPartyFacorite.class);
                    view.onAddpartyFavoriteSuccess(addModel);

                } else {
                    // Routing through onFailed keeps a single failure path; onConvert turns the
                    // BaseResult into the ResponseResult that onFailed takes, so server refusals
                    // and request failures reach the same view method.
                    onFailed(onConvert(result));
                }


            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onAddpartyFavoriteFail(result);
            }
        });
    }


}
