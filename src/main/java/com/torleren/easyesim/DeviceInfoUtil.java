/*
 * Describes the device for display and diagnostics. It covers a marketing name and model picked
 * from manufacturer-specific system properties, a regional build marker, the OS version string,
 * and which system apps accept an eSIM activation link. Manufacturer checks compare
 * Build.MANUFACTURER case-insensitively (vivo also checks Build.BRAND). Property reads go through
 * SystemPropertyUtils, and empty results fall through to generic properties or Build fields. It
 * also holds Xiaomi eUICC package checks and a SIM type update broadcast.
 */
package com.torleren.easyesim;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DeviceInfoUtil {
    /**
     * Prefers the marketing name and falls back to Build.MODEL when it is null or empty.
     */
    public static String getDeviceModel(Context context) {
        String marketName = getMarketName(context);
        String modelName = TextUtils.isEmpty(marketName) ? Build.MODEL : marketName;
        return modelName;
    }

    /**
     * Builds the name, then the model in parentheses, then the region after a bar. A marketing
     * name "Phone X" with model "AB12" and region "EU" gives "Phone X (AB12)|EU". Without a
     * marketing name the model appears once, followed by the hardware SKU in parentheses if one is
     * set.
     */
    public static String getDeviceDisplayName(Context context) {
        String model = getDeviceModel(context);
        String buildModel = Build.MODEL != null ? Build.MODEL : "Unknown";
        if (TextUtils.isEmpty(model)) {
            model = buildModel;
        }
        if (model.equals(buildModel)) {
            String sku = SystemPropertyUtils.getProp("ro.boot.hardware.sku");
            if (!TextUtils.isEmpty(sku)) {
                model = model + " (" + sku + ")";
            }
        } else {
            model = model + " (" + buildModel + ")";
        }
        String region = null;
        if (DeviceInfoUtil.isSamsung()) {
            region = SystemPropertyUtils.getProp("ro.csc.sales_code");
        } else if (DeviceInfoUtil.isXiaomi()) {
            region = SystemPropertyUtils.getProp("ro.miui.build.region");
        } else if (DeviceInfoUtil.isOppoFamily()) {
            region = SystemPropertyUtils.getProp("ro.vendor.oplus.regionmark");
        } else if (DeviceInfoUtil.isHonor()) {
            region = SystemPropertyUtils.getProp("msc.sys.country");
        } else if (DeviceInfoUtil.isVivo()) {
            region = SystemPropertyUtils.getProp("ro.product.country.region");
            // vivo reports "N" here, which is treated as no region, so no suffix is added.
            if ("N".equals(region)) region = null;
        }
        if (!TextUtils.isEmpty(region)) {
            model = model + "|" + region;
        }
        return model;
    }

    /**
     * Picks the source by lowercased manufacturer: Samsung reads the global default_device_name
     * setting (only when a context is given), and the others read vendor properties. Google
     * returns null at once, skipping the fallback. Every other brand, listed or not, falls back to
     * ro.product.display and then ro.vendor.product.display, returning the last value read.
     */
    public static String getMarketName(Context context) {
        String manuFacturer = Build.MANUFACTURER != null ? Build.MANUFACTURER : "";
        String prop = null;
        String brand = manuFacturer.toLowerCase();
        switch (brand) {
            case "samsung":
                if (context != null) {
                    prop = Settings.Global.getString(context.getContentResolver(), "default_device_name");
                }
                break;
            case "xiaomi":
            case "redmi":
            case "poco":
                prop = SystemPropertyUtils.getProp("ro.product.marketname");
                break;
            case "huawei":
            case "honor":
                prop = SystemPropertyUtils.getProp("ro.config.marketing_name");
                break;
            case "oneplus":
            case "oppo":
            case "realme":
                prop = SystemPropertyUtils.getProp("ro.vendor.oplus.market.name");
                break;
            case "vivo":
            case "jovi":
                prop = SystemPropertyUtils.getProp("ro.vivo.market.name");
                if (TextUtils.isEmpty(prop)) {
                    prop = SystemPropertyUtils.getProp("ro.vivo.product.release.name");
                }
                break;
            case "zte":
            case "nubia":
                prop = SystemPropertyUtils.getProp("ro.vendor.product.ztename");
                break;
            case "google":
                return null;
            case "motorola":
                prop = SystemPropertyUtils.getProp("ro.vendor.product.display");
                break;
        }
        if (TextUtils.isEmpty(prop)) {
            prop = SystemPropertyUtils.getProp("ro.product.display");
            if (TextUtils.isEmpty(prop)) {
                prop = SystemPropertyUtils.getProp("ro.vendor.product.display");
            }
        }
        return prop;
    }

    /**
     * Resolves a VIEW intent for the activation link, using Samsung's own scheme there and "LPA:"
     * elsewhere, limited to default-category activities. A null context or package manager, or an
     * exception during the query, leaves the set empty or partly filled.
     */
    public static Set<String> getLpaSupportingPackages(final Context context) {
        // A set, so a package with several matching activities is counted once.
        Set<String> lpaPkgs = new HashSet<>();
        if (context == null) return lpaPkgs;
        try {
            PackageManager pm = context.getPackageManager();
            if (pm == null) return lpaPkgs;
            String lpaScheme = DeviceInfoUtil.isSamsung()
                    ? "esimmanagerfromqr://launch" : "LPA:";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(lpaScheme));
            int flags = PackageManager.MATCH_DEFAULT_ONLY;
            List<ResolveInfo> selectorActivities = pm.queryIntentActivities(intent, flags);
            // Only system apps that handle the LPA link are counted
            for (ResolveInfo resolveInfo : selectorActivities) {
                if (resolveInfo.activityInfo == null) continue;
                if (resolveInfo.activityInfo.packageName == null) continue;
                boolean isSystemApp = PackageUtil.isSystemApp(
                        context, resolveInfo.activityInfo.packageName);
                Logger2.logInfo("DeviceNameUtil",
                        "getSupportLinkLpa: " + resolveInfo.activityInfo.packageName
                        + ", Activity: " + resolveInfo.activityInfo.name
                        + ", isSystemApp: " + isSystemApp);
                if (isSystemApp) lpaPkgs.add(resolveInfo.activityInfo.packageName);
            }
        } catch (Exception e) {
            Logger2.logErrorWithStack("DeviceNameUtil", "Error checking LPA support", e);
        }
        return lpaPkgs;
    }

    /**
     * Reads the Oppo-family region mark whatever the manufacturer; true only for "cn" in any case.
     */
    public static boolean isCnRegion() {
        String region = SystemPropertyUtils.getProp("ro.vendor.oplus.regionmark");
        return "cn".equalsIgnoreCase(region);
    }

    public static boolean isSamsung() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Also checks BRAND, so a vivo-branded device counts even under another manufacturer name.
     */
    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER)
                || "vivo".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * On Xiaomi this tries the two incremental version properties in order. Any other device, or
     * empty results, falls back to Build.DISPLAY.
     */
    public static String getOsVersion() {
        String osVersion = null;
        if (DeviceInfoUtil.isXiaomi()) {
            osVersion = SystemPropertyUtils.getProp("ro.mi.os.version.incremental");
            if (TextUtils.isEmpty(osVersion)) {
                osVersion = SystemPropertyUtils.getProp("ro.build.version.incremental");
            }
        }
        if (TextUtils.isEmpty(osVersion)) {
            osVersion = Build.DISPLAY;
        }
        return osVersion;
    }

    public static boolean isOppoCnRegion() {
        return isOppoFamily() && DeviceInfoUtil.isCnRegion();
    }

    public static boolean isHonor() {
        return "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isOppoFamily() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER)
                || "oneplus".equalsIgnoreCase(Build.MANUFACTURER)
                || "realme".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * True only on Xiaomi, when package info for com.miui.euicc exists and has FLAG_SYSTEM set.
     */
    public static boolean isMiuiEuiccSystemApp(Context context) {
        if (context == null) return false;
        if (DeviceInfoUtil.isXiaomi()) {
            ApplicationInfo info = PackageUtil.getApplicationInfo2(context, "com.miui.euicc");
            return info != null && (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        }
        return false;
    }

    /**
     * Only compares the version code against 400; it checks neither manufacturer nor system
     * status.
     */
    public static boolean isMiuiEuiccVersionOk(Context context) {
        return PackageUtil.getVersionCode(context, "com.miui.euicc") >= 400;
    }

    /**
     * Broadcasts the SIM type update action with slot id 1 and SIM type 1; a null context sends
     * nothing.
     */
    public static void sendSimTypeUpdate(Context context) {
        if (context == null) return;
        Intent intent = new Intent();
        intent.setAction("com.android.euicc.service.SIM_TYPE_UPDATE_ACTION");
        intent.putExtra("com.android.euicc.service.extra_slot_id", 1);
        intent.putExtra("com.android.euicc.service.extra_sim_type", 1);
        context.sendBroadcast(intent);
    }

    /**
     * Runs the full package query on every call and is true when at least one system app matched.
     */
    public static boolean hasLpaSupport(Context context) {
        Set<String> lpaPkgs = getLpaSupportingPackages(context);
        return !lpaPkgs.isEmpty();
    }
}
