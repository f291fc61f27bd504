/*
 * Tracks Google Play services and Google Pay availability in static flags for other code to read.
 * asyncCheckGooglePayReady checks Play services synchronously, then asks GoogleWalletHelper for a
 * readiness task and sets isGooglePayEnable in its completion callback. checkPlayServices combines
 * a fresh availability check with the isGoogleConnectable flag.
 */
package com.dravoro.base.business.ui.util;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.dravoro.base.business.util.GoogleWalletHelper;
import com.dravoro.base_platform.log.LogUtil;

public class GoogleServiceUtils {
    public static final String TAG = "GoogleServiceUtils";
    public static boolean sIsGoogleLoginOpen = true;
    public static boolean sIsSmartLockEnable = false;
    /**
     * 谷歌支付是否可用
     */
    public static boolean isGooglePayEnable = false;
    /**
     * 谷歌Api是否可用
     */
    public static boolean isGoogleConnectable = false;


    /**
     * 异步 谷歌支付是否可用
     */
    public static void asyncCheckGooglePayReady(Context context) {
        int errorCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        // Any result other than SUCCESS skips the Pay check entirely and only logs.
        if (errorCode == ConnectionResult.SUCCESS) {
            Task<Boolean> request = GoogleWalletHelper.isReadyToPay(context);
            if (request == null) {
                LogUtil.d(TAG, "Pay With Google:task is empty!");
                return;
            }
            // The flag is only ever set to true here; a negative or failed result leaves whatever
            // value it already had.
            request.addOnCompleteListener(task -> {
                try {
                    // getResult(ApiException.class) rethrows an API failure as ApiException, which
                    // the catch below logs.
                    boolean result = task.getResult(ApiException.class);
                    if (result) {
                        isGooglePayEnable = true;
                        LogUtil.d(TAG, "Pay With Google avaliable");

                    } else {
                        LogUtil.d(TAG, "Pay With Google unavaliable");

                    }
                } catch (Exception exception) {
                    LogUtil.e(TAG, "Pay With Google unavaliable:" + exception.getMessage());

                }
            });
        } else {
            LogUtil.e(TAG, "Pay With Google unavaliable:google api不支持");
        }
    }

    /**
     * 检查谷歌Api是否可用
     */
    public static boolean checkPlayServices(Context context) {
        // -1 is not SUCCESS, so if the availability check throws, the method returns false.
        int resultCode = -1;
        try {
            GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
            resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context);
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
        }

        if (resultCode != ConnectionResult.SUCCESS) {
            return false;
        }
        // Availability alone is not enough: isGoogleConnectable must also be true for this to
        // return true.
        if (!isGoogleConnectable) {
            LogUtil.e(TAG, "连接Google失败");
            return false;
        }
        return true;
    }


}
