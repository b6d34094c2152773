/*
 * Lets a drawable be tinted with one colour, a state-based ColorStateList or a PorterDuff mode.
 * The list may be null, but the mode must not be.
 */
package com.mividex.frame.widgets.drawable;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface TintableDrawable {
    void setTint(@ColorInt int tintColor);
    void setTintList(@Nullable ColorStateList tint);
    void setTintMode(@NonNull PorterDuff.Mode tintMode);
}
