/*
 * Keeps small values in the private "esim_ac_pref" SharedPreferences file. Values under
 * "ac_iccid_" keys are stored through encodeValue (UTF-8 bytes passed to CommonUtil2.swapNibbles,
 * then Base64 without line wraps) and read back through decodeValue, which reverses those steps. A
 * separate "app_uuid" entry holds the first non-empty app UUID saved. Writes use apply, so they
 * reach disk asynchronously, while later reads in the same process see them at once.
 */
package com.torleren.easyesim;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class PrefSettings {

    // 绑定 AC → ICCID，保存到本地
    public static void bindAcToIccid(Context context, String iccid, String ac) {
        Logger2.logInfo("PrefSettings", "bindAcToIccid: "+ iccid);
        // The log line runs before this check, so it appears even for calls that store nothing.
        if (TextUtils.isEmpty(iccid) || TextUtils.isEmpty(ac)) return;

        SharedPreferences prefs = getPrefs(context);
        String key = "ac_iccid_" + iccid;
        String value = encodeValue(ac);
        prefs.edit().putString(key, value).apply();
    }

    public static String decodeValue(String encoded) {
        // Invalid Base64 throws IllegalArgumentException, which is not caught here and so reaches
        // the caller.
        byte[] decoded = Base64.decode(encoded, Base64.NO_WRAP);
        // The round trip only gives back the original text when applying CommonUtil2.swapNibbles
        // twice returns the input bytes.
        decoded = CommonUtil2.swapNibbles(decoded);
        return new String(decoded, StandardCharsets.UTF_8);
    }

    public static String encodeValue(String original) {
        byte[] bytes = original.getBytes(StandardCharsets.UTF_8);
        bytes = CommonUtil2.swapNibbles(bytes);
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    // 根据 AC 从本地取 ICCID
    public static String getBoundIccid(Context context, String ac) {
        // The lookup key is "ac_iccid_" plus the argument; it returns null for an empty argument
        // or when no value is stored under that key.
        if (TextUtils.isEmpty(ac)) return null;

        SharedPreferences prefs = getPrefs(context);
        String key = "ac_iccid_" + ac;
        String value = prefs.getString(key, null);

        if (TextUtils.isEmpty(value)) {
            // 没有存储过 AC → ICCID 的绑定
            return null;
        } else {
            return decodeValue(value);
        }
    }

    // 清理绑定关系
    public static void removeAcBinding(Context context, String ac) {
        SharedPreferences prefs = getPrefs(context);
        // A null ac builds the key "ac_iccid_null" through string concatenation; removing a key
        // that is absent does nothing.
        String key = "ac_iccid_" + ac;
        prefs.edit().remove(key).apply();
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("esim_ac_pref", Context.MODE_PRIVATE);
    }

    /**
     * The first non-empty stored value wins: if one exists it is returned and the argument is
     * ignored, otherwise the argument is saved and returned; with a null context nothing is read
     * or saved.
     */
    public static String getOrSaveAppUuid(Context context, String app_uuid) {
        if (context == null) return app_uuid;

        SharedPreferences prefs = getPrefs(context);
        String app_uuid2 = prefs.getString("app_uuid", null);
        if (TextUtils.isEmpty(app_uuid2)) {
            // Saving a null app_uuid removes the key, since putString with null acts as remove.
            prefs.edit().putString("app_uuid",  app_uuid).apply();
            return app_uuid;
        } else {
            return app_uuid2;
        }
    }
}
