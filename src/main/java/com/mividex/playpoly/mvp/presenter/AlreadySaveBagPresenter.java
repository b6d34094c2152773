/*
 * Loads a merchant's saved packages for the given token and merchant id and gives them to an
 * IAccessPackageView. On a reply flagged successful the data object is read as a JSON array into a
 * List of ItemAccessPackage. Otherwise the result is converted and routed into onFailed, which
 * only notifies the view and shows no toast.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemAccessPackage;
import com.mividex.playpoly.mvp.model.impl.AlreadySavedBagModelImpl;
import com.mividex.playpoly.mvp.view.IAccessPackageView;

import java.util.List;

public class AlreadySaveBagPresenter extends Presenter {
    private IAccessPackageView view;
    private AlreadySavedBagModelImpl model;

    public AlreadySaveBagPresenter(IAccessPackageView mView) {

        view = mView;
        model = new AlreadySavedBagModelImpl();

    }

    public void getAlreadySaveBag(String token, long merchantId) {

        model.getSavedBag(token, merchantId, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    // fromJsonList is used rather than fromJson because the payload is a list, not
                    // a single object.
                    List<ItemAccessPackage> access = JsonUtils.fromJsonList(result.getDataObject(), ItemAccessPackage.class);
                    view.onAccessPackageSuccess(access);
                } else {
                    onFailed(onConvert(result));
                }

            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onAccessPackageFail(result);
            }
        });
    }

}
