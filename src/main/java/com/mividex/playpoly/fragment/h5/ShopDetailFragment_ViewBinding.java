/*
 * Binds the shop photo ImageView of a ShopDetailFragment from its layout and later clears it. The
 * constructor looks up iv_shop_photo, and a missing or mistyped view raises an error there.
 */
package com.mividex.playpoly.fragment.h5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mividex.playpoly.R;

public class ShopDetailFragment_ViewBinding implements Unbinder {
  private ShopDetailFragment target;

  @UiThread
  public ShopDetailFragment_ViewBinding(ShopDetailFragment target, View source) {
    this.target = target;

    target.ivShopPhoto = Utils.findRequiredViewAsType(source, R.id.iv_shop_photo, "field 'ivShopPhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDetailFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShopPhoto = null;
  }
}
