/*
 * Derives a small number from the last two hex digits of the Android id, and returns 0 when the id
 * is empty or shorter than two characters.
 */
package com.ralvonex.utils;

import android.text.TextUtils;

import com.dravoro.base_library.utils.AppUtil;
import com.dravoro.base_library.utils.StringUtils;

public class EntranceManager {
    public static int getWhiteLablePercent() {
        String androidId = AppUtil.getAndroidId();
        int whiteLabelPercent = 0;
        if (!TextUtils.isEmpty(androidId) && androidId.length() >= 2) {
            String str = TextUtils.substring(androidId, androidId.length() - 2, androidId.length());
            // For example, an id ending "ff" parses to 255, dropping the first digit leaves "55",
            // and the result is 55. An id ending "0a" gives "10", which becomes "0", and the
            // result is 0.
            String hexVal = String.valueOf(Integer.parseInt(str, 16));
            String percentVal = hexVal.substring(1);
            whiteLabelPercent = StringUtils.convertToInt(percentVal, 0);
        }

        return whiteLabelPercent;
    }
}
