/*
 * Callbacks for records of invitations to me: success delivers one ItemInviteMeRecored, and
 * failure delivers the ResponseResult.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemInviteMeRecored;

/**
 * 邀请me的记录
 */
public interface IInviteMeRecordView {

    void onInviteMeRecoredSuccess(ItemInviteMeRecored itemInviteMeRecored);

    void onInviteMeRecoredFail(ResponseResult responseResult);
}
