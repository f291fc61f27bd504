/*
 * Static helpers for device, locale, package and network facts, string masking, byte formatting
 * and diagnostic JSON. Many of the lookups catch their exceptions, log through Logger2 and fall
 * back to an empty string, zero or an unchanged object, so callers get a value instead of an
 * exception. The only shared state is sessionId, created on first request and reused afterwards.
 * Two helpers, getRegion and appendExtraInfo, pick which vendor system property or setting to read
 * by lowercased manufacturer, through SystemPropertyUtils.
 */
package com.torleren.easyesim;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Process;
import android.os.UserManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class CommonUtil2 {
    /**
     * Cached session id. It stays null until getSessionId runs, and setting it back to null or
     * empty makes the next call generate a new one.
     */
    public static String sessionId;

    /**
     * Writes each byte as 0x plus two uppercase hex digits, followed by a comma and space. For
     * example {0x0A, (byte) 0xFF} gives "0x0A, 0xFF, ", with the trailing separator kept, and an
     * empty array gives "".
     */
    public static String formatHexBytes(byte[] bytes) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            result.append("0x");
            // Masking with 0xFF turns a negative byte into 0..255, so (byte) 0xFF prints as "ff"
            // rather than "ffffffff". Single-digit results such as "a" get a leading zero below.
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() < 2) {
                result.append(0);
            }
            result.append(hex.toUpperCase()).append(", ");
        }
        return result.toString();
    }

    /**
     * Starts from the default locale's country code, but on Xiaomi a non-empty ro.miui.region
     * property replaces it. The result is trimmed, and any exception yields an empty string.
     */
    public static String getRegion() {
        try {
            String manufacturer = Build.MANUFACTURER != null
                    ? Build.MANUFACTURER.toLowerCase(Locale.US) : "";
            String region = Locale.getDefault().getCountry();
            // Xiaomi
            if (manufacturer.hashCode() == -759499589 && manufacturer.equals("xiaomi")) {
                String miuiRegion = SystemPropertyUtils.getProp("ro.miui.region");
                if (!TextUtils.isEmpty(miuiRegion)) {
                    region = miuiRegion;
                }
            }
            return TextUtils.isEmpty(region) ? "" : region.trim();
        } catch (Exception e) {
            Logger2.logError("CommonUtil", "getRegion: " + e);
        }
        return "";
    }

    public static String getUuid() {
        return randomUuid();
    }

    /**
     * Generates a random UUID only when nothing is cached, so later calls return the same value.
     */
    public static String getSessionId() {
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = randomUuid();
        }
        return sessionId;
    }

    public static String getLanguage2() {
        try {
            return Locale.getDefault().getLanguage();
        } catch (Exception e) {
            Logger2.logError("CommonUtil", "getLanguage: " + e);
        }
        return "";
    }

    public static String getTimeZoneId() {
        try {
            return TimeZone.getDefault().getID();
        } catch (Exception e) {
            Logger2.logError("CommonUtil", "getTimeZone: " + e);
        }
        return "";
    }

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static String randomUuid() {
        return UUID.randomUUID().toString();
    }

    /** 字符串脱敏 */
    public static String desensitize(String targetStr) {
        if (targetStr == null || targetStr.isEmpty()) {
            Logger2.logInfo("CommonUtil", "desensitizeStr: targetStr is null");
            return "";
        }
        char[] origin = targetStr.toCharArray();
        // Longer inputs keep more leading and trailing characters, but never more than four stars.
        // "abcdefgh" (8 characters) gives "abc***gh". From 12 characters up, the first four and
        // last four are kept, so "123456789012" becomes "1234****9012", and every such output is
        // 12 characters long. A single character comes back unmasked.
        switch (origin.length) {
            case 1: return targetStr; // 保持原样
            case 2: return "" + origin[0] + "*";
            case 3: return "" + origin[0] + origin[1] + "*";
            case 4: return "" + origin[0] + origin[1] + "*" + origin[origin.length - 1];
            case 5: return "" + origin[0] + origin[1] + "**" + origin[origin.length - 1];
            case 6: return "" + origin[0] + origin[1] + "**" + origin[origin.length - 2] + origin[origin.length - 1];
            case 7: return "" + origin[0] + origin[1] + "***" + origin[origin.length - 2] + origin[origin.length - 1];
            case 8: return "" + origin[0] + origin[1] + origin[2] + "***" + origin[origin.length - 2] + origin[origin.length - 1];
            case 9: return "" + origin[0] + origin[1] + origin[2] + "****" + origin[origin.length - 2] + origin[origin.length - 1];
            case 10: return "" + origin[0] + origin[1] + origin[2] + "****" + origin[origin.length - 3] + origin[origin.length - 2] + origin[origin.length - 1];
            case 11: return "" + origin[0] + origin[1] + origin[2] + "****" + origin[origin.length - 4] + origin[origin.length - 3] + origin[origin.length - 2] + origin[origin.length - 1];
            default: return "" + origin[0] + origin[1] + origin[2] + origin[3] + "****" + origin[origin.length - 4] + origin[origin.length - 3] + origin[origin.length - 2] + origin[origin.length - 1];
        }
    }

    /**
     * Reads the EasyESimVersion string from the app's manifest meta-data. A null context, or any
     * exception such as a missing meta-data bundle, leaves the result as an empty string. If the
     * bundle simply lacks the key, Bundle.getString gives null, which is logged and returned as
     * is.
     */
    public static String getSdkVersion(Context context) {
        String sdkVersion = "";
        if (context == null) return sdkVersion;
        try {
            PackageManager manager = context.getPackageManager();
            ApplicationInfo info = manager.getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (info != null) {
                sdkVersion = info.metaData.getString("EasyESimVersion");
            }
        } catch (Exception e) {
            Logger2.logError("CommonUtil", "getSdkVersion: " + e);
        }
        Log.i(Logger2.tagFor("CommonUtil"), "sdkVersion: " + sdkVersion);
        return sdkVersion;
    }

    /**
     * SHA-1 hex of this app's own signing certificate, computed by getSignatureSha1; the context
     * must not be null.
     */
    public static String getAppSignatureHash(Context context) {
        return getSignatureSha1(context, context.getPackageName());
    }

    /**
     * Returns 0 when the package info is null or the package is not found. Other exceptions are
     * not caught here.
     */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                return packageInfo.versionCode;
            } else {
                Logger2.logError("CommonUtil", "getVersionCode: PackageInfo null");
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.logError("CommonUtil", "getVersionCode: PM package not found: " + e.getMessage());
        }
        return 0;
    }

    /**
     * Returns an empty string on lookup failure. versionName itself can still be null if the
     * manifest declares none.
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                return packageInfo.versionName;
            } else {
                Logger2.logError("CommonUtil", "getVersionName: PackageInfo null");
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.logError("CommonUtil", "getVersionName: PM package not found: " + e.getMessage());
        }
        return "";
    }

    /**
     * Uses NetworkInfo from ConnectivityManager. No active network, or a null state, gives false.
     * Otherwise the state is logged and isConnected decides.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork == null) {
            Logger2.logInfo("CommonUtil", "networkInfo is null");
            return false;
        }

        NetworkInfo.State state = activeNetwork.getState();
        if (state == null) {
            Logger2.logInfo("CommonUtil", "networkInfo state is null");
            return false;
        }
        Logger2.logInfo("CommonUtil", String.format("networkInfo state is %s", state.toString()));
        return activeNetwork.isConnected();
    }

    /**
     * Without a context this returns only the process uid, e.g. "10123". With a context it appends
     * the app UUID from PrefSettings, giving "10123|<uuid>". A newly generated random UUID is
     * passed to getOrSaveAppUuid on every call.
     */
    public static String getUidToken(Context context) {
        if (context == null) {
            return String.valueOf(Process.myUid());
        } else {
            String appUuid = PrefSettings.getOrSaveAppUuid(context, randomUuid());
            return Process.myUid() + "|" + appUuid;
        }
    }

    /**
     * Swaps the high and low four bits of each byte into a new array: 0x21 becomes 0x12 and 0xF0
     * becomes 0x0F. The shifted value is masked with 0x0F because >> on a negative byte copies the
     * sign bit, e.g. (byte) 0xF0 >> 4 is -1.
     */
    public static byte[] swapNibbles(byte[] bytes) {
        byte[] swappedBytes = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            swappedBytes[i] = (byte) (((bytes[i] & 0x0F) << 4) | ((bytes[i] >> 4) & 0x0F));
        }
        return swappedBytes;
    }

    /** Adds eUICC and user diagnostics under "extra", except for codes 10000 and 10001; code 10004 also gets the eSIM switch value. */
    public static void appendExtraInfo(Context context, JSONObject parent, int errorCode) {
        if (errorCode == 10000 || errorCode == 10001) return;
        JSONObject extraInfo = new JSONObject();
        try {
            extraInfo.put("hasEuiccSystemFeature", TelephonyUtil.hasEuiccSystemFeature(context));
            extraInfo.put("cardIdForDefaultEuicc", TelephonyUtil.getCardIdForDefaultEuicc(context));
            extraInfo.put("isEuiccManagerEnabled", TelephonyUtil.isEuiccEnabled(context));
            String euiccService = String.join(", ", TelephonyUtil.getSimpleEuiccService(context));
            extraInfo.put("euiccService", euiccService);
            List<String> userInfoList = new ArrayList<>();
            UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
            // Each user flag is added only on API levels where that UserManager method exists.
            // Older devices therefore report fewer entries; below API 25 only isSystemUser
            // appears.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                userInfoList.add("isDemoUser: " + userManager.isDemoUser());
            }
            userInfoList.add("isSystemUser: " + userManager.isSystemUser());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                userInfoList.add("isManagedProfile: " + userManager.isManagedProfile());
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                userInfoList.add("isProfile: " + userManager.isProfile());
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                userInfoList.add("isAdminUser: " + userManager.isAdminUser());
            }
            String userStatus = String.join(", ", userInfoList);
            extraInfo.put("userStatus", userStatus);
            if (errorCode == 10004) {
                int switchValue;
                // The switch value comes from a different setting or property per manufacturer
                // family. Each lookup gets -9339 as its default argument, and any brand not listed
                // stores -1413 instead.
                String brand = Build.MANUFACTURER != null ? Build.MANUFACTURER.toLowerCase() : "";
                switch (brand) {
                    case "xiaomi":
                        switchValue = SystemPropertyUtils.getSettingsSecureInt(context,
                                "is_enable_esim_for_user", -9339);
                        break;
                    case "honor":
                        switchValue = SystemPropertyUtils.getSettingsGlobalInt(context,
                                "esim_manager_slot2_card_type", -9339);
                        break;
                    case "oneplus":
                    case "realme":
                    case "oppo":
                        switchValue = SystemPropertyUtils.getSettingsSystemInt(context,
                                "esim_switch_status", -9339);
                        break;
                    case "nothing":
                        switchValue = SystemPropertyUtils.getPropInt(
                                "persist.radio.nt.esim_switch", -9339);
                        break;
                    default:
                        switchValue = -1413;
                        break;
                }
                extraInfo.put("esimSwitch", switchValue);
            }
            // extra is attached only after every field is gathered. If any earlier step throws,
            // parent gets no extra entry at all.
            parent.put("extra", extraInfo);
        } catch (Exception e) {
            Logger2.logErrorWithStack("CommonUtil", "getExtraInfo Exception", e);
        }
    }


    /**
     * Hashes each signing certificate of the named package with SHA-1 and returns the first result
     * as 40 lowercase hex digits. Since a digest is never empty, the loop stops after the first
     * signature. Any failure, such as an unknown package or null signatures, returns an empty
     * string.
     */
    public static String getSignatureSha1(Context context, String packageName) {
        String hash = "";
        try {
            final PackageManager pm = context.getPackageManager();
            final PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                final byte[] rawCert = signature.toByteArray();

                final ByteArrayInputStream in = new ByteArrayInputStream(rawCert);
                final CertificateFactory certFactory = CertificateFactory.getInstance("X509");
                final X509Certificate cert = (X509Certificate) certFactory.generateCertificate(in);
                // getEncoded returns the DER bytes of the whole certificate, not only its public
                // key, so the hash covers the full certificate.
                final byte[] publicKey = cert.getEncoded();

                MessageDigest md = MessageDigest.getInstance("SHA-1");
                md.update(publicKey);
                byte[] digest = md.digest();
                StringBuilder sb = new StringBuilder();
                for (byte b : digest) {
                    // Formatter treats a negative Byte as unsigned for %x, so every byte yields
                    // exactly two digits.
                    sb.append(String.format("%02x", b));
                }
                hash = sb.toString();
                if (!TextUtils.isEmpty(hash)) {
                    break;
                }
            }
        } catch (Exception e) {
            Logger2.logError("CommonUtil", "initData: " + e.getMessage());
        }
        return hash;
    }

    /**
     * Returns the trimmed value after the first "key=", running up to the next comma or closing
     * parenthesis. For example, key "b" in "X(a=1, b= 2 )" gives "2". Pattern.quote makes regex
     * characters in the key match literally. No match, an empty value or a null argument gives "".
     */
    public static String getValueByKey(String targetString, String targetKey) {
        if (targetString == null || targetString.isEmpty() ||
                targetKey == null || targetKey.isEmpty()) {
            return "";
        }
        try {
            String regex = Pattern.quote(targetKey) + "=([^,)]*)";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(targetString);
            if (matcher.find()) {
                String value = matcher.group(1);
                return value != null ? value.trim() : "";
            }
            return "";
        } catch (Exception e) {
            Logger2.logError("CommonUtil", "getValueByKey: " + e);
            return "";
        }
    }
}
