/*
 * Callbacks for one scene-info request, where success delivers a whole SceneResult rather than a
 * list and failure a ResponseResult.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.results.SceneResult;

public interface IMerchantSceneView {

    /**
     * 成功回调
     *
     * @param sceneResult
     */
    void onSceneInfoSuccess(SceneResult sceneResult);

    /**
     * 失败回调
     *
     * @param result
     */
    void onSceneInfoFailed(ResponseResult result);

}
