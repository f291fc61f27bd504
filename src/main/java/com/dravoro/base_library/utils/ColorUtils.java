package com.dravoro.base_library.utils;

/**
 * Colour helpers.
 */
public class ColorUtils {

    /**
     * Packs alpha, red, green and blue given as 0..1 into a colour int (0xAARRGGBB), rounding each to 0..255.
     */
    public static int argb(float alpha, float red, float green, float blue) {
        return (toByte(alpha) << 24) | (toByte(red) << 16) | (toByte(green) << 8) | toByte(blue);
    }

    private static int toByte(float component) {
        return Math.max(0, Math.min(255, (int) (component * 255.0f + 0.5f)));
    }
}
