/*
 * Fetches one page of a chosen member's posts with the session token. The member can be given by
 * numeric id, by uuid, or by both.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.base.tools.EmptyUtils;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

/**
 * 获取指定人动态列表
 **/
public class DynamicListModelImpl extends CommonModel {

    /**
     * 获取动态列表
     * @param page 页码
     * @param memberId 用户编号
     * @param callback
     */
    public void dynamicList(long memberId, String uuid, int page, RequestCallback callback) {
        String url = ApiConfig.MEMBER_DYNAMIC_LIST;
        RequestParam params = getRequestParam();
        params.addToken();
        // Each id is sent only when it is set. For example, memberId 0 with uuid "u1" posts
        // assignMemberUUID and pageNumber but no assignMemberId. If neither is set, only the token
        // and page go out.
        if(memberId > 0)
            params.addBodyParam("assignMemberId", memberId);

        if(!EmptyUtils.isEmpty(uuid))
            params.addBodyParam("assignMemberUUID", uuid);

        params.addBodyParam("pageNumber", page);
        onPost(url, params, callback);
    }

}
