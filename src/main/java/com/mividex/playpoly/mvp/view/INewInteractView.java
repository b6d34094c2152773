/*
 * Callbacks for new interactions: success delivers a list of ItemInteract with no page index,
 * failure a ResponseResult.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemInteract;

import java.util.List;

public interface INewInteractView {
    void onNewInteractSuccess(List<ItemInteract> newInteracts);

    void onNewInteractFailed(ResponseResult result);
}
