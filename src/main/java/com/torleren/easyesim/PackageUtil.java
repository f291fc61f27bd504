/*
 * Queries PackageManager for an installed package's application info, version code, version name
 * and system flag. Each method catches lookup failures and returns a fallback instead: null for
 * the info, -1 for the code, "" for the name, and false for the system check.
 */
package com.torleren.easyesim;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageUtil {

    public static String defaultPackageName = "com.torleren.redteago";

    /**
     * Returns null when the package is not installed or the lookup throws, including for a null
     * context or name; MATCH_DISABLED_COMPONENTS lets disabled apps be found as well.
     */
    public static ApplicationInfo getApplicationInfo2(Context context, String packageName) {
        ApplicationInfo applicationInfo = null;
        try {
            PackageManager pm = context.getPackageManager();
            applicationInfo = pm.getApplicationInfo(packageName, PackageManager.MATCH_DISABLED_COMPONENTS);
        } catch (final Exception e) {
            Logger2.logError("PackageUtil", "isAppEnabled App not found: " + e.getMessage());
        }
        return applicationInfo;
    }

    public static int getVersionCode(Context context, String packageName) {
        // -1 means no context, an empty or null name, or a failed lookup; a real versionCode is
        // never negative.
        int versionCode = -1;
        if (context == null || packageName == null || packageName.isEmpty()) return versionCode;

        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageinfo = pm.getPackageInfo(packageName, 0);
            if (packageinfo != null) {
                versionCode = packageinfo.versionCode;
            } else {
                Logger2.logError("PackageUtil", "getVersionName: PackageInfo null");
            }

        } catch (Exception e) {

            Logger2.logError("PackageUtil", "getVersionName: PM package not found: " + e.getMessage());
        }
        return versionCode;
    }

    public static String getVersionName(Context context, String packageName) {
        String versionName = "";
        // Returns "" on bad input or a failed lookup, but can return null when the package
        // declares no versionName.
        if (context == null || packageName == null || packageName.isEmpty()) return versionName;

        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageinfo = pm.getPackageInfo(packageName, 0);
            if (packageinfo != null) {
                versionName = packageinfo.versionName;
            } else {
                Logger2.logError("PackageUtil", "getVersionName: PackageInfo null");
            }

        } catch (Exception e) {

            Logger2.logError("PackageUtil", "getVersionName: PM package not found: " + e.getMessage());
        }
        return versionName;
    }

    public static boolean isSystemApp(Context context, String packageName) {
        // An unknown package, a null name or any other lookup exception also yields false.
        if (context == null) return false;
        Context applicationContext = context.getApplicationContext();
        try {
            PackageManager pm = applicationContext.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(packageName,0);
            // FLAG_SYSTEM is a bit in the flags mask, so it is tested with a bitwise AND rather
            // than equality.
            return (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (Exception ex) {
            return false;
        }
    }


}
