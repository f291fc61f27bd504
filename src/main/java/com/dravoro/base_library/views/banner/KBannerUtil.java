/*
 * Converts a size in density-independent pixels to pixels with the display metrics of the given
 * context's resources, for the banner's layout code.
 */
package com.dravoro.base_library.views.banner;

import android.content.Context;
import android.util.TypedValue;

/**
 * Size helpers for the banner.
 */
public class KBannerUtil {

    private KBannerUtil() {
    }

    public static float dp2px(Context context, float dpValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }
}
