/*
 * Fetches scene information for a merchant id and passes it to an IMerchantSceneView as a
 * SceneResult parsed from the response's data object. The merchant id is a long, unlike the int
 * ids used by the dynamic presenters. A response with isSuccess false is converted by the
 * inherited onConvert and sent to the same onFailed handler as a request error. That handler
 * informs the view without a toast or cache write.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.results.SceneResult;
import com.mividex.playpoly.mvp.model.impl.MerchantSceneModelImpl;
import com.mividex.playpoly.mvp.view.IMerchantSceneView;

public class MerchantScenePresenter extends Presenter {
    private IMerchantSceneView view;
    private MerchantSceneModelImpl model;

    public MerchantScenePresenter(IMerchantSceneView merchantSceneView) {
        view = merchantSceneView;
        model = new MerchantSceneModelImpl();
    }

    public void onMerchantScene(long merchantId) {
        model.getMerchantScene(merchantId, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    SceneResult sceneResult = JsonUtils.fromJson(result.getDataObject(), SceneResult.class);
                    view.onSceneInfoSuccess(sceneResult);
                } else {
                    onFailed(onConvert(result));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onSceneInfoFailed(result);
            }
        });
    }
}
