/*
 * Binds the views of BusinessDetailsActivty's layout to its fields and clears them again. The
 * one-argument constructor searches the activity's window decor view, and the two-argument one
 * searches any root it is given. Each lookup fails at once if the id is absent from the tree or
 * the view is not of the expected class, so every id listed here must exist in the layout used.
 * unbind sets each bound field back to null and may run only once per binding.
 */
package com.mividex.playpoly.activity.natives;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mividex.playpoly.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class BusinessDetailsActivty_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private BusinessDetailsActivty target;

  @UiThread
  public BusinessDetailsActivty_ViewBinding(BusinessDetailsActivty target) {
    // Uses the decor view as the root, so the activity's content view must already be set when
    // this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessDetailsActivty_ViewBinding(BusinessDetailsActivty target, View source) {
    // Keeps the target so unbind can reach the same fields later.
    this.target = target;

    // The string argument names the field in the message of the exception a failed lookup raises.
    target.rlLayoutSellerOne = Utils.findRequiredViewAsType(source, R.id.rl_layout_seller_one, "field 'rlLayoutSellerOne'", RelativeLayout.class);
    target.rlLayoutPhotoNumber = Utils.findRequiredViewAsType(source, R.id.rl_layout_photo_number, "field 'rlLayoutPhotoNumber'", RelativeLayout.class);
    // RoundedImageView comes from the roundedimageview library, and the lookup checks the view's
    // class against it just as it does for the platform views.
    target.rivUserEvaluation = Utils.findRequiredViewAsType(source, R.id.riv_user_evaluation, "field 'rivUserEvaluation'", RoundedImageView.class);
    target.rlLayoutUserEvaluation = Utils.findRequiredViewAsType(source, R.id.rl_layout_user_evaluation, "field 'rlLayoutUserEvaluation'", RelativeLayout.class);
    target.llNumberTypeOne = Utils.findRequiredViewAsType(source, R.id.ll_number_type_one, "field 'llNumberTypeOne'", LinearLayout.class);
    target.rivExceptionalTwo = Utils.findRequiredViewAsType(source, R.id.riv_exceptional_two, "field 'rivExceptionalTwo'", RoundedImageView.class);
    target.tvExceptionalTwo = Utils.findRequiredViewAsType(source, R.id.tv_exceptional_two, "field 'tvExceptionalTwo'", TextView.class);
    target.rlLayoutExceptionalTwo = Utils.findRequiredViewAsType(source, R.id.rl_layout_exceptional_two, "field 'rlLayoutExceptionalTwo'", RelativeLayout.class);
    target.rivAccessPackageTwo = Utils.findRequiredViewAsType(source, R.id.riv_access_package_two, "field 'rivAccessPackageTwo'", RoundedImageView.class);
    target.tvAccessPackageTwo = Utils.findRequiredViewAsType(source, R.id.tv_access_package_two, "field 'tvAccessPackageTwo'", TextView.class);
    target.rlLayoutAccessPackageTwo = Utils.findRequiredViewAsType(source, R.id.rl_layout_access_package_two, "field 'rlLayoutAccessPackageTwo'", RelativeLayout.class);
    target.llNumberTypeTwo = Utils.findRequiredViewAsType(source, R.id.ll_number_type_two, "field 'llNumberTypeTwo'", LinearLayout.class);
    target.rivDrinkThree = Utils.findRequiredViewAsType(source, R.id.riv_drink_three, "field 'rivDrinkThree'", RoundedImageView.class);
    target.tvDrinkThree = Utils.findRequiredViewAsType(source, R.id.tv_drink_three, "field 'tvDrinkThree'", TextView.class);
    target.rlLayoutDrink = Utils.findRequiredViewAsType(source, R.id.rl_layout_drink, "field 'rlLayoutDrink'", RelativeLayout.class);
    target.rivSendTaThree = Utils.findRequiredViewAsType(source, R.id.riv_send_ta_three, "field 'rivSendTaThree'", RoundedImageView.class);
    target.tvSendThree = Utils.findRequiredViewAsType(source, R.id.tv_send_three, "field 'tvSendThree'", TextView.class);
    target.rlLayoutSendTaThree = Utils.findRequiredViewAsType(source, R.id.rl_layout_send_ta_three, "field 'rlLayoutSendTaThree'", RelativeLayout.class);
    target.llNumberTypeThree = Utils.findRequiredViewAsType(source, R.id.ll_number_type_three, "field 'llNumberTypeThree'", LinearLayout.class);
    // Ids from here on carry a "one" or "_one" suffix. Each is a separate lookup and needs its own
    // view in the layout, apart from the similarly named ids above.
    target.rivNumberTypeOne = Utils.findRequiredViewAsType(source, R.id.riv_number_type_one, "field 'rivNumberTypeOne'", RoundedImageView.class);
    target.tvNumberNameOne = Utils.findRequiredViewAsType(source, R.id.tv_number_name_one, "field 'tvNumberNameOne'", TextView.class);
    target.rlLayoutNumberType = Utils.findRequiredViewAsType(source, R.id.rl_layout_number_type, "field 'rlLayoutNumberType'", RelativeLayout.class);
    target.rivExceptionalTwoOne = Utils.findRequiredViewAsType(source, R.id.riv_exceptional_two_one, "field 'rivExceptionalTwoOne'", RoundedImageView.class);
    target.tvExceptionalTwoOne = Utils.findRequiredViewAsType(source, R.id.tv_exceptional_two_one, "field 'tvExceptionalTwoOne'", TextView.class);
    target.rivAccessPackageTwoOne = Utils.findRequiredViewAsType(source, R.id.riv_access_package_two_one, "field 'rivAccessPackageTwoOne'", RoundedImageView.class);
    target.tvAccessPackageTwoOne = Utils.findRequiredViewAsType(source, R.id.tv_access_package_two_one, "field 'tvAccessPackageTwoOne'", TextView.class);
    target.llNumberTypeTwoOne = Utils.findRequiredViewAsType(source, R.id.ll_number_type_two_one, "field 'llNumberTypeTwoOne'", LinearLayout.class);
    target.rivDrinkThreeOne = Utils.findRequiredViewAsType(source, R.id.riv_drink_three_one, "field 'rivDrinkThreeOne'", RoundedImageView.class);
    target.tvDrinkThreeOne = Utils.findRequiredViewAsType(source, R.id.tv_drink_three_one, "field 'tvDrinkThreeOne'", TextView.class);
    target.rivSendTaThreeOne = Utils.findRequiredViewAsType(source, R.id.riv_send_ta_three_one, "field 'rivSendTaThreeOne'", RoundedImageView.class);
    target.tvSendThreeOne = Utils.findRequiredViewAsType(source, R.id.tv_send_three_one, "field 'tvSendThreeOne'", TextView.class);
    target.llNumberTypeThreeOne = Utils.findRequiredViewAsType(source, R.id.ll_number_type_three_one, "field 'llNumberTypeThreeOne'", LinearLayout.class);
  }

  /**
   * The annotation requires any subclass that overrides unbind to call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the field can be cleared while the views are still reachable.
    BusinessDetailsActivty target = this.target;
    // A second call finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the activity reference so this binding no longer holds it.
    this.target = null;

    // Nulling each field lets the views be freed with their layout. Activity code that reads these
    // fields after unbind gets null.
    target.rlLayoutSellerOne = null;
    target.rlLayoutPhotoNumber = null;
    target.rivUserEvaluation = null;
    target.rlLayoutUserEvaluation = null;
    target.llNumberTypeOne = null;
    target.rivExceptionalTwo = null;
    target.tvExceptionalTwo = null;
    target.rlLayoutExceptionalTwo = null;
    target.rivAccessPackageTwo = null;
    target.tvAccessPackageTwo = null;
    target.rlLayoutAccessPackageTwo = null;
    target.llNumberTypeTwo = null;
    target.rivDrinkThree = null;
    target.tvDrinkThree = null;
    target.rlLayoutDrink = null;
    target.rivSendTaThree = null;
    target.tvSendThree = null;
    target.rlLayoutSendTaThree = null;
    target.llNumberTypeThree = null;
    target.rivNumberTypeOne = null;
    target.tvNumberNameOne = null;
    target.rlLayoutNumberType = null;
    target.rivExceptionalTwoOne = null;
    target.tvExceptionalTwoOne = null;
    target.rivAccessPackageTwoOne = null;
    target.tvAccessPackageTwoOne = null;
    target.llNumberTypeTwoOne = null;
    target.rivDrinkThreeOne = null;
    target.tvDrinkThreeOne = null;
    target.rivSendTaThreeOne = null;
    target.tvSendThreeOne = null;
    target.llNumberTypeThreeOne = null;
  }
}
