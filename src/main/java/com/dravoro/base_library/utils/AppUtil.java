/*
 * Static helpers that read package and device details, compute version numbers and a
 * signing-certificate digest, and launch intents for store pages, settings screens and URLs.
 * Channel, version and OS-release values are cached in static fields after the first successful
 * read. getVersionCode and getVersionName read through AppContextHolderKt.appContext, so that
 * context must be set before they run. getVersionNameInt feeds getVersionName into
 * convertVersionName2Int, and getSignatureMD5 hashes through getSignValidString and toHexString.
 * Most launchers go through startActivityCheckIntent, which turns a failed start into a logged
 * false instead of an exception.
 */
package com.dravoro.base_library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.dravoro.base_library.kvdata.cache.TestKvCache;
import com.dravoro.base_platform.AppContextHolderKt;
import com.dravoro.base_platform.app.compliance.IAppComplianceInfoService;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.di.KDi;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppUtil {

    private static final String TAG = "AppUtil";
    /**
     * The string caches below are looked up again on each call while they are empty or null, so a
     * missing value never sticks.
     */
    private static String channel = "";
    private static String versionname = "";
    private static String sdkname = "";
    /**
     * -100 marks the version code as not read yet; getVersionCode replaces it with the package
     * value or 0, so the lookup runs at most once.
     */
    private static int versionCode = -100;
    private static String appsflyerInstallChannel = "";

    /**
     * Packs the dot-separated parts into one int, giving each part three decimal digits counted
     * from the right: "1.2.3" gives 3 + 2*1000 + 1*1000000 = 1002003, and "1.1" gives 1001. Null
     * or empty input returns 0.
     */
    public static int convertVersionName2Int(@Nullable String versionName) {
        int versionCode = 0;
        if (TextUtils.isEmpty(versionName)) {
            return versionCode;
        }

        // The dot is escaped because split takes a regular expression.
        String[] splits = versionName.split("\\.");

        int len = splits.length - 1;
        for (int i = len; i > -1; i--) {
            // Each part is parsed with 0 passed as the fallback value.
            int tmp = StringUtils.convertToInt(splits[i], 0);
            // Multiplies by 1000 once per part to the right of this one, so the rightmost part is
            // not scaled; a part above 999 spills into the next slot, and with five or more parts
            // the int sum can wrap.
            for (int j = 0; j < splits.length - 1 - i; j++) {
                tmp *= 1000;
            }
            versionCode += tmp;
        }
        return versionCode;
    }

    /**
     * Walks down the ContextWrapper chain from the view's context until it meets an Activity;
     * returns null once it reaches a context that is neither an Activity nor a wrapper.
     */
    public static Activity getActivityFromView(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * android ID
     */
    @NonNull
    public static String getAndroidId() {
        // The id comes from whatever IAppComplianceInfoService is registered with KDi; with none
        // registered the method returns an empty string.
        IAppComplianceInfoService service = KDi.getInstance().getService(IAppComplianceInfoService.class);
        if (service != null) {
            return service.getDeviceId(AppContextHolderKt.appContext);
        }
        return "";
    }

    /**
     * Returns null when the package is not installed, because the lookup exception is absorbed
     * here.
     */
    public static Drawable getAppIcon(Context ctxt, String pkgName) {
        PackageManager packageManager = ctxt.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }
        if (packageInfo == null) {
            return null;
        }

        return packageInfo.applicationInfo.loadIcon(packageManager);
    }

    /**
     * 获取已安装应用的appName
     * <p><p>若不存在，则返回null
     *
     * @param context   上下文
     * @param pcakdName 包名
     * @return 返回获取已安装应用的appName
     */
    public static String getAppLable(Context context, String pcakdName) {
        // Any exception, an unknown package included, ends in null, as does an empty label.
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(pcakdName, 0);
            if (packageInfo == null) {
                return null;
            }
            CharSequence charSequence = packageInfo.applicationInfo.loadLabel(packageManager);
            if (TextUtils.isEmpty(charSequence)) {
                return null;
            }
            return charSequence.toString();
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Reads the "CHANNEL" meta-data value; only a non-empty result stays in the static cache.
     */
    public static String getAppsflyerInstallChannel(Context context) {
        if (TextUtils.isEmpty(appsflyerInstallChannel)) {
            try {
                // A manifest without a meta-data block gives an empty channel.
                Bundle metaData = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
                appsflyerInstallChannel = metaData != null ? metaData.getString("CHANNEL") : null;
            } catch (PackageManager.NameNotFoundException e) {
                LogUtil.d("getAppsflyerInstallChannel", e.getMessage());
            }
        }
        // A missing key leaves null, which callers receive as an empty string.
        if (appsflyerInstallChannel == null) {
            return "";
        }
        return appsflyerInstallChannel;
    }

    /**
     * Returns BatteryManager's capacity property, a percentage, or Integer.MIN_VALUE when the
     * service is unavailable. Callers must check for that marker before treating the value as a
     * level.
     */
    public static int getBatteryInfo(Context ctx) {
        // 获取电池管理器
        BatteryManager batteryManager = (BatteryManager) ctx.getSystemService(Context.BATTERY_SERVICE);
        if (null != batteryManager) {
            int rate = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            return rate;
        }
        return Integer.MIN_VALUE;
    }

    /**
     * 返回渠道号
     *
     * @return String
     */
    @NonNull
    public static String getChannerl(Context context) {

        // Same caching rule as the install channel: only a non-empty value sticks, and a missing
        // meta-data block gives an empty channel.
        if (TextUtils.isEmpty(channel)) {
            try {
                Bundle metaData = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
                // Reads the "UMENG_CHANNEL" key; a failed lookup is only logged and leaves the
                // cache unchanged.
                channel = metaData != null ? metaData.getString("UMENG_CHANNEL") : null;
            } catch (PackageManager.NameNotFoundException e) {
                LogUtil.d("getChannel", e.getMessage());
            }
        }

        if (channel == null) {
            return "";
        }

        return channel;
    }

    public static String getDeviceId() {
        return getAndroidId();
    }

    /**
     * Produces a leading space, then "dravoro/" and getVersionName(), e.g. " dravoro/2.4.0"; a
     * mock version name from TestKvCache appears here too.
     */
    public static String getDravoroAgentSurffix() {
        return " dravoro/" + getVersionName();
    }

    /**
     * 获取当前网络类型
     */
    public static String getNetType(Context mContext) {
        // With no active network this returns "none" rather than null.
        ConnectivityManager mConnectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            return mNetworkInfo.getTypeName();
        }
        return "none";
    }

    /**
     * 获取运营商名称
     */
    public static String getOperatorName(Context mContext) {
        TelephonyManager telephonyManager = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getNetworkOperatorName();
    }

    /**
     * Sdk版本号
     *
     * @return String
     */
    public static String getSdkVersion() {

        // Caches Build.VERSION.RELEASE, the OS release string, not the numeric API level.
        if (!TextUtils.isEmpty(sdkname)) {
            return sdkname;
        }

        sdkname = android.os.Build.VERSION.RELEASE;
        return sdkname;
    }

    /**
     * MD5 of the given bytes, rendered as lowercase hex by toHexString.
     */
    private static String getSignValidString(byte[] paramArrayOfByte) throws NoSuchAlgorithmException {
        MessageDigest localMessageDigest = MessageDigest.getInstance("MD5");
        localMessageDigest.update(paramArrayOfByte);
        return toHexString(localMessageDigest.digest());
    }

    public static String getSignatureMD5(Context context) {

        String md5 = "";
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            // Only the first signature is hashed; an empty array or any lookup error is logged,
            // and the method returns an empty string.
            byte[] cert = signatures[0].toByteArray();
            md5 = getSignValidString(cert);
            LogUtil.d("getSignatureMD5", context.getPackageName() + ":" + md5);
        } catch (Exception e) {
            LogUtil.e("getSignatureMD5", "异常:" + e);
        }
        return md5;
    }

    /**
     * 版本整型值，用于版本对比
     */
    public static int getVersionCode() {
        if (versionCode == -100) {
            PackageInfo packageInfo;
            try {
                packageInfo = AppContextHolderKt.appContext.getPackageManager()
                        .getPackageInfo(AppContextHolderKt.appContext.getPackageName(), 0);
                // A null PackageInfo is handled like a failed lookup and cached as 0.
                if (packageInfo == null) {
                    versionCode = 0;
                } else {
                    versionCode = packageInfo.versionCode;
                }
            } catch (PackageManager.NameNotFoundException e1) {
                e1.printStackTrace();
                versionCode = 0;
            }
        }

        return versionCode;
    }

    /**
     * 版本名称
     *
     * @return String，当获取失败时，返回默认值为 1.0.0
     */
    public static String getVersionName() {
        // A non-empty mock version stored in TestKvCache overrides the real one on every call and
        // is never written to the cache field, so clearing it takes effect at once.
        String mockVersionName = TestKvCache.getInstance(AppContextHolderKt.appContext).getString("mock_app_version_name", "");
        if (!TextUtils.isEmpty(mockVersionName)) {
            return mockVersionName;
        }
        if (TextUtils.isEmpty(versionname)) {
            try {
                PackageInfo info = AppContextHolderKt.appContext.getPackageManager()
                        .getPackageInfo(AppContextHolderKt.appContext.getPackageName(), 0);
                versionname = info.versionName;
            } catch (Exception e) {
                e.printStackTrace();
                versionname = "1.0.0";
            }
        }

        // Covers a package whose version name is null as well as a failed lookup; in both cases
        // "1.0.0" is cached.
        if (TextUtils.isEmpty(versionname)) {
            versionname = "1.0.0";
        }
        return versionname;
    }

    /**
     * 获取完整版本号
     * example:
     * 1.1.3.4 return  1001003004
     * 1.1         1001000000
     *
     * @return int
     */
    public static int getVersionNameInt() {
        return convertVersionName2Int(getVersionName());
    }


    public static void goCurrentAppMarket(Context activity) {
        goMarket(activity, "market://details?id=" + activity.getPackageName());
    }

    public static void goMarket(Context activity, String value) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(value));
            // NEW_TASK lets the start work when the context is not an Activity; start failures are
            // caught in startActivityCheckIntent, and this try also covers building the intent.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityCheckIntent(activity, i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void goSpecificAppMarket(Context activity, String packageName) {
        goMarket(activity, "market://details?id=" + packageName);
    }

    public static boolean isNotificationEnable(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean isPkgInstalled(Context ctx, String pkg) {
        try {
            ctx.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 打开 google play 市场
     */
    public static void openMarket(Context context) {
        String packageName = context.getPackageName();
        // Uses the web store URL rather than the market scheme in goMarket, still flagged NEW_TASK
        // for non-Activity contexts.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityCheckIntent(context, intent);
    }

    /**
     * 打开推送通知权限设置
     */
    public static void openNotificationSet(Context context) {
        try {
            Intent intent = new Intent();
            // The package name and uid go under both the android.provider extra keys and the plain
            // "app_package"/"app_uid" keys.
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
            intent.putExtra("android.provider.extra.CHANNEL_ID", context.getApplicationInfo().uid);
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
            context.startActivity(intent);
        } catch (Exception e) {
            // If the notification settings screen cannot start, the app details screen opens
            // instead; this second start has no catch, so its failure reaches the caller.
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        }
    }

    public static void playRingtone(Context context) {
        // Plays the default notification sound once, using the ringtone that RingtoneManager
        // returns for its default URI.
        RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .play();
    }

    /**
     * Unlike goMarket, no NEW_TASK flag is added; a failed start is logged and dropped by
     * startActivityCheckIntent.
     */
    public static void startActionView(Context context, String url) {
        Intent intent1 = new Intent(Intent.ACTION_VIEW);
        intent1.setData(Uri.parse(url));
        startActivityCheckIntent(context, intent1);
    }

    /**
     * Catches every exception from the start, for instance when no app handles the intent, logs it
     * and returns false; true only means startActivity returned without throwing.
     */
    public static boolean startActivityCheckIntent(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            LogUtil.e("startActivityCheckIntent", e.toString());
            return false;
        }
    }

    /**
     * Masks each byte with 0xFF so negative bytes become 128 to 255, then pads single digits: byte
     * -1 gives "ff", byte 10 gives "0a". A null array returns null, an empty one an empty string.
     */
    public static String toHexString(byte[] paramArrayOfByte) {
        if (paramArrayOfByte == null) {
            return null;
        }
        StringBuilder localStringBuilder = new StringBuilder(2 * paramArrayOfByte.length);
        // The loop has no condition and ends through the return once i reaches the array length.
        for (int i = 0; ; i++) {
            if (i >= paramArrayOfByte.length) {
                return localStringBuilder.toString();
            }
            String str = Integer.toString(0xFF & paramArrayOfByte[i], 16);
            if (str.length() == 1) {
                str = "0" + str;
            }
            localStringBuilder.append(str);
        }
    }
}
