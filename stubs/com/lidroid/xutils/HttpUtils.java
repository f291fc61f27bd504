// Stand-in for xUtils 2's HttpUtils (com.lidroid.xutils, not served by Maven Central): sends
// requests with OkHttp and calls back on the Android main thread. Text answers to GET are kept
// in a memory cache for the configured expiry.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpUtils {

    private static final long DEFAULT_CACHE_EXPIRY = 60 * 1000L;
    private static final int CACHE_SIZE = 100;

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** GET url -> text answer and the time it expires, least recently used first. */
    private static final Map<String, CacheEntry> CACHE = new LinkedHashMap<String, CacheEntry>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, CacheEntry> eldest) {
            return size() > CACHE_SIZE;
        }
    };

    private long currentCacheExpiry = DEFAULT_CACHE_EXPIRY;

    public HttpUtils configCurrentHttpCacheExpiry(long currRequestExpiry) {
        this.currentCacheExpiry = currRequestExpiry;
        return this;
    }

    /**
     * xUtils 2's send returns an HttpHandler that can cancel the request; this one returns
     * nothing, so a call once sent cannot be stopped.
     */
    @SuppressWarnings("unchecked")
    public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params,
            final RequestCallBack<T> callBack) {
        final Request request;
        try {
            request = buildRequest(method, url, params);
        } catch (RuntimeException e) {
            if (callBack != null) {
                callBack.onStart();
                String msg = String.valueOf(e.getMessage());
                MAIN.post(() -> callBack.onFailure(new HttpException(msg, e), msg));
            }
            return;
        }
        if (callBack != null) {
            // onStart runs here on the caller's thread before send returns; in xUtils 2 it comes
            // later, from the request task by way of the main thread.
            callBack.onStart();
        }

        final String cacheKey = method == HttpRequest.HttpMethod.GET ? request.url().toString() : null;
        if (cacheKey != null) {
            String cached = readCache(cacheKey);
            if (cached != null) {
                if (callBack != null) {
                    MAIN.post(() -> callBack.onSuccess(new ResponseInfo<>(null, (T) cached, true)));
                }
                return;
            }
        }

        final long expiry = currentCacheExpiry;
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callBack == null) {
                    return;
                }
                final String msg = String.valueOf(e.getMessage());
                MAIN.post(() -> callBack.onFailure(new HttpException(msg, e), msg));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text;
                try (ResponseBody body = response.body()) {
                    text = body != null ? body.string() : "";
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                if (!response.isSuccessful()) {
                    if (callBack != null) {
                        final String msg = response.message();
                        final HttpException error = new HttpException(response.code() + " " + msg);
                        MAIN.post(() -> callBack.onFailure(error, msg));
                    }
                    return;
                }
                if (cacheKey != null && expiry > 0) {
                    writeCache(cacheKey, text, expiry);
                }
                if (callBack != null) {
                    final String result = text;
                    MAIN.post(() -> callBack.onSuccess(new ResponseInfo<>(response, (T) result, false)));
                }
            }
        });
    }

    private static Request buildRequest(HttpRequest.HttpMethod method, String url, RequestParams params) {
        HttpUrl httpUrl = HttpUrl.get(url);
        Request.Builder builder = new Request.Builder();
        RequestBody body = null;
        if (params != null) {
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            for (RequestParams.NameValuePair pair : params.getQueryStringParams()) {
                urlBuilder.addQueryParameter(pair.getName(), pair.getValue());
            }
            httpUrl = urlBuilder.build();
            for (RequestParams.Header header : params.getHeaders()) {
                if (header.name != null && header.value != null) {
                    builder.addHeader(header.name, header.value);
                }
            }
            if (method != HttpRequest.HttpMethod.GET) {
                body = params.getRequestBody();
            }
        }
        builder.url(httpUrl);
        switch (method) {
            case POST:
                builder.post(body != null ? body : RequestBody.create(new byte[0], null));
                break;
            case DELETE:
                if (body != null) {
                    builder.delete(body);
                } else {
                    builder.delete();
                }
                break;
            // Any method other than POST and DELETE goes out as a GET here, where xUtils 2 sends
            // the method asked for.
            default:
                builder.get();
                break;
        }
        return builder.build();
    }

    private static String readCache(String key) {
        synchronized (CACHE) {
            CacheEntry entry = CACHE.get(key);
            if (entry == null) {
                return null;
            }
            if (entry.expiresAt < System.currentTimeMillis()) {
                CACHE.remove(key);
                return null;
            }
            return entry.text;
        }
    }

    private static void writeCache(String key, String text, long expiry) {
        synchronized (CACHE) {
            CACHE.put(key, new CacheEntry(text, System.currentTimeMillis() + expiry));
        }
    }

    private static final class CacheEntry {
        final String text;
        final long expiresAt;

        CacheEntry(String text, long expiresAt) {
            this.text = text;
            this.expiresAt = expiresAt;
        }
    }
}
