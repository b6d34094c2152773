/*
 * Binds each annotated view field of OrderPayPartyActivity to its view by id from a root view, and
 * sets them all back to null on unbind. The constructors fill the fields, and unbind may run once
 * per binding.
 */
package com.mividex.playpoly.activity.natives;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mividex.playpoly.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class OrderPayPartyActivity_ViewBinding implements Unbinder {
  private OrderPayPartyActivity target;

  /**
   * Uses the window's decor view as the root, so any view in the activity's layout can be found.
   */
  @UiThread
  public OrderPayPartyActivity_ViewBinding(OrderPayPartyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayPartyActivity_ViewBinding(OrderPayPartyActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view has another
    // type; the quoted string only feeds that message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageButton.class);
    target.rivOrderPicture = Utils.findRequiredViewAsType(source, R.id.riv_order_picture, "field 'rivOrderPicture'", RoundedImageView.class);
    target.tvTheme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'tvTheme'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvUseData = Utils.findRequiredViewAsType(source, R.id.tv_use_data, "field 'tvUseData'", TextView.class);
    // Uses the same ids initView later passes to findViewById, so both assignments resolve to the
    // same views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.iv_select_data, "field 'recyclerView'", RecyclerView.class);
    target.btnDataOne = Utils.findRequiredViewAsType(source, R.id.btn_data_one, "field 'btnDataOne'", Button.class);
    target.btnDataTwo = Utils.findRequiredViewAsType(source, R.id.btn_data_two, "field 'btnDataTwo'", Button.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.ivReduceNumber = Utils.findRequiredViewAsType(source, R.id.iv_reduce_number, "field 'ivReduceNumber'", ImageButton.class);
    target.tvNumberTotal = Utils.findRequiredViewAsType(source, R.id.tv_money_total, "field 'tvNumberTotal'", TextView.class);
    target.ivPlusNumber = Utils.findRequiredViewAsType(source, R.id.iv_plus_number, "field 'ivPlusNumber'", ImageButton.class);
    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    target.rbWechatPlay = Utils.findRequiredViewAsType(source, R.id.iv_wechat_play, "field 'rbWechatPlay'", RadioButton.class);
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    target.rbAlipaySelect = Utils.findRequiredViewAsType(source, R.id.iv_alipay_select, "field 'rbAlipaySelect'", RadioButton.class);
    target.tvRealPaument = Utils.findRequiredViewAsType(source, R.id.tv_real_paument, "field 'tvRealPaument'", TextView.class);
    target.tvTotalNumber = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalNumber'", TextView.class);
    target.btnGoPayment = Utils.findRequiredViewAsType(source, R.id.btn_go_payment, "field 'btnGoPayment'", Button.class);
    target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rgGroup'", RadioGroup.class);
  }

  /**
   * Clearing target first makes a second call throw "Bindings already cleared"; the field nulling
   * then drops the activity's references to its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderPayPartyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rivOrderPicture = null;
    target.tvTheme = null;
    target.tvLocation = null;
    target.tvUseData = null;
    target.recyclerView = null;
    target.btnDataOne = null;
    target.btnDataTwo = null;
    target.tvNumber = null;
    target.ivReduceNumber = null;
    target.tvNumberTotal = null;
    target.ivPlusNumber = null;
    target.ivWechat = null;
    target.rbWechatPlay = null;
    target.ivAlipay = null;
    target.rbAlipaySelect = null;
    target.tvRealPaument = null;
    target.tvTotalNumber = null;
    target.btnGoPayment = null;
    target.rgGroup = null;
  }
}
