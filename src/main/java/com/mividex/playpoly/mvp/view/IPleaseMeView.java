/*
 * Callbacks for the order-request list: success delivers a List of ItemPleaseMe, and failure
 * delivers the ResponseResult.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemPleaseMe;

import java.util.List;

/**
 * 求点单
 */
public interface IPleaseMeView {

    void onPleaseMeSuccess(List<ItemPleaseMe> pleaseMeList);

    void onPleaseMeFail(ResponseResult responseResult);
}
