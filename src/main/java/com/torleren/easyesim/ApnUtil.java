/*
 * Holds the telephony carriers and preferred-APN content URIs plus a ContentResolver, and at
 * construction reads the multi-SIM flag by calling TelephonyManager.isMultiSimEnabled through
 * reflection.
 */
package com.torleren.easyesim;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.telephony.TelephonyManager;

public class ApnUtil {
    public static final Uri CARRIERS_URI = Uri.parse("content://telephony/carriers");
    public static final Uri PREFER_APN_URI = Uri.parse("content://telephony/carriers/preferapn");

    public final ContentResolver contentResolver;
    public final boolean multiSimEnabled;

    public ApnUtil(Context context) {
        contentResolver = context.getContentResolver();
        boolean isMultiSimEnabled = false;
        // Any reflection failure, including a missing method or a null service, is logged and
        // leaves the flag false.
        try {
            isMultiSimEnabled = (boolean) TelephonyManager.class
                .getDeclaredMethod("isMultiSimEnabled")
                .invoke(context.getSystemService(Context.TELEPHONY_SERVICE));
        } catch (Exception e) {
            Logger2.logErrorWithStack("ApnUtil", "isMultiSimEnabled", e);
        }
        multiSimEnabled = isMultiSimEnabled;
    }
}
