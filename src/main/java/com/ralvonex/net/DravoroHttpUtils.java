/*
 * Sends a GET or POST through the shared OkHttp client, taking the body and query pairs from
 * xutils RequestParams, and reports the outcome to a DravoroResponse on the main thread. Every
 * public get/post overload funnels into sendRequest. sendRequest builds the request, rebuilds its
 * URL with the query pairs and then enqueues it. Network callbacks and setup exceptions alike are
 * posted through MainThreadHandlerHolder, so response handlers never run on the OkHttp worker
 * thread.
 */
package com.ralvonex.net;

import androidx.annotation.NonNull;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_platform.MainThreadHandlerHolder;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.network.http.OkHttpClientProvider;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

/**
 *       新网络请求基础类，使用okhttp，xutils请求参数与处理回调
 *
 */
@Deprecated
public class DravoroHttpUtils {
    /**
     * Returns at once, and the result arrives later on the main thread. An exception while
     * building the request is caught at the bottom and reported through performFailed rather than
     * thrown. Examples are a method other than GET or POST, a null method, a POST without params,
     * or a url OkHttp cannot parse.
     */
    public static void sendRequest(String method, String url, RequestParams params, DravoroResponse dravoroResponse) {
        try {
            OkHttpClient client = OkHttpClientProvider.getOkHttpClient();
            Request.Builder builder = new Request.Builder();
            builder.url(url);

            RequestBody requestBody = null;
            if (params != null) {
                requestBody = params.getRequestBody();
            }
            // Method names are compared case-sensitively, so "get" or "post" falls into the
            // unsupported branch and ends in performFailed.
            if (method.equals("GET")) {
                builder.get();
            } else if (method.equals("POST")) {
                // A POST needs params that carry a body. A null params or body throws
                // NullPointerException here, which the outer catch turns into performFailed.
                Objects.requireNonNull(requestBody);
                builder.post(requestBody);
            } else {
                throw new UnsupportedOperationException(method);
            }
            Request request = builder.build();

            // Query pairs are added to the already built request's URL, for GET and POST alike, so
            // they come after any query string that url already contains.
            HttpUrl.Builder urlBuilder = request.url().newBuilder();
            if (params != null) {
                List<RequestParams.NameValuePair> querys = params.getQueryStringParams();
                for (RequestParams.NameValuePair query: querys) {
                    urlBuilder.addQueryParameter(query.getName(), query.getValue());
                }
            }

            Request request1 = request.newBuilder().url(urlBuilder.build()).build();
            Call call = client.newCall(request1);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    LogUtil.d("DravoroHttpUtils", "请求失败 url:" + call.request().url() + "失败原因：" + e + e.getMessage());
                    // A cancelled call is logged above but is never reported to the caller.
                    if (call.isCanceled()) {
                        return;
                    }
                    // A null exception message becomes an empty string before the failure is
                    // handed to the main thread.
                    final String msg = e.getMessage() != null ? e.getMessage() : "";
                    MainThreadHandlerHolder.getHandler().post(() ->{
                        dravoroResponse.onFailure(call, msg);
                    });
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) {
                    if (call.isCanceled()) {
                        // The response is closed on cancel because its body is never read on this
                        // path.
                        response.close();
                        return;
                    }
                    String temp = null;
                    try {
                        ResponseBody body = response.body();
                        Objects.requireNonNull(body);
                        // string() reads and closes the body. If reading fails, the exception is
                        // only printed and onResponse still runs with a null string, so handlers
                        // must accept null body text.
                        temp = body.string();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    final String s = temp;
                    MainThreadHandlerHolder.getHandler().post(() ->{
                        dravoroResponse.onResponse(call, response, s);
                    });
                }
            });
        } catch (Exception e) {
            LogUtil.e("DravoroHttpUtils", e);
            MainThreadHandlerHolder.getHandler().post(() -> {
                dravoroResponse.performFailed(e.getMessage());
            });

        }
    }

    /**
     * html文本请求和JSON请求的回调，以String字符串返回
     */
    public static void get(String url, @NotNull DravoroResponse<?> response) {
        sendRequest("GET", url, null, response);
    }

    /**
     * html文本请求和JSON请求的回调，以String字符串返回
     * 但是此方法不支持文件参数的提交，只支持JSON
     */
    public static void post(String url, RequestParams params, @NotNull DravoroResponse<?> response) {
        sendRequest("POST", url, params, response);
    }

    /**
     * 用于可以通过GET方式请求JSON数据
     */
    public static void get(String url, RequestParams params, @NotNull DravoroResponse<?> response) {
        sendRequest("GET", url, params, response);
    }

    public static void post(String url, RequestParams jsonBody) {
        // Fire-and-forget POST. Both error hooks return true and onSuccess/onFailed do nothing, so
        // whatever the server answers is dropped.
        sendRequest("POST", url, jsonBody, new DravoroResponse<DravoroBaseBean>(DravoroBaseBean.class, null) {
            @Override
            public boolean onNologinError(DravoroBaseBean.Error error) {
                return true;
            }

            @Override
            public boolean onOtherError(DravoroBaseBean.Error error) {
                return true;
            }

            @Override
            public void onSuccess(DravoroBaseBean baseBean) {

            }

            @Override
            public void onFailed(HttpException e, String msg) {

            }
        });
    }

}
