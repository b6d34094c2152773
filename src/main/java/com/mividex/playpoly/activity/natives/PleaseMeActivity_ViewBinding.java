/*
 * Binds the annotated view fields of PleaseMeActivity to views found under a root view, and clears
 * those fields again on unbind.
 */
package com.mividex.playpoly.activity.natives;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mividex.playpoly.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PleaseMeActivity_ViewBinding implements Unbinder {
    private PleaseMeActivity target;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be
     * set.
     */
    @UiThread
    public PleaseMeActivity_ViewBinding(PleaseMeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PleaseMeActivity_ViewBinding(PleaseMeActivity target, View source) {
        this.target = target;

        // Each lookup fails if no view has that id or the view is not of the named class; the
        // quoted text names the field in that error.
        target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
        target.tvScanning = Utils.findRequiredViewAsType(source, R.id.tv_scanning, "field 'tvScanning'", TextView.class);
        target.ivShopIcon = Utils.findRequiredViewAsType(source, R.id.iv_shop_icon, "field 'ivShopIcon'", RoundedImageView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.tvShopCar = Utils.findRequiredViewAsType(source, R.id.tv_shop_car, "field 'tvShopCar'", TextView.class);
        target.tvSharFriend = Utils.findRequiredViewAsType(source, R.id.tv_shar_friend, "field 'tvSharFriend'", EditText.class);
        target.ibDown = Utils.findRequiredViewAsType(source, R.id.ib_down, "field 'ibDown'", ImageButton.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.relativeLayout2 = Utils.findRequiredViewAsType(source, R.id.relativeLayout2, "field 'relativeLayout2'", LinearLayout.class);
        target.btnShareFriend = Utils.findRequiredViewAsType(source, R.id.btn_share_friend, "field 'btnShareFriend'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PleaseMeActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the fields assigned in the constructor are cleared; ibUp and the other fields stay
        // as they are.
        target.ibBack = null;
        target.tvScanning = null;
        target.ivShopIcon = null;
        target.tvShopName = null;
        target.tvShopCar = null;
        target.tvSharFriend = null;
        target.ibDown = null;
        target.recyclerView = null;
        target.relativeLayout2 = null;
        target.btnShareFriend = null;
    }
}
