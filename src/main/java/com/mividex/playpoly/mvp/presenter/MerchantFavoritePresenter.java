/*
 * Requests a merchant's favorite data through MerchantFavoriteModelImpl, using the token and
 * merchant id, and passes the parsed ItemMerchantFavorite to an IMerchantFavoriteView. An
 * unsuccessful response is turned into a ResponseResult by onConvert and handled by the same
 * onFailed as a failed request, which tells the view and shows the server message as a toast.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemMerchantFavorite;
import com.mividex.playpoly.mvp.model.impl.MerchantFavoriteModelImpl;
import com.mividex.playpoly.mvp.view.IMerchantFavoriteView;

public class MerchantFavoritePresenter extends Presenter {

    private IMerchantFavoriteView view;
    private MerchantFavoriteModelImpl model;

    public MerchantFavoritePresenter(IMerchantFavoriteView favoriteView){
        view = favoriteView;
        model = new MerchantFavoriteModelImpl();
    }

    /**
     * merchantId is a long and goes to the model unchanged, and one result object comes back per
     * call.
     */
    public void getMerchantFavorite(String token, long merchantId){
        model.getMerchantFavoriteList(token, merchantId, new RequestCallback<BaseResult>(){
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()){
                    // The data object is parsed into one ItemMerchantFavorite, even though the
                    // local variable is called list.
                    ItemMerchantFavorite list = JsonUtils.fromJson(result.getDataObject(),ItemMerchantFavorite.class);
                    view.onFavoriteSuccess(list);
                }else {
                    onFailed(onConvert(result));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onFavoriteFail(result);
                ToastUtils.getInstance().showMsg(result.getMessage());
            }
        });
    }
}
