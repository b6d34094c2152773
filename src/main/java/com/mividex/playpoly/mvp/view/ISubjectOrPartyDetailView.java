/*
 * Detail callbacks for two kinds of content in one view: party detail arrives as an
 * ItemPartyDetail and subject detail as an ItemSubjectDetail. Each kind has its own failure method
 * taking a ResponseResult.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemPartyDetail;
import com.mividex.playpoly.bean.entities.ItemSubjectDetail;

/**
 * 获取专题和派对详情视图层接口
 */
public interface ISubjectOrPartyDetailView {

    void onPartyDetailSuccess(ItemPartyDetail itemPartyDetail);

    void onPartyDetailFail(ResponseResult responseResult);

    void onSubjectDetailSuccess(ItemSubjectDetail itemSubjectDetail);

    void onSubjectDetailFail(ResponseResult responseResult);
}
