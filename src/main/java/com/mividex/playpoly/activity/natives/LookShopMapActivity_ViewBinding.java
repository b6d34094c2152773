/*
 * Binds LookShopMapActivity's three annotated view fields from a root view and clears them again
 * on unbind.
 */
package com.mividex.playpoly.activity.natives;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.mividex.playpoly.R;

public class LookShopMapActivity_ViewBinding implements Unbinder {
  private LookShopMapActivity target;

  @UiThread
  public LookShopMapActivity_ViewBinding(LookShopMapActivity target) {
    // Without a source view, the window's decor view is used as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookShopMapActivity_ViewBinding(LookShopMapActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or has another type. The quoted field name
    // is used in that error.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.iv_map_bg, "field 'mapView'", MapView.class);
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.iv_more_select_map, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookShopMapActivity target = this.target;
    // The target is nulled below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.ibBack = null;
    target.image = null;
  }
}
