/*
 * Downloads a URL to a local file with OkHttp and reports through Downloader.DownloadListener.
 * download builds an ImageDownLoader and passes the resume and rename flags as string params.
 * downloadImpl turns the request into an asynchronous OkHttp call whose callbacks run off the main
 * thread. Every listener call made from downloadImpl is posted to the main-thread handler, so
 * listeners see start, progress, success, failure or cancel on the UI thread. Resuming appends to
 * an existing partial file using a Range header, and renaming moves the finished file to a
 * server-supplied name within the same folder.
 */
package com.dravoro.base.business.share;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravoro.base_platform.AppContextHolderKt;
import com.dravoro.base_platform.MainThreadHandlerHolder;
import com.dravoro.base_platform.downloader.DownloadRequest;
import com.dravoro.base_platform.downloader.DownloadResult;
import com.dravoro.base_platform.downloader.Downloader;
import com.dravoro.network.http.OkHttpClientProvider;
import com.dravoro.network.util.ResponseUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class ImageDownloadUtil {

    public static void download(String url, String path, boolean autoResume, boolean autoRename, @Nullable Downloader.DownloadListener listener) {

        // A new downloader is made for each call. The flags travel as the strings true or false
        // under the keys autoResume and autoRename, the same keys that downloadImpl parses.
        Downloader downloader = new ImageDownLoader(AppContextHolderKt.appContext);
        HashMap<String, String> downloadParams = new HashMap<>(4);
        downloadParams.put("autoResume", String.valueOf(autoResume));
        downloadParams.put("autoRename", String.valueOf(autoRename));
        if (listener != null) {
            // Called synchronously on the caller's thread, before the request is handed to the
            // downloader.
            listener.onDownloadStart(url);
        }
        downloader.download(url, path, listener, downloadParams);

    }


    public static class ImageDownLoader extends Downloader {

        public ImageDownLoader(@NonNull Context context) {
            super(context);
        }

        @Nullable
        @Override
        public DownloadRequest downloadImpl(@NonNull DownloadRequest downloadRequest) {
            final String url = downloadRequest.getUrl();
            final String target = downloadRequest.getPath();
            final DownloadListener downloadListener = downloadRequest.getListener();
            final boolean autoResume;
            final boolean autoRename;
            Map<String, String> params = downloadRequest.getParams();
            // Missing params or missing keys count as false, because Boolean.parseBoolean returns
            // false for null or for any text other than true.
            if (params != null) {
                autoResume = Boolean.parseBoolean(params.get("autoResume"));
                autoRename = Boolean.parseBoolean(params.get("autoRename"));
            } else {
                autoResume = false;
                autoRename = false;
            }

            // An empty URL or an empty path fails before any request is made, with a null result
            // path.
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(target)) {
                if (downloadListener != null) {
                    Handler mainHandler = MainThreadHandlerHolder.getHandler();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            DownloadResult result = new DownloadResult(url);
                            result.setPath(null);
                            downloadListener.onDownloadFailed(url, result);
                        }
                    });
                }
                return null;
            }

            try {
                Request.Builder builder = new Request.Builder().url(url);

                if (autoResume) {
                    long downloadedBytes = 0;
                    File targetFile = new File(target);

                    // Only an existing regular file counts as a partial download. For example,
                    // 1000 bytes already on disk produce the header bytes=1000-, while an empty or
                    // missing file sends no Range header.
                    if (targetFile.isFile() && targetFile.exists()) {
                        downloadedBytes = targetFile.length();
                    }

                    if (downloadedBytes > 0) {
                        Headers headers = new Headers.Builder().add("RANGE", "bytes=" + downloadedBytes + "-").build();
                        // headers replaces the builder's whole header set with this single Range
                        // header.
                        builder.headers(headers);
                    }
                }

                OkHttpClient client = OkHttpClientProvider.getOkHttpClient();
                // enqueue returns at once, and onFailure and onResponse run on an OkHttp worker
                // thread. That is why every listener call inside them is posted to the main
                // handler.
                client.newCall(builder.build()).enqueue(new Callback() {
                    /**
                     * 判断当前请求是否已经取消，如果取消，返回true同时通知ui层
                     * <p>
                     * @param call 当前请求
                     * @return true:请求取消，false:请求未取消
                     */
                    private boolean ifCallCanceled(Call call) {
                        // With no listener nothing is posted, but the canceled state is still
                        // returned to the caller.
                        if (call.isCanceled() ) {
                            if(downloadListener != null) {
                                MainThreadHandlerHolder.getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        downloadListener.onDownloadCanceled(url);
                                    }
                                });
                            }
                        }
                        return call.isCanceled();
                    }

                    @Override
                    public void onFailure(Call call, final IOException e) {
                        if (downloadListener != null) {
                            MainThreadHandlerHolder.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    DownloadResult result = new DownloadResult(url);
                                    result.setPath(target);
                                    result.getStatus().setFailed(e.getMessage() == null ? "" : e.getMessage());
                                    downloadListener.onDownloadFailed(url, result);
                                }
                            });
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            // A canceled call or a non-2xx status reports failure with a null path
                            // and closes the response, since its body will not be read.
                            if (call.isCanceled() || !response.isSuccessful()) {
                                if (downloadListener != null) {
                                    MainThreadHandlerHolder.getHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            DownloadResult result = new DownloadResult(url);
                                            result.setPath(null);
                                            downloadListener.onDownloadFailed(url, result);
                                        }
                                    });
                                }
                                response.close();
                                return;
                            }

                            ResponseBody responseBody = response.body();
                            if (responseBody == null) {
                                return;
                            }

                            // Appending happens only when resume was requested and
                            // ResponseUtils.supportRange accepts the response. Otherwise the file
                            // is rewritten from the start and progress counts from zero.
                            final boolean isNeedResume = autoResume && ResponseUtils.supportRange(response);
                            String disposition = null;
                            if (autoRename) {
                                // The rename target comes from the response via
                                // ResponseUtils.getFileName. It stays null when renaming is off,
                                // which skips the rename step below.
                                disposition = ResponseUtils.getFileName(response);
                            }

                            File tmp = new File(target);
                            // Ensures the target's folders exist before the output stream opens
                            // the file.
                            if (!tmp.exists()) {
                                File parent = tmp.getParentFile();
                                if (parent.exists() || parent.mkdirs()) {
                                    tmp.createNewFile();
                                }
                            }

                            long totalBytes = 0;
                            BufferedSink writer = null;
                            BufferedSource responseSource = responseBody.source();

                            try {
                                if (isNeedResume) {
                                    // Append mode keeps the partial bytes and adds the new range
                                    // after them.
                                    totalBytes = tmp.length();
                                    writer = Okio.buffer(Okio.sink(new FileOutputStream(target, true)));
                                } else {
                                    writer = Okio.buffer(Okio.sink(new FileOutputStream(target)));
                                }

                                // progress counts the bytes already present when resuming
                                long downloadedBytes = totalBytes;
                                long contentLength = responseBody.contentLength();
                                // The total is the existing bytes plus the body length, or -1 when
                                // the length is unknown. For example, 1000 bytes on disk and a
                                // 500-byte body give 1500, with progress starting at 1000.
                                totalBytes = contentLength < 0 ? -1 : totalBytes + contentLength;
                                long readBytes;
                                Buffer sinkBuffer = writer.buffer();

                                // Reads up to 4096 bytes straight into the sink's buffer, and emit
                                // pushes them to the file each round, so the file grows as data
                                // arrives.
                                while ((readBytes = responseSource.read(sinkBuffer, 4096)) != -1) {
                                    writer.emit();
                                    downloadedBytes += readBytes;

                                    if (downloadListener != null) {
                                        // Cancellation is checked only when there is a listener.
                                        // Returning here still closes the source and the writer in
                                        // the finally block.
                                        if(ifCallCanceled(call)){
                                            //请求取消，同时监听已发出，不应继续
                                            return;
                                        }

                                        // Copied into final locals because the posted Runnable
                                        // needs the values fixed at this point, not the counts
                                        // from later rounds.
                                        final long totalBytesTmp = totalBytes;
                                        final long downloadedTmp = downloadedBytes;
                                        MainThreadHandlerHolder.getHandler().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                downloadListener.onDownloadProgress(url, totalBytesTmp, downloadedTmp);
                                            }
                                        });
                                    }
                                }

                                if (tmp.exists() && !TextUtils.isEmpty(disposition)) {
                                    File newFile = new File(tmp.getParent(), disposition);

                                    // If the name is taken, the current time in milliseconds is
                                    // prefixed until a free name is found; for example, a.png
                                    // becomes that number followed by a.png.
                                    while (newFile.exists()) {
                                        newFile = new File(tmp.getParent(), System.currentTimeMillis() + disposition);
                                    }

                                    // The rename happens only when the new path resolves inside
                                    // the original folder and renameTo succeeds; otherwise success
                                    // is reported with the original path.
                                    if (isInsideDir(tmp.getAbsoluteFile().getParentFile(), newFile) && tmp.renameTo(newFile)) {
                                        tmp = newFile;
                                    }
                                }

                                if (downloadListener != null) {
                                    final File finalTmp = tmp;
                                    MainThreadHandlerHolder.getHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            DownloadResult result = new DownloadResult(url);
                                            result.setPath(finalTmp.getAbsolutePath());
                                            downloadListener.onDownloadSucceed(url, result);
                                        }
                                    });
                                }

                            } finally {
                                // Closing in finally releases the response body and flushes the
                                // file, even on an early return or an exception.
                                responseSource.close();

                                if (writer != null) {
                                    writer.close();
                                }
                            }
                        } catch (Exception ex) {
                            // Any exception from file creation, writing or renaming becomes a
                            // failure carrying the target path and the message, or an empty string
                            // when there is no message.
                            if (downloadListener != null) {
                                MainThreadHandlerHolder.getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        DownloadResult result = new DownloadResult(url);
                                        result.setPath(target);
                                        result.getStatus().setFailed(ex.getMessage() == null ? "" : ex.getMessage());
                                        downloadListener.onDownloadFailed(url, result);
                                    }
                                });

                            }
                        }

                    }
                });
                // Posted only after enqueue returns. An exception while building the request skips
                // it and goes to the catch below.
                if (downloadListener != null) {
                    MainThreadHandlerHolder.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            downloadListener.onDownloadStart(url);
                        }
                    });
                }

            } catch (final Exception ex) {
                // Reached when building or enqueuing the request throws, for example when OkHttp
                // rejects a malformed URL; the listener gets a failure with the target path.
                ex.printStackTrace();
                if (downloadListener != null) {
                    MainThreadHandlerHolder.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            DownloadResult result = new DownloadResult(url);
                            result.setPath(target);
                            result.getStatus().setFailed(ex.getMessage() == null ? "" : ex.getMessage());
                            downloadListener.onDownloadFailed(url, result);
                        }
                    });

                }
            }
            return null;
        }

        @Override
        public void cancelImpl(@NonNull DownloadRequest downloadRequest) {

        }

        /**
         * Compares canonical paths, so .. segments and symbolic links are resolved before the
         * check. The added trailing separator keeps a sibling such as /a/bc from matching the dir
         * /a/b. A null dir returns false.
         */
        private static boolean isInsideDir(@Nullable File dir, @NonNull File file) throws IOException {
            if (dir == null) {
                return false;
            }
            String dirPath = dir.getCanonicalPath();
            if (!dirPath.endsWith(File.separator)) {
                dirPath = dirPath + File.separator;
            }
            return file.getCanonicalPath().startsWith(dirPath);
        }
    }

}
