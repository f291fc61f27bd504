/*
 * Decides whether the device may use eSIM in its current region. Non-Xiaomi devices always pass,
 * while Xiaomi devices ask the vendor TelephonyManagerEx, reached by reflection, about the region.
 * Every failure or unclear answer falls back to true.
 */
package com.torleren.easyesim;

import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Handler for checking device vendor specific eSim support status
 * e.g. in Xiaomi devices, eSim support feature is tied to specific country / region.
 */
public class VendorUtil {
    /**
     * Check if eSim capability is available in current country
     */
    public static boolean isESimSupported() {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer != null) {
            // Locale.US keeps the lowercasing stable under any default locale, so "Xiaomi" or
            // "XIAOMI" both match; a null manufacturer becomes empty and takes the default branch.
            manufacturer = manufacturer.toLowerCase(Locale.US);
        } else {
            manufacturer = "";
        }

        boolean result;
        switch (manufacturer) {
            case "xiaomi":
                result = isSupportedCountryXiaomi(CommonUtil2.getRegion());
                break;
            default:
                result = true;
                break;
        }

        Logger2.logInfo("VendorUtil", "isESimSupportCountry: " + result);
        return result;
    }

    /**
     * The reflected class and its getDefault instance are cached across calls; volatile so other
     * threads see the stored values.
     */
    public static volatile Object miuiTelephonyManager;

    public static volatile Class miuiTelephonyClass;

    public static boolean isSupportedCountryXiaomi(String country) {
        Logger2.logInfo("VendorUtil", "isESimSupportCountryXM: " + country);

        // A missing or blank region gives no country to ask about, so support is assumed.
        if (TextUtils.isEmpty(country)) return true;
        if (TextUtils.isEmpty(country.trim())) return true;

        try {
            // If the class lookup yields null it stays null and is tried again on the next call.
            if (miuiTelephonyClass == null) {
                miuiTelephonyClass = ReflectionUtils.loadClassNoThrow(
                        ClassLoader.getSystemClassLoader(),
                        "miui.telephony.TelephonyManagerEx");
            }

            if (miuiTelephonyClass != null) {
                if (miuiTelephonyManager == null) {
                    miuiTelephonyManager = ReflectionUtils.callStaticMethod(
                            miuiTelephonyClass, "getDefault");
                }

                Object result = ReflectionUtils.callMethod(
                        miuiTelephonyManager, "isSupportEsimForCountry", country);

                Logger2.logInfo("VendorUtil", "isSupportEsimForCountry: " + result);

                // Only a Boolean answer is used; null, any other type or a thrown error reaches
                // the final return true.
                if (result instanceof Boolean) {
                    boolean isSupport = (boolean) result;
                    if (isSupport) {
                        Logger2.logInfo("VendorUtil", "This device support eSim capability in " + country);
                    }
                    return isSupport;
                }
            }
        } catch (Throwable e) {
            Logger2.logErrorWithStack("VendorUtil", "Failed to check eSIM support via MIUI API", e);
        }

        return true;
    }
}
