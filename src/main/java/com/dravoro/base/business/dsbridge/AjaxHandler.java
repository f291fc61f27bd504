/*
 * Runs a web page's ajax request natively: onAjaxRequest turns the page's JSON into an OkHttp
 * request and enqueues it. Every outcome, whether a response, a network failure or a malformed
 * request, is funnelled into complete, which hands the page one JSON string. The enqueue callbacks
 * run on OkHttp's dispatcher thread, so the page is completed from that thread and not from the
 * caller's.
 */
package com.dravoro.base.business.dsbridge;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.network.http.OkHttpClientProvider;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import wendu.dsbridge.CompletionHandler;

/**
 * Native side of the web pages' "onAjaxRequest" bridge call: the page hands over its ajax request
 * ({url, method, headers, data, timeout, responseType}) and the app performs it with its own OkHttp
 * client (cookies, interceptors, DNS). The handler completes with the response as a JSON string
 * {statusCode, responseText, headers}; statusCode 0 means the request failed before a response
 * (responseText then holds the reason). For responseType "stream" the body is handed back Base64-encoded.
 */
public class AjaxHandler {

    private static final String TAG = "AjaxHandler";

    public static void onAjaxRequest(final JSONObject requestData, final CompletionHandler handler) {
        try {
            final String url = requestData.optString("url");
            // A method given as an empty string falls back to GET; other values pass through
            // upper-cased, so "post" becomes POST.
            String method = requestData.optString("method", "GET").toUpperCase();
            if (TextUtils.isEmpty(method)) {
                method = "GET";
            }
            final boolean binary = "stream".equals(requestData.optString("responseType"));

            // An empty or malformed url throws here, and the outer catch then completes with
            // statusCode 0 and the exception message.
            Request.Builder builder = new Request.Builder().url(url);
            String contentType = null;
            JSONObject headers = requestData.optJSONObject("headers");
            if (headers != null) {
                Iterator<String> names = headers.keys();
                while (names.hasNext()) {
                    String name = names.next();
                    String value = headers.optString(name);
                    builder.header(name, value);
                    // The Content-Type header, matched in any letter case, is also kept so it can
                    // type the request body.
                    if ("content-type".equalsIgnoreCase(name)) {
                        contentType = value;
                    }
                }
            }

            RequestBody body = null;
            // OkHttp refuses a body on GET and HEAD and requires one for methods such as POST, so
            // every other method gets a body, which is empty when data is missing or null.
            if (!"GET".equals(method) && !"HEAD".equals(method)) {
                String data = requestData.has("data") && !requestData.isNull("data") ? requestData.optString("data") : "";
                body = RequestBody.create(contentType == null ? null : MediaType.parse(contentType), data);
            }
            builder.method(method, body);

            OkHttpClient client = OkHttpClientProvider.getOkHttpClient();
            long timeout = requestData.optLong("timeout", 0);
            // A positive timeout builds a separate client that takes this one value for all three
            // timeout arguments; 0 or an absent timeout keeps the shared client.
            if (timeout > 0) {
                client = OkHttpClientProvider.createNewHttpClient(timeout, timeout, timeout, true);
            }

            client.newCall(builder.build()).enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    LogUtil.e(TAG, "ajax request failed: " + url, e);
                    complete(handler, 0, e.getMessage(), null);
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) {
                    try {
                        ResponseBody responseBody = response.body();
                        String text = "";
                        if (responseBody != null) {
                            // Every HTTP status, 4xx and 5xx included, is passed back with its own
                            // code; only exceptions produce 0. The whole body is read into memory
                            // at this point.
                            text = binary ? Base64.encodeToString(responseBody.bytes(), Base64.NO_WRAP) : responseBody.string();
                        }
                        JSONObject responseHeaders = new JSONObject();
                        // Repeated headers are joined with commas, so two Set-Cookie values become
                        // "a=1,b=2"; OkHttp's multimap keys are lower-case.
                        for (Map.Entry<String, List<String>> entry : response.headers().toMultimap().entrySet()) {
                            responseHeaders.put(entry.getKey(), TextUtils.join(",", entry.getValue()));
                        }
                        complete(handler, response.code(), text, responseHeaders);
                    } catch (Exception e) {
                        LogUtil.e(TAG, "ajax response failed: " + url, e);
                        complete(handler, 0, e.getMessage(), null);
                    } finally {
                        // Closing in finally releases the connection even when reading the body
                        // throws.
                        response.close();
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.e(TAG, "bad ajax request: " + requestData, e);
            complete(handler, 0, e.getMessage(), null);
        }
    }

    /**
     * A null text becomes "" and null headers become {}, so the page always sees all three fields.
     * If building the JSON or completing throws, the error is only logged and no completion
     * follows.
     */
    @SuppressWarnings("unchecked")
    private static void complete(CompletionHandler handler, int statusCode, String responseText, JSONObject headers) {
        try {
            JSONObject result = new JSONObject();
            result.put("statusCode", statusCode);
            result.put("responseText", responseText == null ? "" : responseText);
            result.put("headers", headers == null ? new JSONObject() : headers);
            handler.complete(result.toString());
        } catch (Exception e) {
            LogUtil.e(TAG, "ajax complete failed", e);
        }
    }
}
