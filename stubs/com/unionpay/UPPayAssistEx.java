// Stand-in for the UnionPay payment SDK (com.unionpay, vendor jar, not on Maven Central). A payment
// stand-in: the UnionPay wallet is never installed, no payment can be started, and an SE pay query
// answers with an error.
package com.unionpay;

import android.app.Activity;
import android.content.Context;

public class UPPayAssistEx {

    /** What startPay answers when no UnionPay payment component is present. */
    public static final int PLUGIN_NOT_FOUND = -1;

    public static boolean checkWalletInstalled(Context context, String seType, String packageName) {
        return false;
    }

    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }

    public static int startSEPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode,
            String seType) {
        return PLUGIN_NOT_FOUND;
    }

    public static int getSEPayInfo(Context context, UPQuerySEPayInfoCallback callback) {
        if (callback != null) {
            callback.onError(null, null, "01", "UnionPay wallet is not installed");
        }
        return PLUGIN_NOT_FOUND;
    }
}
