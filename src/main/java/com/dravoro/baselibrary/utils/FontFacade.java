/*
 * Caches the platform's default normal and bold typefaces in static fields. initAsync fills them
 * on the calling thread, and both getters return null until it has run.
 */
package com.dravoro.baselibrary.utils;

import android.graphics.Typeface;

public final class FontFacade {
    private static Typeface default45STypeface;
    private static Typeface default65STypeface;

    public static void initAsync() {
        default45STypeface = Typeface.defaultFromStyle(Typeface.NORMAL);
        default65STypeface = Typeface.defaultFromStyle(Typeface.BOLD);
    }

    public static Typeface get45STypeface() {
        return default45STypeface;
    }

    public static Typeface get65STypeface() {
        return default65STypeface;
    }
}
