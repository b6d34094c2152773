/*
 * Fills the eleven view fields of AccessPackageActivity from a root view and clears them again.
 * Each lookup goes through Utils.findRequiredViewAsType, which is given the field name to use in
 * its error when an id is missing or has another type. unbind can run once per binding, and a
 * second call throws.
 */
package com.mividex.playpoly.activity.natives;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mividex.playpoly.R;

public class AccessPackageActivity_ViewBinding implements Unbinder {
  private AccessPackageActivity target;

  @UiThread
  public AccessPackageActivity_ViewBinding(AccessPackageActivity target) {
    // Uses the window's decor view as the root, so every id is searched for in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccessPackageActivity_ViewBinding(AccessPackageActivity target, View source) {
    this.target = target;

    target.btnSavePackage = Utils.findRequiredViewAsType(source, R.id.btn_save_package, "field 'btnSavePackage'", Button.class);
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
    target.tvStored = Utils.findRequiredViewAsType(source, R.id.tv_stored, "field 'tvStored'", TextView.class);
    target.tvItemsTwo = Utils.findRequiredViewAsType(source, R.id.tv_items_two, "field 'tvItemsTwo'", TextView.class);
    target.tvNumberTotal = Utils.findRequiredViewAsType(source, R.id.tv_number_all, "field 'tvNumberTotal'", TextView.class);
    target.tvNumberDeposit = Utils.findRequiredViewAsType(source, R.id.tv_number_deposit, "field 'tvNumberDeposit'", TextView.class);
    target.tvHours = Utils.findRequiredViewAsType(source, R.id.tv_hours, "field 'tvHours'", TextView.class);
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_package, "field 'recyclerView'", RecyclerView.class);
    target.llApplyBag = Utils.findRequiredViewAsType(source, R.id.ll_apply_bag, "field 'llApplyBag'", LinearLayout.class);
    target.rlCurrentlyStored = Utils.findRequiredViewAsType(source, R.id.rl_currently_stored, "field 'rlCurrentlyStored'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccessPackageActivity target = this.target;
    // target is cleared before the fields, so a second unbind finds null and throws
    // IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSavePackage = null;
    target.rlLayout = null;
    target.tvStored = null;
    target.tvItemsTwo = null;
    target.tvNumberTotal = null;
    target.tvNumberDeposit = null;
    target.tvHours = null;
    target.ibBack = null;
    target.recyclerView = null;
    target.llApplyBag = null;
    target.rlCurrentlyStored = null;
  }
}
