/*
 * Reads system properties through reflection on the hidden android.os.SystemProperties class, and
 * integer values from the Secure, System and Global settings tables. Each method returns its
 * fallback (an empty string or the caller's default) for an empty name, a null Context or any
 * Throwable, and logs errors instead of throwing. Each lookup that passes the input check is
 * logged with its result.
 */
package com.torleren.easyesim;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.lang.reflect.Method;

import static com.torleren.easyesim.Logger2.logError;
import static com.torleren.easyesim.Logger2.logInfo;

public class SystemPropertyUtils {

    public static String getProp(String prop) {
        // The empty string is both the early-return value and the default passed to
        // SystemProperties.get, so callers cannot tell an unset property from a failed lookup.
        String rtn = "";
        if (TextUtils.isEmpty(prop)) {
            return rtn;
        }

        try {
            Class<?> aClass = Class.forName("android.os.SystemProperties");
            Method get = aClass.getDeclaredMethod("get", String.class, String.class);
            // get is static, so the receiver passed to invoke is ignored. A null return would
            // throw on toString, be caught, and leave rtn empty.
            rtn = get.invoke(aClass, prop, "").toString();

        } catch (Throwable e) {
            logError("SystemProp", "getProp: " + e.getMessage());
        }

        logInfo("SystemProp", String.format("getProp:%s, result:%s", prop, rtn));

        return rtn;
    }

    public static int getSettingsSecureInt(Context context, String settingName, int def) {
        int rtn = def;

        if (context == null || TextUtils.isEmpty(settingName)) {
            return rtn;
        }
        try {
            // getInt with a default returns def when the setting is absent or not an integer, and
            // any thrown error also leaves rtn at def.
            rtn = Settings.Secure.getInt(context.getApplicationContext().getContentResolver(), settingName, def);
        } catch (Throwable e) {
            logError("SystemProp", "getSettingsSecureInt: " + e);
        }

        // %1s and %2d are minimum widths, not argument indexes, so a result of 5 is logged as "
        // 5".
        logInfo("SystemProp", String.format("getSettingsSecureInt:%1s, result:%2d", settingName, rtn));
        return rtn;
    }

    public static int getSettingsSystemInt(Context context, String settingName, int def) {
        int rtn = def;

        if (context == null || TextUtils.isEmpty(settingName)) {
            return rtn;
        }
        try {
            rtn = Settings.System.getInt(context.getApplicationContext().getContentResolver(), settingName, def);

        } catch (Throwable e) {
            logError("SystemProp", "getSettingsSystemInt: " + e);
        }

        logInfo("SystemProp", String.format("getSettingsSystemInt:%1s, result:%2d", settingName, rtn));

        return rtn;
    }

    public static int getPropInt(String prop, int def) {
        int i = def;

        if (TextUtils.isEmpty(prop)) {
            return i;
        }

        try {
            Class<?> aClass = Class.forName("android.os.SystemProperties");
            Method getInt = aClass.getDeclaredMethod("getInt", String.class, int.class);

            // The boxed Integer result is unboxed here. If reflection fails, i keeps def.
            i = (Integer) getInt.invoke(aClass, prop, def);
        } catch (Throwable e) {
            logError("SystemProp", "getPropInt: " + e.getMessage());
        }

        logInfo("SystemProp", String.format("getPropInt:%s, result:%d", prop, i));

        return i;
    }

    public static int getSettingsGlobalInt(Context context, String settingName, int def) {
        int rtn = def;

        if (context == null || TextUtils.isEmpty(settingName)) {
            return rtn;
        }

        try {
            // Follows the same pattern as the Secure and System readers, reading the Global table
            // through the application context's resolver.
            rtn = Settings.Global.getInt(context.getApplicationContext().getContentResolver(), settingName, def);

        } catch (Throwable e) {
            logError("SystemProp", "getSettingsGlobalInt: " + e);
        }

        logInfo("SystemProp", String.format("getSettingsGlobalInt:%1s, result:%2d", settingName, rtn));

        return rtn;
    }
}
