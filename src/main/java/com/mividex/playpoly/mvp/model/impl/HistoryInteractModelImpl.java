/*
 * Requests one page from ApiConfig.HISTORY_INTERACT_LIST by posting pageNumber, calling addToken,
 * and handing the caller's callback to the inherited onPost unchanged.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

public class HistoryInteractModelImpl extends CommonModel {

    public void getHistoryInteract(int page, RequestCallback callback) {
        String url = ApiConfig.HISTORY_INTERACT_LIST;

        RequestParam param = getRequestParam();
        param.addBodyParam("pageNumber", page);
        param.addToken();
        onPost(url , param , callback );
    }
}
