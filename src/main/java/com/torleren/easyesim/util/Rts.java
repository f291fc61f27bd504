package com.torleren.easyesim.util;

import android.content.Context;

import com.torleren.easyesim.EuiccResultCode;
import com.torleren.easyesim.Logger2;
import com.torleren.easyesim.TelephonyUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runtime eSIM status of the device, for the download checks and the console reports.
 */
public class Rts {

    /** One of the EuiccResultCode.EUICC_STATUS_* values. */
    public static Integer getEuiccSupportedStatus(Context context) {
        return TelephonyUtil.getESimStatus(context);
    }

    public static boolean isEuiccSupported(Integer status) {
        return status != null && status == EuiccResultCode.EUICC_STATUS_SUPPORTED;
    }

    /**
     * Snapshot sent with each report: slot count, each slot's SIM state, whether eSIM is switched
     * on and the eUICC manager enabled, and how many embedded profiles are installed.
     */
    public static JSONObject getDeviceStatus(Context context) {
        JSONObject status = new JSONObject();
        try {
            int phoneCount = TelephonyUtil.getPhoneCount(context);
            status.put("phoneCount", phoneCount);
            JSONArray simStates = new JSONArray();
            for (int i = 0; i < phoneCount; i++) {
                simStates.put(TelephonyUtil.getSimState(context, i));
            }
            status.put("simStates", simStates);
            status.put("esimEnabled", TelephonyUtil.isESIMEnabled(context));
            status.put("euiccEnabled", TelephonyUtil.isEuiccEnabled(context));
            status.put("embeddedProfileCount", TelephonyUtil.getEmbeddedIccidList(context).size());
        } catch (JSONException e) {
            Logger2.logErrorWithStack("Rts", "getDeviceStatus", e);
        }
        return status;
    }
}
