/*
 * Downloads a URL into a local file through the shared OkHttp client, optionally resuming onto
 * bytes already on disk and optionally renaming the finished file after a name taken from the
 * response. The static download packs its two flags as "true"/"false" strings into a params map
 * and hands them, with the listener, to a new ImageDownLoader. downloadImpl parses the flags back,
 * builds and enqueues the request, and returns at once. The OkHttp callback then streams the body
 * to disk on a background thread and sends progress, the final path and exception failures to the
 * listener through the main-thread handler.
 */
package com.dravoro.cs_share.util;

import android.content.Context;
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
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class ShareImageDownloadUtil {

    /**
     * @param autoRename 是否自动设置文件名称。
     */
    public static void download(String url, String path,
                                boolean autoResume, boolean autoRename,
                                @Nullable Downloader.DownloadListener listener) {
        // Each call builds its own ImageDownLoader, so no downloader state is shared between
        // calls; the keys "autoResume" and "autoRename" must match what downloadImpl reads, since
        // a mismatched key silently turns that flag off.
        final Downloader downloader = new ImageDownLoader(AppContextHolderKt.appContext);
        Map<String, String> params = new HashMap<>(4);
        params.put("autoResume", String.valueOf(autoResume));
        params.put("autoRename", String.valueOf(autoRename));

        if (listener != null) {
            listener.onDownloadStart(url);
        }
        downloader.download(url, path, listener, params);
    }

    /**
     * Downloader subclass whose downloadImpl does the whole transfer asynchronously and returns
     * null on every path, so callers learn the outcome only through the listener.
     */
    public static class ImageDownLoader extends Downloader {

        public ImageDownLoader(@NonNull Context context) {
            super(context);
        }

        @Nullable
        @Override
        public DownloadRequest downloadImpl(@NonNull DownloadRequest request) {
            final String url = request.getUrl();
            final String target = request.getPath();
            final DownloadListener downloadListener = request.getListener();

            final Map<String, String> params = request.getParams();
            // Boolean.parseBoolean is true only for "true" in any case and false for null, so a
            // missing params map or key leaves both flags off.
            boolean autoResumeTemp = false;
            boolean autoRenameTemp = false;
            if (params != null) {
                autoResumeTemp = Boolean.parseBoolean(params.get("autoResume"));
                autoRenameTemp = Boolean.parseBoolean(params.get("autoRename"));
            }
            // Copied into finals because the anonymous Callback below captures them.
            final boolean autoResume = autoResumeTemp;
            final boolean autoRename = autoRenameTemp;

            // TextUtils.isEmpty also treats null as empty; this failure is reported synchronously
            // on the caller's thread with a null path.
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(target)) {
                if (downloadListener != null) {
                    final DownloadResult downloadResult = new DownloadResult(url);
                    downloadResult.setPath(null);
                    downloadListener.onDownloadFailed(url, downloadResult);
                }
                return null;
            }

            try {
                // Request.Builder.url throws IllegalArgumentException for a malformed URL, which
                // the outer catch turns into a posted failure.
                final Request.Builder rb = new Request.Builder().url(url);
                if (autoResume) {
                    long fileLength = 0L;
                    // Only an existing regular file counts; a directory or missing file leaves the
                    // length at 0, so no range is requested and the whole body is fetched.
                    File file = new File(target);
                    if (file.isFile()
                            && file.exists()) {
                        fileLength = file.length();
                    }
                    if (fileLength > 0) {
                        // For a 1000-byte partial file the header is "bytes=1000-", asking for
                        // everything from offset 1000 on; headers() replaces the builder's whole
                        // header set, which holds nothing else here.
                        rb.headers(new Headers.Builder()
                                .add("RANGE", "bytes=" + fileLength + "-")
                                .build());
                    }
                }

                // enqueue returns immediately and runs the Callback on an OkHttp dispatcher
                // thread, so everything inside may run after downloadImpl has returned.
                OkHttpClientProvider.getOkHttpClient().newCall(rb.build()).enqueue(new Callback() {
                    // Notifies onDownloadCanceled directly on the callback thread, not through the
                    // main-thread handler, and returns the canceled state.
                    private boolean ifCallCanceled(Call call) {
                        if (call.isCanceled()) {
                            if (downloadListener != null) {
                                downloadListener.onDownloadCanceled(url);
                            }
                        }
                        return call.isCanceled();
                    }

                    @Override
                    public void onFailure(Call call, final IOException e) {
                        // Reported on the main thread with the intended target path and the
                        // exception message, or an empty string when the message is null.
                        if (downloadListener != null) {
                            MainThreadHandlerHolder.getHandler().post(() -> {
                                final DownloadResult downloadResult = new DownloadResult(url);
                                downloadResult.setPath(target);
                                downloadResult.getStatus().setFailed(e.getMessage() == null ? "" : e.getMessage());
                                downloadListener.onDownloadFailed(url, downloadResult);
                            });
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            // 取消或响应失败的情况
                            if (call.isCanceled() || !response.isSuccessful()) {
                                if (downloadListener != null) {
                                    final DownloadResult downloadResult = new DownloadResult(url);
                                    downloadResult.setPath(null);
                                    downloadListener.onDownloadSucceed(url, downloadResult);
                                }
                                // The body is never read on this path, so the response is closed
                                // here to release its connection.
                                response.close();
                                return;
                            }

                            final ResponseBody responseBody = response.body();
                            if (responseBody == null) {
                                return;
                            }

                            boolean appendMode = false;
                            // Appends only when resume was requested and
                            // ResponseUtils.supportRange accepts the response; otherwise the file
                            // is opened without append, which truncates it, so a full body
                            // replaces any partial bytes.
                            if (autoResume
                                    && ResponseUtils.supportRange(response)) {
                                appendMode = true;
                            }

                            String customFileName = null;
                            if (autoRename) {
                                customFileName = ResponseUtils.getFileName(response);
                                if (!TextUtils.isEmpty(customFileName)) {
                                    // getName keeps only the last path segment, so "dir/x.png"
                                    // becomes "x.png" and the rename below stays inside the
                                    // target's directory.
                                    customFileName = new File(customFileName).getName();
                                }
                            }

                            File targetFile = new File(target);
                            if (!targetFile.exists()) {
                                File parentFile = targetFile.getParentFile();
                                if (parentFile.exists() || parentFile.mkdirs()) {
                                    targetFile.createNewFile();
                                }
                            }
                            BufferedSource source = responseBody.source();
                            BufferedSink sink = null;

                            try {
                                long downloadedLength = 0;
                                if (appendMode) {
                                    // Bytes already on disk count toward progress: with a
                                    // 1000-byte file and a 500-byte body the listener sees 1000
                                    // rising to 1500 against a total of 1500.
                                    downloadedLength = targetFile.length();
                                    sink = Okio.buffer(Okio.sink(new FileOutputStream(target, true)));
                                } else {
                                    sink = Okio.buffer(Okio.sink(new FileOutputStream(target)));
                                }

                                // An unknown length (contentLength() is -1) gives a total of -1.
                                long contentLength = responseBody.contentLength();
                                long totalLength = contentLength < 0 ? -1 : downloadedLength + contentLength;

                                // 写入文件
                                final Buffer buffer = sink.buffer();
                                long incrementLength = 0L;

                                // source.read moves at most 4096 bytes straight into the sink's
                                // own buffer and returns -1 at end of body; emit then pushes them
                                // to the file so the buffer does not grow with the download.
                                while ((incrementLength = source.read(buffer, 4096)) != -1) {
                                    sink.emit();

                                    downloadedLength += incrementLength;

                                    if (downloadListener != null) {
                                        // Cancellation is checked once per read and only when a
                                        // listener is set; returning here still runs the finally
                                        // block, which closes both streams and leaves the partial
                                        // file on disk.
                                        if (ifCallCanceled(call)) {
                                            return;
                                        } else {
                                            // The lambda needs an effectively final copy, and each
                                            // posted update keeps the value from its own read even
                                            // if the main thread runs it later.
                                            long finalDownloadedLength = downloadedLength;
                                            MainThreadHandlerHolder.getHandler().post(() -> downloadListener.onDownloadProgress(url, totalLength, finalDownloadedLength));
                                        }
                                    }
                                }

                                // If the custom name is taken, the current millisecond count is
                                // prefixed to it, so "photo.png" becomes that number followed by
                                // "photo.png", retried until free; if renameTo fails the original
                                // target path is kept.
                                if (targetFile.exists() && !TextUtils.isEmpty(customFileName)) {
                                    File customFile = new File(targetFile.getParent(), customFileName);
                                    while (customFile.exists()) {
                                        customFile = new File(targetFile.getParent(), System.currentTimeMillis() + customFileName);
                                    }
                                    if (targetFile.renameTo(customFile)) {
                                        targetFile = customFile;
                                    }
                                }

                                if (downloadListener != null) {
                                    File finalTargetFile = targetFile;
                                    MainThreadHandlerHolder.getHandler().post(() -> {
                                        final DownloadResult downloadResult = new DownloadResult(url);
                                        downloadResult.setPath(finalTargetFile.getAbsolutePath());
                                        downloadListener.onDownloadSucceed(url, downloadResult);
                                    });
                                }
                            } finally {
                                // Closing the source closes the response body; closing the sink
                                // flushes any bytes still buffered to the file.
                                source.close();
                                if (sink != null) {
                                    sink.close();
                                }
                            }
                        } catch (final Exception e) {
                            // Any exception from file creation, opening or copying is posted as a
                            // failure carrying the target path, where partial bytes may remain.
                            if (downloadListener != null) {
                                MainThreadHandlerHolder.getHandler().post(() -> {
                                    final DownloadResult downloadResult = new DownloadResult(url);
                                    downloadResult.setPath(target);
                                    downloadResult.getStatus().setFailed(e.getMessage() == null ? "" : e.getMessage());
                                    downloadListener.onDownloadFailed(url, downloadResult);
                                });
                            }
                        }
                    }
                });

                // Sent only after enqueue succeeds, so a URL rejected by Request.Builder gets no
                // start notice from here.
                if (downloadListener != null) {
                    downloadListener.onDownloadStart(url);
                }
            } catch (Exception e) {
                // Exceptions from building or enqueuing the request are printed, then posted as a
                // failure on the main thread.
                e.printStackTrace();
                if (downloadListener != null) {
                    MainThreadHandlerHolder.getHandler().post(() -> {
                        final DownloadResult downloadResult = new DownloadResult(url);
                        downloadResult.setPath(target);
                        downloadResult.getStatus().setFailed(e.getMessage() == null ? "" : e.getMessage());
                        downloadListener.onDownloadFailed(url, downloadResult);
                    });
                }
            }
            return null;
        }

        @Override
        public void cancelImpl(@NonNull DownloadRequest request) {
        }
    }
}
