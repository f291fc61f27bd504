/*
 * Offers static validity checks for ICCID strings, URL strings and subscription ids, logging each
 * rejection.
 */
package com.torleren.easyesim;

import java.net.MalformedURLException;
import java.net.URL;

public class ValidationUtil {
    public static boolean isValidIccid(String iccid) {
        if (iccid == null || iccid.isEmpty()) {
            Logger2.logDebug("ValidationUtil", "Invalid iccid : null");
            return false;
        }
        int length = iccid.length();
        // Only the length is checked: any 19- or 20-character string passes, digits or not.
        if (length == 19 || length == 20) {
            return true;
        }
        Logger2.logDebug("ValidationUtil", String.format("Invalid iccid : %s", iccid));
        return false;
    }

    public static boolean isValidUrl(String url) {
        try {
            // Succeeds for any spec java.net.URL can parse with a known protocol; nothing is
            // fetched.
            new URL(url);
            return true;
        } catch (MalformedURLException e) {
            Logger2.logInfo("ValidationUtil", String.format("Invalid url : %s", url));
            return false;
        }
    }

    public static boolean isValidSubId(int subId) {
        // Zero counts as valid; any negative id is rejected.
        if (subId >= 0) {
            return true;
        }
        Logger2.logWarn("ValidationUtil", String.format("Invalid subId : %s", subId));
        return false;
    }
}
