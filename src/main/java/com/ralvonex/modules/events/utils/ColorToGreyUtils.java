/*
 * Darkens a hex RGB string by halving each channel, with a floor of 0x10. For example, "#FF8000"
 * gives channels 7f, 40 and 10, producing "#7f4010".
 */
package com.ralvonex.modules.events.utils;

public class ColorToGreyUtils {

    public static int darkenChannel(int color) {
        // The floor keeps every channel between 0x10 and 0x7f, so each channel is two hex digits
        // and toGrey always emits six.
        return Math.max(color / 2, 0x10);
    }

    public static String toGrey(String colorValue) {
        int value = Integer.parseInt(colorValue.replace("#", ""), 16);
        int red = darkenChannel((value & 0xff0000) >> 16);
        int green = darkenChannel((value & 0x00ff00) >> 8);
        int blue = darkenChannel(value & 0x0000ff);
        return "#" + Integer.toHexString(red) + Integer.toHexString(green) + Integer.toHexString(blue);
    }

}
