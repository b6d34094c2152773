/*
 * Callbacks for sign-in: success carries no data, failure a ResponseResult.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;

public interface ISignInView {

    void onSignInSuccess();

    void onSignInFailed(ResponseResult result);

}
