/*
 * Adds shared headers to every outgoing request and signs it. intercept copies the request;
 * createCommonHeaderBuilder appends fixed device and app headers plus any extra headers from the
 * controller. signature then reads some of those headers back, together with the path and up to
 * 1024 bytes of body, and adds X-Signature. Signing must follow the header step, because it reads
 * X-Platform and X-DeviceID from the same builder. The method, URL and body pass through
 * unchanged.
 */
package com.dravoro.logminer.http;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dravoro.base_platform.security.DravoRoSignatureToolUtil;
import com.dravoro.base_platform.util.ByteUtils;
import com.dravoro.base_platform.util.StringExtendsKt;
import com.dravoro.logminer.LogMiner;
import com.dravoro.logminer.util.LogMinerUtils;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.Charset;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;

import okio.Buffer;

class LogMinerHeaderParamsInterceptor implements Interceptor {
    public LogMinerHeaderParamsInterceptor() {
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = retrofitRequest(request);

        return chain.proceed(builder.build());
    }

    private Request.Builder retrofitRequest(Request request) {
        Request.Builder newRequestBuilder = request.newBuilder();
        Headers.Builder headersBuilder = createCommonHeaderBuilder(request, request.url());
        newRequestBuilder.headers(headersBuilder.build());
        return newRequestBuilder;
    }

    private Headers.Builder createCommonHeaderBuilder(Request request, HttpUrl url) {
        // Starts from the request's existing headers, so an X-TimeStamp or _pt set by the caller
        // is kept and can be signed.
        Headers.Builder builder = request.headers().newBuilder();
        addCommonHeader(builder);
        signature(url.uri(), request.body(), builder);
        return builder;
    }

    private void addCommonHeader(Headers.Builder builder) {
        if (LogMiner.getInstance().getAppBuildInfoProvider() != null) {
            builder.add("version", LogMiner.getInstance().getAppBuildInfoProvider().getApiVersion());
        }
        builder.add("sdkversion", LogMinerUtils.getSdkVersion());
        builder.add("Dravoro-App-Version", LogMinerUtils.getVersionName());
        builder.add("Dravoro-App-Version-Code", String.valueOf(LogMinerUtils.getVersionCode()));
        builder.add("User-Agent", getUserAgent());
        builder.add("X-DeviceID", LogMinerUtils.getDeviceId());
        builder.add("X-Platform", "android");
        // Extra headers go last and use add, so a name already present gets a second value rather
        // than replacing the first.
        for (Map.Entry<String, String> stringStringEntry : LogMiner.getInstance().getLogMinerController().extraHttpHeaders().entrySet()) {
            builder.add(stringStringEntry.getKey(), stringStringEntry.getValue());
        }
    }

    private String filterInvalidChar(String setBuilder) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0, length = setBuilder.length(); i < length; i++) {
            char c = setBuilder.charAt(i);
            if (!charIsInValidForOkHttp(c)) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private boolean charIsInValidForOkHttp(char ch) {
        // Flags C0 controls other than tab, and everything from DEL upward; so '\n' and 'é' (0xE9)
        // are flagged, while '\t' and 'A' are not.
        if (ch <= '\u001f' && ch != '\t' || ch >= '\u007f') { // c0 controls.
            return true;
        } else { // Only 7-bit ascii.
            return false;
        }
    }

    /**
     * Signs timestamp, platform, device id, _pt, request path and at most the first
     * MAX_LENGTH_SIGNED bytes of a non-multipart body, and adds the X-Signature header.
     */
    private void signature(URI uri, RequestBody requestBody, Headers.Builder builder) {
        // X-TimeStamp and _pt are never added in this class, so they are signed only when the
        // incoming request carried them; a missing or empty header leaves its part null.
        byte[] timestampBytes = null;
        if (!TextUtils.isEmpty(builder.get("X-TimeStamp"))) {
            timestampBytes = builder.get("X-TimeStamp").getBytes();
        }

        byte[] platformBytes = null;
        if (!TextUtils.isEmpty(builder.get("X-Platform"))) {
            platformBytes = builder.get("X-Platform").getBytes();
        }

        byte[] deviceIdBytes = null;
        if (!TextUtils.isEmpty(builder.get("X-DeviceID"))) {
            deviceIdBytes = builder.get("X-DeviceID").getBytes();
        }

        byte[] ptBytes = null;
        if (!TextUtils.isEmpty(builder.get("_pt"))) {
            ptBytes = builder.get("_pt").getBytes();
        }

        String uriStr = uri.toString().replace(uri.getScheme() + "://" + uri.getHost(), "");
        byte[] uriBytes = uriStr.getBytes();

        byte[] bodyBytes = null;

        try {
            // Multipart bodies are left out of the signature. A null body, as on a GET, fails at
            // writeTo; the catch then leaves bodyBytes null, so only headers and path are signed.
            if (!(requestBody instanceof MultipartBody)) {
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                String paramJsonStr = buffer.readString(Charset.forName(CHAR_SET_UTF8));
                byte[] originByte = paramJsonStr.getBytes();

                // Example: a 1500-byte body contributes only its first 1024 bytes, while a
                // 300-byte body is used whole.
                if (originByte.length > MAX_LENGTH_SIGNED) {
                    bodyBytes = new byte[MAX_LENGTH_SIGNED];
                    System.arraycopy(originByte, 0, bodyBytes, 0, MAX_LENGTH_SIGNED);
                } else {
                    bodyBytes = originByte;
                }
            }
        } catch (Exception ignored) {
        }

        byte[] combinedBytes = new byte[ByteUtils.getByteLength(timestampBytes)
                + ByteUtils.getByteLength(platformBytes)
                + ByteUtils.getByteLength(deviceIdBytes)
                + ByteUtils.getByteLength(ptBytes)
                + ByteUtils.getByteLength(uriBytes)
                + ByteUtils.getByteLength(bodyBytes)];

        // offset advances by what combineByte returns, so each part is written right after the
        // previous one, in the same order as the length sum above.
        int offset = 0;
        offset = offset + ByteUtils.combineByte(offset, timestampBytes, combinedBytes);
        offset = offset + ByteUtils.combineByte(offset, platformBytes, combinedBytes);
        offset = offset + ByteUtils.combineByte(offset, deviceIdBytes, combinedBytes);
        offset = offset + ByteUtils.combineByte(offset, ptBytes, combinedBytes);
        offset = offset + ByteUtils.combineByte(offset, uriBytes, combinedBytes);
        ByteUtils.combineByte(offset, bodyBytes, combinedBytes);

        try {
            String key = "YOUR_SIGNATURE_KEY";
            String signature = DravoRoSignatureToolUtil.sign(combinedBytes, key);
            builder.add("X-Signature", signature);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private String getUserAgent() {
        String userAgent = "";
        try {
            userAgent = System.getProperty("http.agent");
        } catch (Exception e) {
        }
        // If the http.agent property is null, empty or unreadable, OkHttp's own user agent string
        // is used instead. The result is prefixed with "Android " and stripped of characters a
        // header value cannot carry.
        String version = "Android " + (TextUtils.isEmpty(userAgent) ? Util.userAgent : userAgent);
        version = StringExtendsKt.filterChinese(version);
        version = filterInvalidChar(version);
        return version;
    }

    /**
     * Upper bound, in bytes, on how much of the body enters the signature.
     */
    private static final int MAX_LENGTH_SIGNED = 1024;
    private static final String CHAR_SET_UTF8 = "UTF-8";
}
