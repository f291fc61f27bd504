/*
 * Downloads share images into a per-URL cache file and saves them to the device gallery, reporting
 * the outcome through toasts and tracker events. saveImageToGallery asks for storage write
 * permission. saveImage then shows a progress dialog, downloads or reuses the cached file, decodes
 * it on a new thread and hands the bitmap to saveBitmapToGallery. Success and failure both dismiss
 * the dialog and show a toast through the shared mainHandler, because download callbacks and the
 * decoding thread may run off the UI thread. Cached files live under the cache directory, named by
 * the MD5 hex of the URL plus an optional suffix.
 */
package com.dravoro.cs_share.util;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base_library.permisson.PermissionBiz;
import com.dravoro.base_library.utils.ToastUtil;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_platform.AppContextHolderKt;
import com.dravoro.base_platform.downloader.DownloadResult;
import com.dravoro.base_platform.downloader.Downloader;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_platform.util.GalleryImageUtils;
import com.dravoro.base_platform.util.StorageUtils;
import com.dravoro.base_platform.util.StringExtendsKt;
import com.dravoro.cs_share.R;
import com.dravoro.tracker.external.KTracker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

/**
 * share image utils
 */
public class ShareGetImage {
    /**
     * Shared handler on the main looper; every dialog dismissal and toast in this class goes
     * through it, so they run on the UI thread whatever the calling thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * download image fail
     */
    public static void notifyDownloadFailed(final Context context, final MaterialDialog dialog) {
        downloadFail(context, dialog);
    }

    /**
     * save bitmap
     */
    public static void saveBitmap(final Context context, final Bitmap bitmap, final MaterialDialog dialog) {
        saveBitmapToGallery(context, bitmap, dialog);
    }

    /**
     * The UI work is posted, but the tracker event fires right away on the calling thread, so it
     * may be recorded before the toast appears. A null dialog, as sent after a permission denial,
     * just skips the dismissal.
     */
    private static void downloadFail(final Context context, final MaterialDialog dialog) {
        mainHandler.post(() -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            ToastUtil.showToast(context, context.getString(R.string._204094));
        });
        KTracker.triggerCustomEvent("ShareLayer.DownloadFailedToast");
    }

    /**
     * Convenience overload with no file suffix whose listener only logs the failure message or the
     * local path.
     */
    public static void downloadImage(String imageUrl){
        downloadImage(imageUrl,"",new Downloader.DownloadListener() {
            @Override
            public void onDownloadStart(@NotNull String url) {

            }

            @Override
            public void onDownloadCanceled(@NotNull String url) {

            }

            @Override
            public void onDownloadFailed(@NotNull String url, @NotNull DownloadResult result) {
                LogUtil.d("downloadImage","图片：" + url + "下载失败--error:" + result.getStatus().getFailMsg());
            }

            @Override
            public void onDownloadSucceed(@NotNull String url, @NotNull DownloadResult result) {
                LogUtil.d("downloadImage","图片：" + url + "下载成功,本地路径：" + result.getPath());
            }

            @Override
            public void onDownloadProgress(@NotNull String url, long progress, float speed) {

            }
        });
    }

    public static void saveImageFromUrl(final Context context, final String url) {
        saveImage(context, url);
    }

    private static File getDownloadImageDir(){
        // Directory inside the app cache; downloadImage creates it before the first file is
        // written.
        return new File(AppContextHolderKt.appContext.getCacheDir().getAbsolutePath() + "/image/");
    }

    private static File getDownloadImageFile(String url, File dir,String extraName){
        // The same URL always maps to the same name, and the suffix keeps variants apart: a URL
        // fetched with "" and with ".png" ends up as two separate files.
        String fileName = StringExtendsKt.getMD5HexString(url);
        return new File(dir.getAbsolutePath() + "/" + fileName + extraName);
    }

    /**
     * Checks only the no-suffix name, so a file stored through saveImage with the ".png" suffix is
     * not reported. Returns null when no file exists.
     */
    public static String getDownloadedImageFileName(String url){
        File dir = getDownloadImageDir();
        File file = getDownloadImageFile(url,dir,"");
        if (file.exists()){
            return file.getAbsolutePath();
        }
        return null;
    }

    public static void initData(String urlPath, String path, final String finalPathName) {
        // Writes to a fixed path under /sdcard/ when external storage is writable, otherwise into
        // the app's files directory. All listener callbacks are empty, so the outcome is not
        // reported to anyone.
        if (StorageUtils.isExternalWritable(AppContextHolderKt.appContext)) {
            ShareImageDownloadUtil.download(urlPath, "/sdcard/" + finalPathName, true, true, new Downloader.DownloadListener() {
                @Override
                public void onDownloadStart(@NotNull String url) {

                }

                @Override
                public void onDownloadCanceled(@NotNull String url) {

                }

                @Override
                public void onDownloadFailed(@NotNull String url, @NotNull DownloadResult result) {

                }

                @Override
                public void onDownloadSucceed(@NotNull String url, @NotNull DownloadResult result) {

                }

                @Override
                public void onDownloadProgress(@NotNull String url, long progress, float speed) {

                }
            });
        } else {
            ShareImageDownloadUtil.download(urlPath, AppContextHolderKt.appContext.getFilesDir().getAbsolutePath() + "/" + finalPathName, true, true, new Downloader.DownloadListener() {
                @Override
                public void onDownloadStart(@NotNull String url) {

                }

                @Override
                public void onDownloadCanceled(@NotNull String url) {

                }

                @Override
                public void onDownloadFailed(@NotNull String url, @NotNull DownloadResult result) {

                }

                @Override
                public void onDownloadSucceed(@NotNull String url, @NotNull DownloadResult result) {

                }

                @Override
                public void onDownloadProgress(@NotNull String url, long progress, float speed) {

                }
            });
        }
    }


    /**
     * Reads until end of stream in 1024-byte chunks and closes the stream whether or not the
     * read succeeds.
     */
    public static byte[] readInputStream(InputStream inputStream) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        try {
            while ((len = inputStream.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
        } finally {
            inputStream.close();
        }
        return bos.toByteArray();
    }

    private static void saveBitmapToGallery(final Context context, Bitmap bitmap, final MaterialDialog dialog) {
        //save image to gallery
        String timeStr;
        // LocalDateTime exists only from API 26, so older devices format the current time with
        // SimpleDateFormat instead. The two forms differ: the newer one is ISO-8601 text with a T
        // between date and time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            timeStr = LocalDateTime.now().toString();
        } else {
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            Calendar calendar = Calendar.getInstance();
            timeStr = formatter.format(calendar.getTime());
        }
        // Eight characters from a random UUID keep names distinct when two images are saved with
        // the same timestamp.
        String fileName = timeStr + "-" + UUID.randomUUID().toString().substring(0, 8) + ".png";
        Uri savedImageURL = GalleryImageUtils.INSTANCE.saveToAlbum(bitmap, context, fileName, "image/*", null, 80);
        // A null Uri from saveToAlbum is treated as failure and goes through downloadFail.
        if (savedImageURL != null) {
            mainHandler.post(() -> {
                ToastUtil.showToast(context, context.getString(R.string._204083));
                if (dialog != null) {
                    dialog.dismiss();
                }
            });
            KTracker.triggerCustomEvent("ShareLayer.DownloadSuccessToast");
        } else {
            downloadFail(context, dialog);
        }
        // The bitmap is recycled on both paths once saving returns, so callers must not use it
        // after passing it in.
        bitmap.recycle();
    }

    private static void saveImage(final Context context, final String imageUrl) {
        // Cancelable progress dialog shown before the download starts. Every outcome reported
        // through the cancel, fail or succeed callbacks ends by dismissing it via the success or
        // failure toast.
        final MaterialDialog materialDialog = new DravoroMaterialDialog.Builder(context)
                .progress()
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .build();
        materialDialog.show();
        // The ".png" suffix gives this path its own cache file, distinct from the one used by the
        // no-suffix overload.
        downloadImage(imageUrl,".png", new Downloader.DownloadListener() {
            @Override
            public void onDownloadStart(@NonNull String url) {

            }

            @Override
            public void onDownloadCanceled(@NonNull String url) {
                notifyDownloadFailed(context, materialDialog);
            }

            @Override
            public void onDownloadFailed(@NonNull String url, @NonNull DownloadResult result) {
                notifyDownloadFailed(context, materialDialog);
            }

            @Override
            public void onDownloadSucceed(@NonNull String url, @NonNull DownloadResult result) {
                String filePath = result.getPath();
                // An empty or null path counts as failure even though the download reported
                // success.
                if (TextUtils.isEmpty(filePath)) {
                    notifyDownloadFailed(context, materialDialog);
                    return;
                }
                // Decoding and saving run on a fresh thread, leaving the callback thread free; the
                // UI work they trigger is posted back through mainHandler.
                new Thread(() -> {
                    Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                    // decodeFile returns null when the file cannot be decoded as an image, and
                    // that is reported as a failed download.
                    if (bitmap == null) {
                        notifyDownloadFailed(context, materialDialog);
                        return;
                    }
                    saveBitmap(context, bitmap, materialDialog);
                }).start();
            }

            @Override
            public void onDownloadProgress(@NonNull String url, long progress, float speed) {

            }
        });
    }

    /**
     * get permission to save image
     */
    public static void saveImageToGallery(final Context context, final String imageUrl) {
        PermissionBiz.Builder builder = new PermissionBiz.Builder(context);
        // Granted and already-granted both start the save. Denied and always-denied show the
        // failure toast with no dialog, since none exists yet.
        builder.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .setRequestListener(new PermissionBiz.RequestListener() {
                    @Override
                    public void onGranted(List<String> grantedPermissions) {
                        saveImageFromUrl(context, imageUrl);
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        notifyDownloadFailed(context, null);
                    }

                    @Override
                    public void onAlreadyGranted() {
                        saveImageFromUrl(context, imageUrl);
                    }

                    @Override
                    public void onAlwaysDenied() {
                        notifyDownloadFailed(context, null);
                    }
                }).build();
    }

    public static void downloadImage(String imageUrl,String extraName, @Nullable Downloader.DownloadListener listener){
        File parent = getDownloadImageDir();
        // Ensures the cache directory exists before the file path is built; the return value is
        // ignored.
        parent.mkdirs();
        File file = getDownloadImageFile(imageUrl,parent,extraName);
        // A cached file short-circuits the download. The listener gets onDownloadSucceed at once,
        // on the caller's thread, with a result built from the URL and its path set, and no start
        // or progress callbacks.
        if (file.exists()){
            LogUtil.d("downloadImage","文件" + imageUrl + "已经存在，不需要下载");
            if (listener != null){
                DownloadResult r = new DownloadResult(imageUrl);
                r.setPath(file.getAbsolutePath());
                listener.onDownloadSucceed(imageUrl,r);
            }
        } else {
            LogUtil.d("downloadImage","下载地址：" + imageUrl + "，本地路径：" + file.getAbsolutePath());
            // Otherwise the download writes to the cache file path computed above, and the
            // listener, possibly null, is passed through unchanged.
            ShareImageDownloadUtil.download(imageUrl, file.getAbsolutePath(), true,false, listener);
        }
    }
}
