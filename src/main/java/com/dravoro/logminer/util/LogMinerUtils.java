/*
 * Supplies device and app facts for headers and logs, caching most lookups in static fields after
 * the first call. The device id and any mocked app version come from the LogMiner controller on
 * every call. Build fields, package info and root status are read once per process. Root status
 * combines three checks: build tags, known su file paths, and running which su.
 */
package com.dravoro.logminer.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.dravoro.logminer.LogMiner;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class LogMinerUtils {

    private static String sSystemInfo = "";
    private static String sSdkname;
    private static String sVersionName = "";

    /**
     * -100 marks the version code as not yet read; a failed lookup caches 0, so it is not retried.
     */
    private static long sVersionCode = -100;

    /**
     * null means the root checks have not run yet.
     */
    private static Boolean sIsDeviceRooted;

    @SuppressLint("HardwareIds")
    public static String getDeviceId() {
        // Not cached; the controller is asked on each call.
        return LogMiner.getInstance().getLogMinerController().getDeviceId();
    }

    public static String getSdkVersion() {
        if (TextUtils.isEmpty(sSdkname)) {
            sSdkname = Build.VERSION.RELEASE;
        }
        return sSdkname;
    }

    public static String getSystemInfo() {
        if (TextUtils.isEmpty(sSystemInfo)) {
            sSystemInfo = Build.BRAND + "," + Build.MODEL + "," + Build.VERSION.RELEASE;
        }
        return sSystemInfo;
    }

    public static long getVersionCode() {
        if (sVersionCode == -100) {
            try {
                Context context = LogMiner.getApplication();
                PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                if (pi == null) {
                    sVersionCode = 0;
                } else {
                    // The int versionCode field widens to long here.
                    sVersionCode = pi.versionCode;
                }

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                sVersionCode = 0;
            }
        }
        return sVersionCode;
    }

    public static String getVersionName() {
        // Checked ahead of the cache on every call, so a mock takes effect or ends at once and is
        // never stored in sVersionName.
        String mockedVersion = LogMiner.getInstance().getLogMinerController().mockedAppVersion();
        if(!TextUtils.isEmpty(mockedVersion)){
            return mockedVersion;
        }
        if (TextUtils.isEmpty(sVersionName)) {
            try {
                Context context = LogMiner.getApplication();
                PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                if (pi == null) {
                    sVersionName = "1.0.0";
                } else {
                    sVersionName = pi.versionName;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                sVersionName = "1.0.0";
            }
        }
        return sVersionName;
    }

    private static boolean checkRootMethod1() {
        String buildTags = Build.TAGS;
        // A build signed with test keys is taken as rooted.
        return buildTags != null && buildTags.contains("test-keys");
    }

    private static boolean checkRootMethod2() {
        String[] paths = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    private static boolean checkRootMethod3() {
        Process process = null;
        try {
            // Any output line from which su counts as rooted. Any failure, including a missing
            // which binary, counts as not rooted, and a started process is destroyed in finally.
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            return in.readLine() != null;
        } catch (Throwable t) {
            return false;
        } finally {
            if (process != null) process.destroy();
        }
    }

    public static boolean isDeviceRooted() {
        if (sIsDeviceRooted == null) {
            // Short-circuits in order, so the file checks and the process launch run only when
            // earlier checks find nothing; the result is cached for the life of the process.
            sIsDeviceRooted = checkRootMethod1() || checkRootMethod2() || checkRootMethod3();
        }
        return sIsDeviceRooted;
    }
}
