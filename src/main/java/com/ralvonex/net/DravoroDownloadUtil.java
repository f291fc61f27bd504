/*
 * Downloads a URL into a local file through the shared OkHttp client and reports start, progress,
 * success, cancellation or failure to an xUtils RequestCallBack. init must run first so that
 * results can be posted to the main looper. download builds the request, optionally asking only
 * for the bytes past the existing file's length, and enqueues it. The OkHttp callback streams the
 * body into the target in 4 KB reads, posts progress after each read, can rename the finished file
 * to the server's name, and posts the final file or the error to the main thread.
 */
package com.ralvonex.net;

import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;

import com.dravoro.network.http.OkHttpClientProvider;
import com.ralvonex.net.utils.NetUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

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

public class DravoroDownloadUtil {

    /**
     * This handler is set by init, and download's results are posted through it, so init must have
     * run before any download reports back.
     */
    private static Handler mHandler;

    public static void init(Application application) {
        mHandler = new Handler(application.getMainLooper());
    }

    /**
     * Keeps only the last path segment of the server's name, so "../a.txt" becomes "a.txt" and the
     * renamed file stays in the target's directory. "." and ".." give null, which skips the
     * rename, and a null or empty name is returned as it is.
     */
    private static String toLocalFileName(String name) {
        if (TextUtils.isEmpty(name)) return name;
        String baseName = new File(name).getName();
        if (".".equals(baseName) || "..".equals(baseName)) return null;
        return baseName;
    }

    /**
     * An empty target returns at once without calling the callback. autoResume requests a range
     * starting past the current file length, and autoRename moves the finished file to the name
     * the server provides.
     */
    public static void download(String url, final String target, boolean autoResume, boolean autoRename, final RequestCallBack<File> callback) {
        if (TextUtils.isEmpty(target)) return;
        try {
            Request.Builder builder = new Request.Builder().url(url);
            if (autoResume) {
                File downloadFile = new File(target);
                long fileLen = 0;
                fileLen = downloadFile.isFile() && downloadFile.exists() ? downloadFile.length() : 0;

                if (fileLen > 0) {
                    // A 1000-byte partial file sends "bytes=1000-", so a server that honours
                    // ranges returns only the bytes from offset 1000 onward.
                    builder.headers(new Headers.Builder().add("RANGE", "bytes=" + fileLen + "-").build());
                }
            }

            OkHttpClient okHttpClient = OkHttpClientProvider.getOkHttpClient();
            Call call = okHttpClient.newCall(builder.build());
            call.enqueue(new Callback() {

                private boolean isUpLoading;

                {
                    // The flag is cleared once a body arrives and before the read loop starts, so
                    // every onLoading call passes false.
                    isUpLoading = true;
                }

                // Cancellation is reported directly on the OkHttp thread, not through mHandler,
                // and the true result tells the read loop to stop.
                private boolean ifCallCanceled(Call call) {
                    if (call.isCanceled()) {
                        callback.onCancelled();
                    }
                    return call.isCanceled();
                }

                @Override
                public void onFailure(Call call, final IOException e) {
                    if (callback != null){
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(new HttpException(e.getMessage()), e.getMessage());
                            }
                        });
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // A call cancelled before its response arrives returns without any
                        // callback, and the outer finally still closes the response.
                        if (call.isCanceled()) {
                            return;
                        }

                        if (response.isSuccessful()) {
                            ResponseBody responseBody = response.body();
                            if (responseBody != null) {
                                isUpLoading = false;
                                // The file is appended to only when the caller asked to resume and
                                // NetUtil.isSupportRange accepts the response; otherwise it is
                                // overwritten from the start.
                                boolean resume = autoResume && NetUtil.isSupportRange(response);
                                String fileName = null;
                                if (autoRename) {
                                    fileName = toLocalFileName(NetUtil.getFileNameFromHttpResponse(response));
                                }

                                long currentIndex = 0;

                                File targetFile = new File(target);
                                // The target and any missing parent directories are created before
                                // the stream opens. If mkdirs fails, nothing is created here,
                                // FileOutputStream throws, and the outer catch reports the
                                // failure.
                                if (!targetFile.exists()) {
                                    File parentFile = targetFile.getParentFile();
                                    if (parentFile.exists()) {
                                        targetFile.createNewFile();
                                    }else {
                                        if (parentFile.mkdirs()){
                                            targetFile.createNewFile();
                                        }
                                    }
                                }

                                BufferedSource bufferedSource = responseBody.source();
                                BufferedSink bufferedSink = null;
                                try {
                                    if (resume) {
                                        // Progress starts from the bytes already on disk, since
                                        // the server sends only the remainder.
                                        currentIndex = targetFile.length();
                                        bufferedSink = Okio.buffer(Okio.sink(new FileOutputStream(target, true)));
                                    } else {
                                        bufferedSink = Okio.buffer(Okio.sink(new FileOutputStream(target)));
                                    }

                                    // With 1000 bytes on disk and a Content-Length of 500,
                                    // totalLength is 1500. If the length is unknown, contentLength
                                    // returns -1 and the total ends up one less than the bytes
                                    // already on disk.
                                    final long totalLength = currentIndex + responseBody.contentLength();

                                    final Buffer buffer = bufferedSink.buffer();

                                    long readLen;
                                    // Each read moves up to 4096 bytes into the sink's own buffer,
                                    // and emit writes them to the file, so memory use stays
                                    // bounded. tempCurrent freezes the running count for the
                                    // posted Runnable.
                                    while ((readLen = bufferedSource.read(buffer, 4096)) != -1) {
                                        bufferedSink.emit();
                                        final long tempCurrent = currentIndex + readLen;
                                        currentIndex += readLen;

                                        // With no callback, the loop only writes and skips the
                                        // cancel check.
                                        if (callback == null) continue;


                                        if (ifCallCanceled(call)){
                                            // Returning here leaves a partial file on disk and
                                            // sends no success; the finally blocks close both
                                            // streams and the response.
                                            return;
                                        }


                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                callback.onLoading(totalLength, tempCurrent, isUpLoading);
                                            }
                                        });
                                    }

                                    // rename to the server-provided name, prefixing a timestamp until the name is free
                                    if (targetFile.exists() && !TextUtils.isEmpty(fileName)) {
                                        File refileName = new File(targetFile.getParent(), fileName);
                                        // If the server's name is taken in the target's directory,
                                        // the loop prefixes the current millisecond count until a
                                        // free name is found. If renameTo fails, success reports
                                        // the original target instead.
                                        while (refileName.exists()) {
                                            refileName = new File(targetFile.getParent(), System.currentTimeMillis() + fileName);
                                        }
                                        if (targetFile.renameTo(refileName)) {
                                            targetFile = refileName;
                                        }
                                    }

                                    if (callback != null) {
                                        final File tempFile = targetFile;
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // ResponseInfo carries no raw response, only the
                                                // final file, renamed or not, as its result.
                                                callback.onSuccess(new ResponseInfo<File>(null,tempFile ,false));
                                            }
                                        });
                                    }
                                } finally {
                                    bufferedSource.close();
                                    if (bufferedSink != null) {
                                        bufferedSink.close();
                                    }
                                }
                            }
                        } else if (callback != null) {
                            final int code = response.code();
                            final String message = response.message();
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFailure(new HttpException(code + " " + message), message);
                                }
                            });
                        }
                    } catch (Exception e) {
                        // Any exception while creating or writing the file is posted to the main
                        // thread as a failure carrying the exception's message.
                        if (callback != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFailure(new HttpException(e.getMessage()), e.getMessage());
                                }
                            });
                        }

                    } finally {
                        // Closing here covers every path, including the early returns, so the
                        // connection is always released.
                        response.close();
                    }
                }

            });
            // onStart runs directly on the calling thread after the call is already enqueued,
            // while the later results arrive through mHandler.
            callback.onStart();
        } catch (Exception e) {
            e.printStackTrace();
            // Errors while building the request, such as a malformed URL rejected by
            // Request.Builder, are reported synchronously on the caller's thread.
            if (callback != null) {
                callback.onFailure(new HttpException(e.getMessage()), e.getMessage());
            }
        }
    }
}
