/*
 * Order confirmation callbacks: success delivers an ItemConfirmationorder, and failure delivers
 * the ResponseResult for the order.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemConfirmationorder;

public interface IConfirmationOrderView {


    void onOrderSuccess(ItemConfirmationorder itemApplyPackage);

    void onOrderFail(ResponseResult responseResult);
}
