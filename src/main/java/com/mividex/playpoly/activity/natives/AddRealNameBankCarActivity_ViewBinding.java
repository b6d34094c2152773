/*
 * Generated ButterKnife binder for AddRealNameBankCarActivity. It looks up each @BindView field by
 * id when the activity is bound and sets them all back to null on unbind. A binder can be unbound
 * only once.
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

public class AddRealNameBankCarActivity_ViewBinding implements Unbinder {
  private AddRealNameBankCarActivity target;

  @UiThread
  public AddRealNameBankCarActivity_ViewBinding(AddRealNameBankCarActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRealNameBankCarActivity_ViewBinding(AddRealNameBankCarActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or has a different view type, and the
    // quoted field name goes into that error. rlLayout is not among these lookups, because
    // initView finds it itself.
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    target.tvSupport = Utils.findRequiredViewAsType(source, R.id.tv_support, "field 'tvSupport'", TextView.class);
    target.recyclerViewBank = Utils.findRequiredViewAsType(source, R.id.recyclerView_bank, "field 'recyclerViewBank'", RecyclerView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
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
    AddRealNameBankCarActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.tvSupport = null;
    target.recyclerViewBank = null;
    target.tvMore = null;
    target.evBankNumber = null;
    target.evBankPhoto = null;
    target.etPhotoCode = null;
    target.layout = null;
    target.tvSendOut = null;
    target.btnCash = null;
  }
}
