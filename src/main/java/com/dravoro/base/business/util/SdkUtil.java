/*
 * Reports whether the device runs Android 10 (API level 29) or newer.
 */
package com.dravoro.base.business.util;

import android.os.Build;

public class SdkUtil {

    public static boolean checkedAndroid_Q() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

}
