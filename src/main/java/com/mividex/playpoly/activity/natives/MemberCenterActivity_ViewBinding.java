/*
 * Binds the member-center screen's views into MemberCenterActivity's fields and clears them again.
 * Either constructor looks up each view by id under a root view and casts it to the type of its
 * field. unbind() drops the reference to the activity and sets those same fields to null. unbind()
 * works once per binding: a second call finds the target already cleared and throws.
 */
package com.mividex.playpoly.activity.natives;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mividex.playpoly.R;
import com.mividex.playpoly.widget.ArcProgress;

public class MemberCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and held only until unbind(); null afterwards marks this binding as
   * cleared.
   */
  private MemberCenterActivity target;

  @UiThread
  public MemberCenterActivity_ViewBinding(MemberCenterActivity target) {
    // Uses the window's decor view as the root, so every id looked up below must exist in the
    // activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberCenterActivity_ViewBinding(MemberCenterActivity target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in the message, if the id is absent or the
    // view has another type, so a layout mismatch shows up at binding time.
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    target.arcProgress = Utils.findRequiredViewAsType(source, R.id.arcProgress, "field 'arcProgress'", ArcProgress.class);
    target.tvValueNumber = Utils.findRequiredViewAsType(source, R.id.tv_value_number, "field 'tvValueNumber'", TextView.class);
    target.tvWin = Utils.findRequiredViewAsType(source, R.id.tv_win, "field 'tvWin'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvNeedNumber = Utils.findRequiredViewAsType(source, R.id.tv_need_number, "field 'tvNeedNumber'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.llRecyclerViewCenter = Utils.findRequiredViewAsType(source, R.id.ll_recyclerView_center, "field 'llRecyclerViewCenter'", RecyclerView.class);
    target.tvIron = Utils.findRequiredViewAsType(source, R.id.tv_iron, "field 'tvIron'", TextView.class);
    target.rlNeedNumber = Utils.findRequiredViewAsType(source, R.id.rl_need_number, "field 'rlNeedNumber'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call fails the null check above instead
    // of running again.
    this.target = null;

    target.ibBack = null;
    target.arcProgress = null;
    target.tvValueNumber = null;
    target.tvWin = null;
    target.tvNumber = null;
    target.tvNeedNumber = null;
    target.tvDescription = null;
    target.llRecyclerViewCenter = null;
    target.tvIron = null;
    target.rlNeedNumber = null;
  }
}
