// Stand-in for the Forter SDK (com.forter.mobile.fortersdk, not on Maven Central): the device id
// Forter uses, here the app's Android id.
package com.forter.mobile.fortersdk.integrationkit;

import android.content.Context;
import android.provider.Settings;

public class ForterIntegrationUtils {

    public static String getDeviceUID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }
}
