package com.dravoro.base.business.util;

import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.dravoro.base_platform.AppContextHolderKt;

/**
 * Drawable helpers.
 */
public class ImageTools {

    /**
     * The drawable of resId with its bounds set to its intrinsic size, ready for
     * TextView.setCompoundDrawables; null when the resource has no drawable.
     */
    public static Drawable getDrawable(@DrawableRes int resId) {
        Drawable drawable = ContextCompat.getDrawable(AppContextHolderKt.getAppContext(), resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }
}
