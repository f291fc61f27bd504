/*
 * Holds two typefaces loaded from the library's font resources for the deprecated getters.
 * initAsync must run before them, or they return null. Despite its name, initAsync loads on the
 * calling thread.
 */
package com.dravoro.base_library.utils;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.dravoro.base_library.R;

/**
 * 字体外观
 */
@Deprecated
public final class FontFacade {

    private static Typeface default45STypeface;
    private static Typeface default65STypeface;

    @Deprecated
    public static Typeface get45STypeface() {
        return default45STypeface;
    }

    @Deprecated
    public static Typeface get65STypeface() {
        return default65STypeface;
    }

    public static void initAsync(Context context) {

        default45STypeface = ResourcesCompat.getFont(context, R.font.poppins_regular);
        default65STypeface = ResourcesCompat.getFont(context, R.font.poppins_semibold);
    }
}
