/*
 * Posts the merchant, seat, terminal type, a random number string and a remark, with the session
 * token, to the invite-me record endpoint.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

/**
 * 邀请我的记录接口
 */
public class InviteMeRecoredModelImpl extends CommonModel{

    public void getInviteMeList(String token, long merchantId, long seatId, int terminalType, String randomNum, String remark, RequestCallback callback) {
        String url=ApiConfig.INVITEMERECORD;
        RequestParam param =getRequestParam();
        // The token comes from addToken, and the remaining fields are added in order and sent in
        // one request without checks.
        param.addToken();
        param.addBodyParam("merchantId", merchantId);
        param.addBodyParam("seatId", seatId);
        param.addBodyParam("terminalType", terminalType);
        param.addBodyParam("randomNum", randomNum);
        param.addBodyParam("remark", remark);
        onPost(url, param , callback);
    }
}
