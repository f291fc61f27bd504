/*
 * Manages the in-app update flow. doUpdate sends the user to an app store, or on older systems
 * calls downloadApk. downloadApk installs an APK that was already downloaded, or starts a download
 * through the system DownloadManager. Each enqueued download's id and version string are kept in
 * CommonKvCache under two keys, so a later call can find the finished file instead of downloading
 * again. clearDownloadApkInfos drops that record and the DownloadManager entry once the saved
 * version is no longer worth keeping.
 */
package com.ralvonex.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.bean.AppConfigInfos;

import com.dravoro.base_library.kvdata.cache.CommonKvCache;

import java.io.File;

public class UpdateUtil {
    private static final String TAG = "UpdateUtil";

    /**
     * 下载apk的下载id
     */
    private static final String UPDATE_DRAVORO_APK_DOWNLOAD_ID = "update_download_id";
    /**
     * Version string of the APK being downloaded. downloadUpdateApk writes it together with the
     * download id, and clearDownloadApkInfos removes both together.
     */
    private static final String UPDATE_DRAVORO_APK_VERSION_CODE = "update_download_version_code";

    /**
     * 需要清楚下载好的数据的情况
     * 1、存在下载好的最新包 并且下载的最新包版本号低于当前API返回版本号
     *
     * @param updateInfo API返回的最新版本信息
     */
    public static void clearDownloadApkInfos(Context context, AppConfigInfos.UpdateInfo updateInfo) {
        String currentDownloadVersionCode = CommonKvCache.getInstance(context).getString(UPDATE_DRAVORO_APK_VERSION_CODE, "");
        long currentDownloadId = CommonKvCache.getInstance(context).getLong(UPDATE_DRAVORO_APK_DOWNLOAD_ID, -1);
        // No saved version means nothing was recorded, so there is nothing to clear.
        if (TextUtils.isEmpty(currentDownloadVersionCode))
            return;

        //下载的版本不低于线上最新版本且高于当前安装版本时，保留已下载的数据
        if (AppUtil.convertVersionName2Int(currentDownloadVersionCode) >= AppUtil.convertVersionName2Int(updateInfo.version)
                &&
                AppUtil.convertVersionName2Int(currentDownloadVersionCode) > AppUtil.getVersionNameInt()) {
            // Both comparisons go through AppUtil.convertVersionName2Int. The saved download is
            // kept only when it is at least the API's latest version and also newer than the
            // installed app; otherwise it is stale.
            return;
        }
        // The cache keys are removed before the DownloadManager call, so a failing remove still
        // leaves no record pointing at the old download.
        CommonKvCache.getInstance(context).removeValueForKey(UPDATE_DRAVORO_APK_DOWNLOAD_ID);
        CommonKvCache.getInstance(context).removeValueForKey(UPDATE_DRAVORO_APK_VERSION_CODE);
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        try {
            dm.remove(currentDownloadId);
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
    }

    /**
     * The channel "googleplayMarket" always goes to Google Play. Other channels on API 26 and
     * above go to the app market. Only below API 26 is the APK downloaded directly, which is the
     * only path that uses appName, description, updateUrl and versionCode.
     */
    public static void doUpdate(Context context, String appName, String description, String updateUrl, String versionCode) {

        String currentPackageName = AppUtil.getChannerl(context);
       if (TextUtils.equals(currentPackageName, "googleplayMarket")) {
            AppUtil.goGooglePlay(context);
        } else {
            if (android.os.Build.VERSION.SDK_INT >= 26) {
                AppUtil.goAppMarket(context);
            } else {
                downloadApk(context, appName, description, updateUrl, versionCode);
            }

        }
    }

    /**
     * 直接下载APK安装方案
     * 先检查本地是否已经有了一个最新版的apk,如果有直接，显示安装
     * 如果本地没有apk，则去下载一个更新
     *
     * @param context
     */
    public static void downloadApk(Context context, String appName, String description, String updateUrl, String versionCode) {

        // Holds the file path returned by getDownloadedApkPath, or null when no usable completed
        // download exists.
        String currentDownloadId = getDownloadedApkPath(context);
        // The existence check covers a file removed from disk after DownloadManager reported it
        // complete; in that case a fresh download starts.
        if (!TextUtils.isEmpty(currentDownloadId) && new File(currentDownloadId).exists()) {
            //有新版的apk
            String apkFilePath = currentDownloadId;
            AppUtil.installApk(context, apkFilePath);
        } else {
            downloadUpdateApk(context, appName, description, updateUrl, versionCode);
        }
    }

    /**
     * Enqueues a Wi-Fi-only download with a completion notification, saved under the app's
     * external Downloads folder. The current time in the file name gives each download its own
     * file. The new id and version overwrite any earlier record, which getDownloadedApkPath reads
     * next time.
     */
    private static void downloadUpdateApk(Context context, String appName, String description, String updateUrl, String versionCode) {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(updateUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri); //Uri是下载地址
        request.setDescription(description);
        request.setTitle(appName); //设置下载apk  名称

        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);//在通知栏显示下载进度；
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI); //限定WIFI下下载
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "travelapp" + System.currentTimeMillis() + ".apk");

        long downLoadId = dm.enqueue(request);
        CommonKvCache.getInstance(context).putLong(UPDATE_DRAVORO_APK_DOWNLOAD_ID, downLoadId);
        CommonKvCache.getInstance(context).putString(UPDATE_DRAVORO_APK_VERSION_CODE, versionCode);
    }

    //apk下载好的地方
    private static String getDownloadedApkPath(Context context) {
        String currentDownloadVersionCode = CommonKvCache.getInstance(context).getString(UPDATE_DRAVORO_APK_VERSION_CODE, "");
        long currentDownloadId = CommonKvCache.getInstance(context).getLong(UPDATE_DRAVORO_APK_DOWNLOAD_ID, -1);
        // -1 is the read default, meaning no download has been recorded.
        if (currentDownloadId == -1) {
            return null;
        }

        // A saved version not newer than the installed one is useless to install, so it is treated
        // as absent.
        if (AppUtil.convertVersionName2Int(currentDownloadVersionCode) <= AppUtil.getVersionNameInt()) {
            return null;
        }

        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor c = dm.query(new DownloadManager.Query().setFilterById(currentDownloadId));
        String apkFilePath = null;
        try {
            // moveToFirst is false when DownloadManager no longer knows this id, and the path
            // stays null.
            if (c.moveToFirst()) {
                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                // Pending, running or failed downloads also yield null, so downloadApk enqueues a
                // new download in those cases.
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    // 下载完成，取出apk路径
                    String filename = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    // COLUMN_LOCAL_URI is a URI string; its path part is what the File check and
                    // the installer receive.
                    apkFilePath = Uri.parse(filename).getPath();
                }
            }
        } catch (Exception e) {

        } finally {
            // The cursor is closed on every path. A swallowed exception above simply leaves the
            // result null.
            if (c != null) {
                c.close();
            }
        }
        return apkFilePath;
    }

}
