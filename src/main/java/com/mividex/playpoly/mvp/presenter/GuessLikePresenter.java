/*
 * Fetches the guess-you-like data for a location through GuessLikeModelImpl and hands it to an
 * IGuessLikeView as one parsed ItemGuessLike. A response flagged unsuccessful is converted by
 * onConvert and sent to onFailed, which both notifies the view and shows the server message as a
 * toast.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemGuessLike;
import com.mividex.playpoly.mvp.model.impl.GuessLikeModelImpl;
import com.mividex.playpoly.mvp.view.IGuessLikeView;

public class GuessLikePresenter extends Presenter {

    private IGuessLikeView view;
    private GuessLikeModelImpl model;

    public GuessLikePresenter(IGuessLikeView iGuessLikeView) {
        view = iGuessLikeView;
        model = new GuessLikeModelImpl();
    }

    /**
     * The coordinates are passed through as strings unchanged, and this presenter does no parsing
     * or range checks on them.
     */
    public void getGuessLike(String token, String cityCode, String longitude, String latitude) {
        model.getGuessLikeList(token, cityCode, longitude, latitude, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    // The data object is parsed as a single ItemGuessLike, not a list, whatever
                    // the local variable's name suggests.
                    ItemGuessLike list = JsonUtils.fromJson(result.getDataObject(), ItemGuessLike.class);
                    view.onGuessLikeSuccess(list);
                } else {
                    onFailed(onConvert(result));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onGuessLikeFail(result);
                ToastUtils.getInstance().showMsg(result.getMessage());
            }
        });
    }
}
