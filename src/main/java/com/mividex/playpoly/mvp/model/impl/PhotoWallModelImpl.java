/*
 * Requests photo wall entries for a merchant from ApiConfig.PHOTO_WALL_1, adding the paging fields
 * only when they carry a value.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.base.tools.EmptyUtils;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

public class PhotoWallModelImpl extends CommonModel {

    public void getPhotoWall(long merchantId, int page,String lastPublishDate, RequestCallback callback) {

        String url = ApiConfig.PHOTO_WALL_1;
        RequestParam param = getRequestParam();
        param.addBodyParam("merchantId", merchantId);
        // A page of 0 or less omits pageNumber, and a lastPublishDate that EmptyUtils.isEmpty
        // reports as empty is left out too; for example, page 2 with a date sends all three
        // fields.
        if (page > 0){
            param.addBodyParam("pageNumber", page);
        }

        if (!EmptyUtils.isEmpty(lastPublishDate)) {
            param.addBodyParam("lastPublishDate", lastPublishDate);
        }
        onPost(url , param , callback );
    }
}
