/*
 * Decides whether and in what state the device can use eSIM by combining PackageManager,
 * TelephonyManager, SubscriptionManager and EuiccManager queries with manufacturer-specific
 * settings and system properties. getESimStatus is the main entry. It first calls isSupportESIM
 * (the eUICC system feature plus a system EuiccService app). It then takes either the vendor
 * switch path (isESIMEnabled, then getESimSwitchStatus with a card id fallback) or the card id
 * readiness check, and ends with the lock check over gsm.sim.state and each slot's SIM state.
 * euiccSupportCache is shared state: isSupportESIM writes it and isESIMEnabled reads it. The
 * subscription helpers call hidden SubscriptionManager methods by reflection and keep only
 * embedded profiles with an ICCID.
 */
package com.torleren.easyesim;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Build;
import android.os.UserManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.telephony.euicc.EuiccManager;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class TelephonyUtil {

    /**
     * Lowercase manufacturer names; isVendorUseGsmSimState matches the trimmed, lowercased
     * Build.MANUFACTURER against this set to pick the vendor switch path.
     */
    public static final Set esimVendors = new HashSet<String>(Arrays.asList(
            "xiaomi", "vivo", "honor", "oppo", "oneplus", "realme", "nothing", "asus", "tecno"));
    /**
     * Only TRUE or null is ever stored, so a negative support result is recomputed on every check
     * rather than remembered.
     */
    public static volatile Boolean euiccSupportCache = null;

    public static boolean isSupportESIM(Context context) {
        if (context == null) {
            return false;
        }

        boolean supportESIM = isSupportESIMInner(context);
        // A false result clears a previously cached TRUE, so isESIMEnabled will run the full
        // support check again next time.
        euiccSupportCache = supportESIM ? Boolean.TRUE : null;

        return supportESIM;
    }

    /**
     * Example trace: on a xiaomi device that passes isSupportESIM, a secure setting of 0 makes
     * isESIMEnabled false, and VendorUtil then picks DISABLED or NOT_SUPPORTED_COUNTRY. On a
     * manufacturer outside esimVendors, a default eUICC card id of -1 gives NOT_READY before any
     * lock check runs.
     */
    public static int getESimStatus(Context context) {
        int status;

        if (isSupportESIM(context)) {
            if (isVendorUseGsmSimState()) {
                // The single-argument overload passes checkCountry as false, so oppo, realme and
                // oneplus always read as switched on here.
                if (!isESIMEnabled(context)) {
                    if (VendorUtil.isESimSupported()) {
                        status = EuiccResultCode.EUICC_STATUS_DISABLED;
                    } else {
                        status = EuiccResultCode.EUICC_STATUS_NOT_SUPPORTED_COUNTRY;
                    }
                } else {
                    // Lock checks run only once the switch reads on; a locked or restricted SIM
                    // takes priority over SUPPORTED.
                    if (isSimNetworkLockedOrRestricted(context)) {
                        status = EuiccResultCode.EUICC_STATUS_NETWORK_LOCKED;
                    } else {
                        status = EuiccResultCode.EUICC_STATUS_SUPPORTED;
                    }
                }
            } else {
                // On API 28 and below isSubscriptionManagerNull is always false, so this branch
                // never yields NOT_READY there.
                if (isSubscriptionManagerNull(context)) {
                    status = EuiccResultCode.EUICC_STATUS_NOT_READY;
                } else {
                    if (isSimNetworkLockedOrRestricted(context)) {
                        status = EuiccResultCode.EUICC_STATUS_NETWORK_LOCKED;
                    } else {
                        status = EuiccResultCode.EUICC_STATUS_SUPPORTED;
                    }
                }
            }
        } else {
            status = EuiccResultCode.EUICC_STATUS_NOT_SUPPORTED;
        }

        Logger2.logInfo("TelephonyUtil", "getESimStatus: " + status);
        return status;
    }

    // TelephonyManager.getSimState(slotIndex) public on API 26+
    public static int getSimState(Context context, int slotIndex) {
        int simState = TelephonyManager.SIM_STATE_UNKNOWN;
        // context must not be null, since getSystemService is called on it before any check.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            Logger2.logError("TelephonyUtil", "getSimState: TelephonyManager is null");
            return simState;
        }

        try {
            if(Build.VERSION.SDK_INT >= 26) {
                simState = tm.getSimState(slotIndex);
            } else {
                // Below API 26 the per-slot overload is reached by reflection, because only the
                // no-argument getSimState can be called directly there.
                Class[] param = {int.class};
                Method getSimState = TelephonyManager.class.getMethod("getSimState", param);
                Object object = getSimState.invoke(tm, slotIndex);
                if (object instanceof Integer) {
                    simState = (int) object;
                } else if (slotIndex == 0) {
                    simState = tm.getSimState(); // fallback to default
                }
            }
        } catch (Throwable throwable) {
            Logger2.logErrorWithStack("TelephonyUtil", "getSimState failed, slotId=" + slotIndex, throwable);
            // Same slot 0 rule after a failure. If the fallback throws too, the error is dropped
            // and SIM_STATE_UNKNOWN is returned.
            if(slotIndex == 0) {
                try {
                    simState = tm.getSimState();
                } catch (Throwable throwable2) {}
            }
        }
        Logger2.logInfo("TelephonyUtil", "getSimState(" + slotIndex + "): " + simState);
        return simState;
    }

    /**
     * Queries the system apps providing the EuiccService intent filter,
     * in the order returned by PackageManager.
     *
     * @param context any context, no permission needed
     * @return LinkedHashMap&lt;packageName, versionName&gt;
     */
    public static Map<String, String> findEuiccServicePackages(final Context context) {
        // Every early exit returns an empty map, never null, so hasEuiccService can call isEmpty
        // directly.
        if (context == null) {
            return Collections.emptyMap();
        }
        if (Build.VERSION.SDK_INT < 28) {
            return Collections.emptyMap();
        }

        // MATCH_SYSTEM_ONLY limits the query to system-image packages, and GET_RESOLVED_FILTER
        // asks for the matching filter in each result. From API 29, MATCH_DIRECT_BOOT_AUTO is
        // added so matching follows the components' Direct Boot awareness and the current user
        // state.
        final int flags = Build.VERSION.SDK_INT >= 29
                ? (PackageManager.MATCH_DIRECT_BOOT_AUTO | PackageManager.MATCH_SYSTEM_ONLY | PackageManager.GET_RESOLVED_FILTER)
                : (PackageManager.MATCH_SYSTEM_ONLY | PackageManager.GET_RESOLVED_FILTER);
        final Context appContext = context.getApplicationContext();
        final PackageManager packageManager = appContext.getPackageManager();
        final Intent serviceIntent = new Intent("android.service.euicc.EuiccService");

        final List<ResolveInfo> resolveList;
        try {
            // Any exception from the package manager is logged and turned into an empty map rather
            // than passed to the caller.
            resolveList = packageManager.queryIntentServices(serviceIntent, flags);
        } catch (Throwable t) {
            Logger2.logErrorWithStack("TelephonyUtil", "queryIntentServices failed", t);
            return Collections.emptyMap();
        }
        if (resolveList == null || resolveList.isEmpty()) {
            return Collections.emptyMap();
        }

        Logger2.logDebug("TelephonyUtil", "findEuiccServicePackages: " + resolveList.size());
        // keep the order returned by the system
        final LinkedHashMap<String, String> packageNameMap = new LinkedHashMap<>();
        // A package that offers several EuiccService entries keeps a single key; a repeated put
        // replaces its version but keeps its first position in the LinkedHashMap.
        for (ResolveInfo info : resolveList) {
            if (info == null || info.serviceInfo == null) {
                continue;
            }
            final ServiceInfo service = info.serviceInfo;
            final String packageName = service.packageName;
            if (packageName == null || packageName.isEmpty()) {
                continue;
            }
            // A second system-app check through PackageUtil, on top of the MATCH_SYSTEM_ONLY flag.
            if (!PackageUtil.isSystemApp(appContext, packageName)) {
                continue;
            }
            try {
                // A package whose info lookup throws is left out; the loop goes on with the rest.
                final PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                String versionName = packageInfo.versionName;
                // A null versionName is stored as an empty string, so no map value is ever null.
                if (versionName == null) {
                    versionName = "";
                }
                packageNameMap.put(packageName, versionName);
            } catch (Exception e) {
                Logger2.logErrorWithStack("TelephonyUtil", "Failed to get PackageInfo for " + packageName, e);
            }
        }
        return packageNameMap;
    }

    /**
     * Diagnostic listing in the form "package(version, systemApp: true)". It uses no query flags,
     * so unlike findEuiccServicePackages it also lists non-system services. context must be
     * non-null, and each result's serviceInfo is read without a null check.
     */
    public static List<String> getSimpleEuiccService(final Context context) {
        List<String> list = new ArrayList<>();
        Intent intent = new Intent("android.service.euicc.EuiccService");
        List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentServices(intent, 0);
        if (resolveInfoList == null || resolveInfoList.isEmpty()) {
            Logger2.logWarn("TelephonyUtil", "getSimpleEuiccService no EuiccService");
        } else {
            for (ResolveInfo info : resolveInfoList) {
                String euiccServicePackageName = info.serviceInfo.packageName;
                String versionName = PackageUtil.getVersionName(context, euiccServicePackageName);
                Logger2.logInfo("TelephonyUtil", "getSimpleEuiccService EuiccService: "
                        + euiccServicePackageName + ", verName: " + versionName);
                list.add(euiccServicePackageName + "(" + versionName +
                        ", systemApp: " + PackageUtil.isSystemApp(context, euiccServicePackageName) + ")");
            }
        }
        return list;
    }

    public static List<SubscriptionInfo> getAllSubscriptionInfoList(Context context) {
        if (context == null) {
            Logger2.logError("TelephonyUtil", "getAllSubscriptionInfoList: context is invalid");
            return null;
        }

        // Clears the incoming caller identity on this thread for the reflective call; the finally
        // block restores it whether the call succeeds or throws.
        long token = Binder.clearCallingIdentity();
        List<SubscriptionInfo> allSubscriptionInfoList = null;
        try {
            SubscriptionManager subscriptionManager =
                    (SubscriptionManager) context.getApplicationContext()
                            .getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            // getAllSubscriptionInfoList is not public API, so it is looked up by name. Any
            // failure leaves the list null and the method returns null.
            @SuppressLint("SoonBlockedPrivateApi") Method method = Class.forName("android.telephony.SubscriptionManager")
                    .getDeclaredMethod("getAllSubscriptionInfoList");
            allSubscriptionInfoList = (List<SubscriptionInfo>) method.invoke(subscriptionManager, (Object[]) null);
        } catch (Throwable t) {
            Logger2.logErrorWithStack("TelephonyUtil", "getAllSubscriptionInfoList", t);
        } finally {
            Binder.restoreCallingIdentity(token);
        }
        if (allSubscriptionInfoList == null) {
            Logger2.logDebug("TelephonyUtil", "getAllSubscriptionInfoList: allSubscriptionInfoList == null");
            return null;
        }
        Logger2.logDebug("TelephonyUtil", "getAllSubscriptionInfoList: " + allSubscriptionInfoList.size());

        return allSubscriptionInfoList;
    }

    /**
     * Returns -9339 at API 28 or below or for a null context, and -1 if the TelephonyManager call
     * throws. Callers such as isSubscriptionManagerNull and isESIMEnabled treat any negative value
     * as no default eUICC.
     */
    public static int getCardIdForDefaultEuicc(Context context) {
        if (Build.VERSION.SDK_INT <= 28) {
            return -9339;
        }

        if (context == null) {
            return -9339;
        }

        int cardId = -1;
        Context c = context.getApplicationContext();
        try {
            cardId = ((TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE)).getCardIdForDefaultEuicc();
        } catch (Throwable t) {

        }
        Logger2.logInfo("TelephonyUtil", "getCardIdForDefaultEuicc: " + cardId);

        return cardId;
    }

    /**
     * Rules: without the eUICC system feature the result is always false. With the feature and a
     * system EuiccService app it is true whatever the enabled flag says. With the feature but no
     * such app it is true only if EuiccManager is enabled and the caller is not the system user.
     * Example: feature yes, service no, enabled yes, secondary user gives true.
     */
    public static boolean isSupportESIMInner(Context context) {
        if (context == null) {
            return false;
        }

        if (Build.VERSION.SDK_INT < 28) {
            Logger2.logError("TelephonyUtil", "not support eSIM before Build.VERSION_CODES.P");
            return false;
        }

        // Pixel 2 is treated as not supporting eUICC
        if ("Pixel 2".equals(Build.MODEL)) {
            return false;
        }

        Context applicationContext = context.getApplicationContext();
        boolean isEnabled = isEuiccEnabled(applicationContext);
        boolean hasSystemFeature = hasEuiccSystemFeature(context);
        boolean hasEuiccService = hasEuiccService(context);

        // The UserManager result is used without a null check, unlike the TelephonyManager lookups
        // elsewhere in this class.
        UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        boolean isSystemUser = userManager.isSystemUser();

        Logger2.logInfo("TelephonyUtil", "hasEuiccSystemFeature: " + hasSystemFeature);
        Logger2.logInfo("TelephonyUtil", "hasEuiccService: " + hasEuiccService);
        Logger2.logInfo("TelephonyUtil", "isEnabled: " + isEnabled);
        Logger2.logInfo("TelephonyUtil", "isSystemUser: " + isSystemUser);

        if (hasSystemFeature) {
            if (hasEuiccService) {
                return true;
            } else {
                if (isEnabled && !isSystemUser) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean hasEuiccSystemFeature(Context context) {
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT < 28) {
            Log.i(Logger2.tagFor("TelephonyUtil"),  "hasEuiccSystemFeature: not support eSIM before Build.VERSION_CODES.P");
            return false;
        }
        // 仅判断系统特性，不依赖任何 ROM 名单/品牌判断
        return context.getApplicationContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_TELEPHONY_EUICC);
    }

    /**
     * MEP = Multiple-Enabled-Profile
     * 该功能特性在AOSP源码中 被定义为在android13中首次引入
     * systemConfig:<feature name="android.hardware.telephony.euicc.mep" />
     */
    public static boolean checkIfMEPSupported(Context context) {
        if (context == null) {
            return false;
        }
        // The MEP feature is defined only from API 33, so earlier versions answer false without
        // querying.
        if (Build.VERSION.SDK_INT < 33) {
            return false;
        }
        boolean hasSystemFeature = context.getApplicationContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_TELEPHONY_EUICC_MEP);
        return hasSystemFeature;
    }

    /**
     * There is no explicit null check: a null context throws inside the try and ends as false, as
     * do a missing manager and any other failure.
     */
    public static boolean isEuiccEnabled(Context context) {
        if (Build.VERSION.SDK_INT < 28) {
            return false;
        }
        try {
            EuiccManager euiccManager = (EuiccManager) context.getSystemService(Context.EUICC_SERVICE);
            if (euiccManager != null) {
                return euiccManager.isEnabled();
            }
        } catch (Throwable t) {
        }
        return false;
    }

    /**
     * True when at least one system package offers EuiccService. It inherits the API 28 and
     * null-context guards of findEuiccServicePackages.
     */
    public static boolean hasEuiccService(Context context) {
        return !findEuiccServicePackages(context).isEmpty();
    }

    public static boolean isESIMEnabled(Context context) {
        return isESIMEnabled(context, false);
    }

    /**
     * A null context counts as enabled. The switch value decides when it is exactly 1 or 0; any
     * other value falls back to the default card id. Example: a honor device reading 2 with card
     * id 0 gives true; with card id -1 it reaches the last line and, being in esimVendors, gives
     * false. A manufacturer without a switch gets -9339 and ends true even with no card id.
     */
    public static boolean isESIMEnabled(Context context, boolean checkCountry) {
        if (context == null) {
            return true;
        }
        // A cached TRUE skips the support check; otherwise isSupportESIM runs and refreshes the
        // cache itself.
        if (!Boolean.TRUE.equals(euiccSupportCache) && !isSupportESIM(context)) {
            Logger2.logInfo("TelephonyUtil", "isESIMEnabled: eSIM is not supported");
            return false;
        }
        // At API 28 and below the card id query only returns -9339, so the switch check is skipped
        // and eSIM is taken as enabled.
        if (Build.VERSION.SDK_INT <= 28) {
            return true;
        }

        int euiccEnableSwitch = getESimSwitchStatus(context, checkCountry);

        if (euiccEnableSwitch == 1) {
            Logger2.logInfo("TelephonyUtil", "isESIMEnabled: switchStatus=1");
            return true;
        } else if (euiccEnableSwitch == 0) {
            Logger2.logInfo("TelephonyUtil", "isESIMEnabled: switchStatus=0");
            return false;
        } else {
            int cardId = getCardIdForDefaultEuicc(context);
            Logger2.logInfo("TelephonyUtil", "isESIMEnabled euiccCardId: " + cardId + ", switchStatus=" + euiccEnableSwitch);
            if (cardId >= 0) {
                return true;
            }
        }

        // Reached only when both the switch and the card id give no answer: vendor-path
        // manufacturers count as disabled, all others as enabled.
        return !isVendorUseGsmSimState();
    }

    /**
     * Uses active modems from API 30 and the phone count before that. A negative count is clamped
     * to 0 and a null TelephonyManager gives 0, which makes isSimNetworkLockedOrRestricted return
     * false early. A thrown exception gives 1, so slot 0 is still checked.
     */
    public static int getPhoneCount(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return 0;
        }
        try {
            int count = Build.VERSION.SDK_INT >= 30
                    ? telephonyManager.getActiveModemCount()
                    : telephonyManager.getPhoneCount();
            return Math.max(count, 0);
        } catch (Throwable t) {
            Logger2.logErrorWithStack("TelephonyUtil", "getPhoneCount failed", t);
            return 1;
        }
    }

    public static int getSubIdByIccid(Context context, String iccid) {
        int subId = SubscriptionManager.INVALID_SUBSCRIPTION_ID;
        // Whitespace is trimmed only for this emptiness test; the match below compares the ICCID
        // exactly as given, case included.
        if (context == null || iccid == null || iccid.trim().isEmpty()) {
            Logger2.logError("TelephonyUtil", "getSubIdByIccid: context or iccid is invalid");
            return subId;
        }

        List<SubscriptionInfo> embeddedSubscriptionInfoList = getEmbeddedSubscriptionList(context);
        if (embeddedSubscriptionInfoList == null) {
            Logger2.logError("TelephonyUtil", "getSubIdByIccid: embeddedSubscriptionList is null");
            return SubscriptionManager.INVALID_SUBSCRIPTION_ID;
        }
        // The first embedded profile with an equal ICCID wins. If there is no match,
        // INVALID_SUBSCRIPTION_ID is returned.
        for (SubscriptionInfo subscriptionInfo : embeddedSubscriptionInfoList) {
            String subscriptionInfoIccid = subscriptionInfo.getIccId();
            if (iccid.equals(subscriptionInfoIccid)) {
                subId = subscriptionInfo.getSubscriptionId();
                break;
            }
        }

        Logger2.logDebug("TelephonyUtil", String.format(Locale.ENGLISH, "getSubIdByIccid(%1s): %2d",
                CommonUtil2.desensitize(iccid), subId));
        return subId;
    }

    /**
     * Returns null when the context or the embedded list is missing, and an empty list when there
     * are no embedded profiles. Entries keep the list's order and are never empty, since
     * getEmbeddedSubscriptionList drops profiles without an ICCID.
     */
    public static List<String> getEmbeddedIccidList(Context context) {
        if (context == null) {
            Logger2.logError("TelephonyUtil", "getEmbeddedIccidList: context is invalid");
            return null;
        }
        List<SubscriptionInfo> embeddedSubscriptionInfoList = getEmbeddedSubscriptionList(context);
        if (embeddedSubscriptionInfoList == null) {
            Logger2.logError("TelephonyUtil", "getEmbeddedIccidList: embeddedSubscriptionList is null");
            return null;
        }
        List<String> iccids = new ArrayList<>();
        for (SubscriptionInfo subscriptionInfo : embeddedSubscriptionInfoList) {
            iccids.add(subscriptionInfo.getIccId());
            Logger2.logDebug("TelephonyUtil", "getEmbeddedIccidList: " + CommonUtil2.desensitize(subscriptionInfo.getIccId()));
        }

        Logger2.logDebug("TelephonyUtil", "getEmbeddedIccidList: " + iccids.size());
        return iccids;
    }

    public static List<SubscriptionInfo> getEnabledSubscriptionList(Context context) {
        if (context == null) {
            Logger2.logError("TelephonyUtil", "getEnabledSubscriptionList: context is invalid");
            return null;
        }
        List<SubscriptionInfo> embeddedSubscriptionInfoList = getEmbeddedSubscriptionList(context);
        if (embeddedSubscriptionInfoList == null) {
            Logger2.logError("TelephonyUtil", "getEnabledSubscriptionList: embeddedSubscriptionList is null");
            return null;
        }

        List<SubscriptionInfo> realSubscriptionInfoList = new ArrayList<>();
        for (SubscriptionInfo info : embeddedSubscriptionInfoList) {
            // Keeps only embedded profiles with a non-negative slot index, that is, ones attached
            // to a SIM slot.
            if (info.getSimSlotIndex() >= 0) {
                realSubscriptionInfoList.add(info);
                Logger2.logDebug("TelephonyUtil", String.format(Locale.ENGLISH, "getEnabledSubscription(%1d): %2s", info.getSimSlotIndex(), CommonUtil2.desensitize(info.getIccId())));
            }
        }

        // Both returns give the same list. An empty result only adds an error log, so callers get
        // an empty list, not null.
        if (!realSubscriptionInfoList.isEmpty()) {
            return realSubscriptionInfoList;
        }

        Logger2.logError("TelephonyUtil", "getEnabledSubscriptionList: no enabled subscription");
        return realSubscriptionInfoList;
    }

    /**
     * Returns null only below API 28, for a null context, or when both reflective sources fail.
     * Otherwise it returns the embedded profiles that have an ICCID, possibly none.
     */
    public static List<SubscriptionInfo> getEmbeddedSubscriptionList(Context context) {
        if (Build.VERSION.SDK_INT < 28) {
            // not support eSIM before Build.VERSION_CODES.P
            return null;
        }

        if (context == null) {
            Logger2.logError("TelephonyUtil", "getEmbeddedSubscriptionList: context is invalid");
            return null;
        }

        List<SubscriptionInfo> accessibleSubscriptionInfoList = null;

        SubscriptionManager subscriptionManager =
                (SubscriptionManager) context.getApplicationContext()
                        .getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        try {
            Method method = Class.forName("android.telephony.SubscriptionManager")
                    .getDeclaredMethod("getAccessibleSubscriptionInfoList");
            // Calls the hidden getAccessibleSubscriptionInfoList. If the manager is null or the
            // method is missing, the exception is logged and the fallback below runs.
            accessibleSubscriptionInfoList = (List<SubscriptionInfo>) method.invoke(subscriptionManager, (Object[]) null);
        } catch (Throwable t) {
            Logger2.logErrorWithStack("TelephonyUtil", "getEmbeddedSubscriptionList", t);
        }
        // An empty list also triggers the fallback, so a device that shows no accessible profiles
        // is still queried through getAllSubscriptionInfoList.
        if (accessibleSubscriptionInfoList == null || accessibleSubscriptionInfoList.isEmpty()) {
            accessibleSubscriptionInfoList = getAllSubscriptionInfoList(context);
            if (accessibleSubscriptionInfoList == null) {
                Logger2.logDebug("TelephonyUtil", "availableSubscriptionInfoList == null");
                return null;
            }
        }

        List<SubscriptionInfo> embeddedSubscriptionInfoList = new ArrayList<>();
        for (SubscriptionInfo info : accessibleSubscriptionInfoList) {
            String iccid = info.getIccId();
            if (iccid == null || iccid.isEmpty()) {
                continue;
            }

            // The isEmbedded flag is required on every supported version, so physical SIMs are
            // skipped.
            if (Build.VERSION.SDK_INT >= 28) {
                if (!info.isEmbedded()) {
                    continue;
                }
            }

            embeddedSubscriptionInfoList.add(info);
        }

        Logger2.logDebug("TelephonyUtil", "getEmbeddedSubscriptionList: " + embeddedSubscriptionInfoList.size());
        return embeddedSubscriptionInfoList;
    }

    /**
     * Only API 35 and above can ask EuiccManager for free memory. Callers can tell the cases
     * apart: -1413 means the query was not attempted on this OS level, and -9339 means the manager
     * was missing or the call threw.
     */
    public static long getAvailableMemoryInBytes(Context context) {
        if (Build.VERSION.SDK_INT >= 35) {
            try {
                EuiccManager euiccManager = (EuiccManager) context.getSystemService(Context.EUICC_SERVICE);
                if (euiccManager == null) {
                    return -9339L;
                }
                @SuppressLint("MissingPermission") long freeSpace = euiccManager.getAvailableMemoryInBytes();
                return freeSpace;
            } catch (Throwable t) {
                return -9339L;
            }
        }
        return -1413L;
    }

    /**
     * Lowercases the manufacturer with Locale.US, without trimming it as isVendorUseGsmSimState
     * does. It then reads a vendor-specific secure, global or system setting, or a system
     * property, passing -9339 as the fallback. Unlisted manufacturers, including vivo, asus and
     * tecno from esimVendors, return -9339. isESIMEnabled reads 1 as on, 0 as off, and anything
     * else as unknown.
     */
    public static int getESimSwitchStatus(final Context context, final boolean checkCountry) {
        String manufacturer = Build.MANUFACTURER;
        manufacturer = manufacturer != null ? manufacturer.toLowerCase(Locale.US) : "";
        int status;
        switch (manufacturer) {
            case "xiaomi": {
                status = SystemPropertyUtils.getSettingsSecureInt(context, "is_enable_esim_for_user", -9339);
                Logger2.logInfo("TelephonyUtil", "isESIMEnabled statusXM: " + status);
                return status;
            }
            case "honor": {
                status = SystemPropertyUtils.getSettingsGlobalInt(context, "esim_manager_slot2_card_type", -9339);
                Logger2.logInfo("TelephonyUtil", "isESIMEnabled statusHO: " + status);
                return status;
            }
            case "oneplus":
            case "realme":
            case "oppo": {
                // Without checkCountry the oppo family is reported as switched on without reading
                // the setting.
                if (!checkCountry) {
                    return 1;
                } else {
                    status = SystemPropertyUtils.getSettingsSystemInt(context, "esim_switch_status", -9339);
                    Logger2.logInfo("TelephonyUtil", "isESIMEnabled statusOP: " + status);
                    return status;
                }
            }
            case "nothing": {
                status = SystemPropertyUtils.getPropInt("persist.radio.nt.esim_switch",
                        -9339);
                Logger2.logInfo("TelephonyUtil", "isESIMEnabled statusNothing: " + status);
                return status;
            }
        }
        return -9339;
    }

    /**
     * A null or empty manufacturer gives false. Example: " Xiaomi " is trimmed and lowercased to
     * "xiaomi", which is in esimVendors, so the result is true.
     */
    public static boolean isVendorUseGsmSimState() {
        String manufacturer = Build.MANUFACTURER;
        if (TextUtils.isEmpty(manufacturer)) {
            return false;
        }

        String normalizedManufacturer = manufacturer.trim().toLowerCase(Locale.US);

        return esimVendors.contains(normalizedManufacturer);
    }

    // checks the comma separated "gsm.sim.state" property covering all slots
    public static boolean isGsmSimStateLockedOrRestricted() {
        String globalStates = SystemPropertyUtils.getProp("gsm.sim.state");
        if (TextUtils.isEmpty(globalStates)) {
            return false;
        }
        // Each comma-separated entry is trimmed and uppercased. Example: "READY, network_locked"
        // matches on its second entry. CARD_RESTRICTED counts only from API 26, the same level as
        // the per-slot check below.
        for (String token : globalStates.split(",")) {
            String state = token.trim().toUpperCase(Locale.US);
            if ("NETWORK_LOCKED".equals(state)) {
                return true;
            }
            if (Build.VERSION.SDK_INT >= 26 && "CARD_RESTRICTED".equals(state)) {
                return true;
            }
        }
        return false;
    }

    // eUICC counts as not ready when no default eUICC card id is available
    public static boolean isSubscriptionManagerNull(Context context) {
        if (Build.VERSION.SDK_INT <= 28) {
            return false;
        }
        // At API 29 and above any negative card id counts as not ready, including the -9339
        // returned for a null context.
        return getCardIdForDefaultEuicc(context) < 0;
    }

    /**
     * Returns true at the first match: first the gsm.sim.state property across all slots, then
     * each slot from 0 to phoneCount minus 1. Example: with two slots, an empty property and slot
     * 1 network locked, slot 0 passes and slot 1 returns true. A null context or a phone count of
     * 0 gives false.
     */
    public static boolean isSimNetworkLockedOrRestricted(Context context) {
        if (context == null) {
            Logger2.logWarn("TelephonyUtil", "isSimNetworkLockedOrRestricted: context is null");
            return false;
        }

        context = context.getApplicationContext();
        final int phoneCount = getPhoneCount(context);
        if (phoneCount <= 0) {
            Logger2.logWarn("TelephonyUtil", "isSimNetworkLockedOrRestricted: phoneCount is " + phoneCount);
            return false;
        }

        // vendor path: gsm.sim.state
        if (isGsmSimStateLockedOrRestricted()) {
            Logger2.logWarn("TelephonyUtil", "isSimNetworkLockedOrRestricted: hit by gsm.sim.state");
            return true;
        }

        // AOSP path: TelephonyManager.getSimState(slot)
        for (int i = 0; i < phoneCount; i++) {
            int simState = getSimState(context, i);
            if (simState == TelephonyManager.SIM_STATE_NETWORK_LOCKED) {
                Logger2.logWarn("TelephonyUtil", "isSimNetworkLockedOrRestricted: slot " + i + " is network locked");
                return true;
            }
            // SIM_STATE_CARD_RESTRICTED is only defined from API 26, hence the version guard.
            if(Build.VERSION.SDK_INT >= 26 && simState == TelephonyManager.SIM_STATE_CARD_RESTRICTED) {
                Logger2.logWarn("TelephonyUtil", "isSimNetworkLockedOrRestricted: slot " + i + " is card restricted");
                return true;
            }
        }
        return false;
    }

    /**
     * The app may read the phone state (needed for the subscription lists); with checkEuicc the
     * eUICC manager must also be enabled, since otherwise no profile operation can run.
     */
    public static boolean hasRequiredPermission(Context context, boolean checkEuicc) {
        if (context == null) {
            return false;
        }
        // Checks this process's own pid and uid, so the answer concerns this app and not a caller.
        // A null context gives false before any check.
        boolean granted = context.checkPermission(android.Manifest.permission.READ_PHONE_STATE,
                android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED;
        if (!granted) {
            Logger2.logWarn("TelephonyUtil", "hasRequiredPermission: READ_PHONE_STATE not granted");
            return false;
        }
        return !checkEuicc || isEuiccEnabled(context);
    }

    /**
     * The eUICC can take an operation now: the manager is enabled and a default eUICC card id is
     * available (see isSubscriptionManagerNull).
     */
    public static boolean isEuiccReady(Context context) {
        // At API 28 and below isSubscriptionManagerNull is false, so the result depends on
        // isEuiccEnabled alone, which is always false below API 28.
        return isEuiccEnabled(context) && !isSubscriptionManagerNull(context);
    }
}
