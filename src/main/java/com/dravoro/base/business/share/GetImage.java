/*
 * Fetches images for sharing through ImageDownloadUtil and keeps them in a share_image folder
 * under the app cache directory. Cache paths come from getDownloadImageDir and
 * getDownloadImageFile, so getDownloadedImageFileName and downloadImage look at the same file for
 * a given URL. downloadImage skips the network when that file already exists. initData instead
 * saves to a caller-named file, either on external storage or in the app files directory.
 * readInputStream is a standalone helper that drains a stream into a byte array.
 */
package com.dravoro.base.business.share;

import androidx.annotation.Nullable;

import com.dravoro.base_platform.AppContextHolderKt;
import com.dravoro.base_platform.downloader.DownloadResult;
import com.dravoro.base_platform.downloader.Downloader;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_platform.util.StorageUtils;
import com.dravoro.base_platform.util.StringExtendsKt;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

import org.jetbrains.annotations.NotNull;

public class GetImage {

    /**
     * Uses a listener that only logs success with the local path, or failure with the status
     * message; the other callbacks do nothing.
     */
    public static void downloadImage(String imageUrl) {
        downloadImage(imageUrl, new Downloader.DownloadListener() {
            @Override
            public void onDownloadStart(@NotNull String url) {

            }

            @Override
            public void onDownloadProgress(@NotNull String url, long totalSize, float downloadedSize) {

            }

            @Override
            public void onDownloadSucceed(@NotNull String url, @NotNull DownloadResult result) {
                LogUtil.d("downloadImage", "图片：" + url + "下载成功,本地路径：" + result.getPath());
            }

            @Override
            public void onDownloadFailed(@NotNull String url, @NotNull DownloadResult result) {
                LogUtil.d("downloadImage", "图片：" + url + "下载失败--" + "error:"+result.getStatus().getFailMsg());
            }

            @Override
            public void onDownloadCanceled(@NotNull String url) {

            }
        });
    }

    private static File getDownloadImageDir() {
        return new File(AppContextHolderKt.appContext.getCacheDir().getAbsolutePath() + "/share_image/");
    }

    private static File getDownloadImageFile(String imageUrl, File downloadImageDir) {
        // The name is recomputed from the URL alone on every call, which is what lets the lookup
        // and download paths agree.
        String fileName = StringExtendsKt.getMD5HexString(imageUrl);
        return new File(downloadImageDir.getAbsolutePath() + "/" + fileName);
    }

    @Nullable
    public static String getDownloadedImageFileName(String imageUrl) {
        File downloadImageFile = getDownloadImageFile(imageUrl, getDownloadImageDir());
        // Returns null when nothing has been stored yet, so callers must check before using the
        // path.
        if (downloadImageFile.exists()) {
            return downloadImageFile.getAbsolutePath();
        } else {
            return null;
        }
    }

    public static void downloadImage(String url, @Nullable final Downloader.DownloadListener downloadListener) {
        File downloadImageDir = getDownloadImageDir();
        // Created up front so that the cache folder exists; the result of mkdirs is ignored, and
        // the downloader also creates missing parents itself.
        downloadImageDir.mkdirs();
        File downloadImageFile = getDownloadImageFile(url, downloadImageDir);
        // A cached file ends the call at once. Success is reported synchronously on the caller's
        // thread with the cached path, and no start callback is sent.
        if (downloadImageFile.exists()) {
            LogUtil.d("downloadImage", "文件" + url + "已经存在，不需要下载");
            if (downloadListener != null) {
                DownloadResult result = new DownloadResult(url);
                result.setPath(downloadImageFile.getAbsolutePath());
                downloadListener.onDownloadSucceed(url, result);
            }
            return;
        }
        LogUtil.d("downloadImage", "下载地址：" + url + "，本地路径：" + downloadImageFile.getAbsolutePath());
        // Resume is on and rename is off, so a partial file can be continued and the file keeps
        // the computed name that the cache lookup expects.
        ImageDownloadUtil.download(url, downloadImageFile.getAbsolutePath(), true, false, downloadListener);
    }

    public static void initData(String url, final String title, final String fileName) {
        // Chooses the target by storage state: external storage when it is writable, otherwise the
        // app's private files directory. Both branches use autoResume and autoRename and ignore
        // every callback.
        if (StorageUtils.isExternalWritable(AppContextHolderKt.appContext)) {
            ImageDownloadUtil.download(url, "/sdcard/" + fileName, true, true, new Downloader.DownloadListener() {
                @Override
                public void onDownloadStart(@NotNull String url) {

                }

                @Override
                public void onDownloadProgress(@NotNull String url, long totalSize, float downloadedSize) {

                }

                @Override
                public void onDownloadSucceed(@NotNull String url, @NotNull DownloadResult result) {

                }

                @Override
                public void onDownloadFailed(@NotNull String url, @NotNull DownloadResult result) {

                }

                @Override
                public void onDownloadCanceled(@NotNull String url) {

                }
            });
        } else {
            ImageDownloadUtil.download(url, AppContextHolderKt.appContext.getFilesDir().getAbsolutePath() + "/" + fileName, true, true, new Downloader.DownloadListener() {
                @Override
                public void onDownloadStart(@NotNull String url) {

                }

                @Override
                public void onDownloadProgress(@NotNull String url, long totalSize, float downloadedSize) {

                }

                @Override
                public void onDownloadSucceed(@NotNull String url, @NotNull DownloadResult result) {

                }

                @Override
                public void onDownloadFailed(@NotNull String url, @NotNull DownloadResult result) {

                }

                @Override
                public void onDownloadCanceled(@NotNull String url) {

                }
            });
        }
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1. An empty stream yields an empty
     * array, and the stream is closed in finally even when a read throws.
     */
    public static byte[] readInputStream(InputStream is) throws Exception {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int len = 0;
        try {
            while ((len = is.read(buf)) != -1) {
                bout.write(buf, 0, len);
            }
        } finally {
            is.close();
        }

        return bout.toByteArray();
    }
}
