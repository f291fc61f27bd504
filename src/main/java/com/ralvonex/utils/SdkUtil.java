package com.ralvonex.utils;

import android.os.Build;

public class SdkUtil {
    /**
     * check current sdk version is or after android q
     */
    public static boolean checkedAndroid_Q(){
        // True on Android 10 (API 29) and later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
