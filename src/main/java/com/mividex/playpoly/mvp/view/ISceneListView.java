/*
 * Callbacks for a paged list of SceneResult entries: refresh success delivers a list alone,
 * load-more success adds its page index, and each has a separate failure callback.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.results.SceneResult;

import java.util.List;

public interface ISceneListView {

    void onRefreshSuccess(List<SceneResult> sceneResults);

    void onRefreshFailed(ResponseResult result);

    void onLoadMoreSuccess(List<SceneResult> sceneResults, int pageIndex);

    void onLoadMoreFailed(ResponseResult result);

}
