/*
 * Connects AddBankCarActivity's @BindView fields to views from a layout root. The constructor
 * looks up each id in that root, checks it against the field's type and assigns it. unbind clears
 * the same fields and drops the target, so a second unbind call throws.
 */
package com.mividex.playpoly.activity.natives;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mividex.playpoly.R;

/**
 * Holds the target between binding and unbind; the null target is what marks the bindings as
 * cleared.
 */
public class AddBankCarActivity_ViewBinding implements Unbinder {
  private AddBankCarActivity target;

  @UiThread
  public AddBankCarActivity_ViewBinding(AddBankCarActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set, or the lookups will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCarActivity_ViewBinding(AddBankCarActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // field description string goes into that error message.
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    target.tvSupport = Utils.findRequiredViewAsType(source, R.id.tv_support, "field 'tvSupport'", TextView.class);
    target.recyclerViewBank = Utils.findRequiredViewAsType(source, R.id.recyclerView_bank, "field 'recyclerViewBank'", RecyclerView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.layoutMore = Utils.findRequiredViewAsType(source, R.id.layout_more, "field 'layoutMore'", RelativeLayout.class);
    target.evRealName = Utils.findRequiredViewAsType(source, R.id.ev_real_name, "field 'evRealName'", EditText.class);
    target.evIdNumber = Utils.findRequiredViewAsType(source, R.id.ev_id_number, "field 'evIdNumber'", EditText.class);
    target.evBankNumber = Utils.findRequiredViewAsType(source, R.id.ev_bank_number, "field 'evBankNumber'", EditText.class);
    target.evBankPhoto = Utils.findRequiredViewAsType(source, R.id.ev_bank_photo, "field 'evBankPhoto'", EditText.class);
    target.etPhotoCode = Utils.findRequiredViewAsType(source, R.id.et_photo_code, "field 'etPhotoCode'", EditText.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.tvSendOut = Utils.findRequiredViewAsType(source, R.id.tv_send_out, "field 'tvSendOut'", TextView.class);
    target.btnCash = Utils.findRequiredViewAsType(source, R.id.btn_cash, "field 'btnCash'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankCarActivity target = this.target;
    // Guards against a second unbind; without it, a repeat call would null fields on an activity
    // that is already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be released with the activity; any use of these fields
    // after unbind will find null.
    target.ibBack = null;
    target.tvSupport = null;
    target.recyclerViewBank = null;
    target.tvMore = null;
    target.layoutMore = null;
    target.evRealName = null;
    target.evIdNumber = null;
    target.evBankNumber = null;
    target.evBankPhoto = null;
    target.etPhotoCode = null;
    target.layout = null;
    target.tvSendOut = null;
    target.btnCash = null;
  }
}
