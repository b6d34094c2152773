/*
 * Receives WeChat SDK responses. For pay-type responses it opens OrderDetalisActivity when the
 * error code is -3 and forwards a PayResult to the callback registered with
 * OnPayResultCallback.PayCallback. Every response, of any type, is logged with its error string
 * and code, and the activity then finishes itself.
 */
package com.mividex.playpoly.wxapi;

import android.content.Intent;

import com.mividex.base.tools.LogUtils;
import com.mividex.pay.base.BaseWXPayEntryActivity;
import com.mividex.pay.callback.OnPayResultCallback;
import com.mividex.pay.entities.PayResult;
import com.mividex.playpoly.activity.h5.OrderDetalisActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WXPayEntryActivity extends BaseWXPayEntryActivity {

   private IWXAPI mWXApi;
   private OnPayResultCallback mPayResultCallback;


   @Override
   public void setPayResultCallback(OnPayResultCallback payResultCallback) {
      this.mPayResultCallback = payResultCallback;
   }

   @Override
   public void onReq(BaseReq baseReq) {

   }

   @Override
   public void onResp(BaseResp baseResp) {
      switch (baseResp.getType()) {
         case 5://ConstantsAPI.COMMAND_PAY_BY_WX
            switch (baseResp.errCode){
               //发送失败
               case -3:
                  Intent intent = new Intent(WXPayEntryActivity.this, OrderDetalisActivity.class);
                  startActivity(intent);
                  break;
            }

            // The callback is fetched from the static holder on each pay response, replacing
            // whatever setPayResultCallback stored. Registration must therefore go through
            // PayCallback before the response arrives; with none registered, the result is
            // dropped.
            mPayResultCallback = OnPayResultCallback.PayCallback.getPayResultCallback();
            if (mPayResultCallback != null) {
               PayResult payResult = new PayResult(baseResp);
               mPayResultCallback.onPayResult(payResult);
            }
            break;
      }

      LogUtils.e("error message:" + baseResp.errStr + "    error code:" + baseResp.errCode);
      this.finish();
   }

   @Override
   public String setWechatAppid() {
      return "YOUR_WECHAT_APP_ID";
   }

}
