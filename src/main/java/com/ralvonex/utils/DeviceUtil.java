/*
 * Compares the lower-cased Build.BRAND against fixed brand names, with one method per brand.
 */
package com.ralvonex.utils;

import android.os.Build;
import android.text.TextUtils;

public class DeviceUtil {
    public static boolean isHuaweiDevice(){
        return TextUtils.equals(Build.BRAND.toLowerCase(),"huawei");
    }

    public static boolean isVivoDevice(){
        return TextUtils.equals(Build.BRAND.toLowerCase(),"vivo");
    }
}
