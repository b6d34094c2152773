/*
 * Gift package claim callbacks: success delivers an ItemTackPacke, and failure delivers the
 * ResponseResult.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemTackPacke;

/**
 *  领取礼包视图层接口
 */
public interface ITackPackeView {

    void onTackPackeSuccess(ItemTackPacke itemTackPacke);

    void onTackPackeFail(ResponseResult responseResult);
}
