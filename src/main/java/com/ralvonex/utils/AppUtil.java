/*
 * Adds store, Play-services and package-install helpers on top of the inherited base utilities,
 * which supply isPkgInstalled, startActivityCheckIntent, openMarket and goCurrentAppMarket.
 * goGooglePlay tries the Play Store app first and falls back to openMarket. installApk picks a
 * content or file URI by Android version before starting the installer.
 */
package com.ralvonex.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.dravoro.base_platform.log.LogUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.File;

/**
 * App 层的应用工具：平台层 {@link com.dravoro.base_library.utils.AppUtil} 的全部方法（版本、渠道、
 * 应用图标/名称、包是否安装等）之外，加上应用市场跳转、Google Play 服务检查与安装包安装。
 */
public class AppUtil extends com.dravoro.base_library.utils.AppUtil {

    private static final String TAG = "AppUtil";
    /**
     * The market intent is pinned to this package so that no other store app answers it.
     */
    private static final String GOOGLE_PLAY_PACKAGE = "com.android.vending";

    /** 安装包 FileProvider（InstallFileProvider）的 authority 后缀 */
    private static final String INSTALL_PROVIDER_SUFFIX = ".install.provider";

    /**
     * Compares only the running SDK level and is true on API 21 and above.
     */
    public static boolean isLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Google Play 服务是否可用
     */
    public static boolean checkPlayServices(Context context) {
        // Any exception from the availability check is logged and read as unavailable, so callers
        // get false instead of a crash.
        try {
            return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
        } catch (Exception e) {
            LogUtil.e(TAG, "checkPlayServices", e);
            return false;
        }
    }

    /**
     * 在 Google Play 打开本应用的详情页；没有 Google Play 时用浏览器打开网页版。
     */
    public static void goGooglePlay(Context context) {
        String packageName = context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.setPackage(GOOGLE_PLAY_PACKAGE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If the store app is absent, the && short-circuits and the intent is never started,
        // leaving openMarket to handle it.
        if (isPkgInstalled(context, GOOGLE_PLAY_PACKAGE) && startActivityCheckIntent(context, intent)) {
            return;
        }
        openMarket(context);
    }

    /**
     * 在手机上的任一应用市场打开本应用的详情页。
     */
    public static void goAppMarket(Context context) {
        goCurrentAppMarket(context);
    }

    /**
     * 安装下载好的安装包 [apkPath]
     */
    public static void installApk(Context context, String apkPath) {
        File apkFile = new File(apkPath);
        // A missing file is logged and skipped, so no installer opens.
        if (!apkFile.exists()) {
            LogUtil.w(TAG, "installApk: no file " + apkPath);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus the suffix and must match the provider's
            // declared authority, or getUriForFile throws.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + INSTALL_PROVIDER_SUFFIX, apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivityCheckIntent(context, intent);
    }
}
