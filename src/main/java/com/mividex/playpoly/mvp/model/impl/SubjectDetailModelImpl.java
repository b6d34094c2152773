/*
 * Requests the details of one subject. The token from addToken and subjectId as a long are posted
 * to the SUBJECT_DETAIL URL with the caller's callback.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

public class SubjectDetailModelImpl extends CommonModel {
    public void getSubjectDetail(String token, long subjectId, RequestCallback callback) {
        String url = ApiConfig.SUBJECT_DETAIL;
        RequestParam param = getRequestParam();
        param.addToken();
        param.addBodyParam("subjectId", subjectId);
        onPost(url, param, callback);
    }

}
