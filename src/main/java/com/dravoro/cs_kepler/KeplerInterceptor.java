/*
 * OkHttp interceptor that adds the tint header from KeplerHelper.getXHintHeader, adds a device id
 * header when the request has none, and feeds the response's Kepler result header into
 * KeplerHelper's backend-hit map.
 */
package com.dravoro.cs_kepler;

import android.text.TextUtils;

import com.dravoro.base_library.utils.AppUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class KeplerInterceptor implements Interceptor {

    private static final String HEADER_KEPLER_RESULT = "X-Dravoro-Kepler-Result";
    private static final String HEADER_KEPLER_ID = "X-Dravoro-Kepler-Id";
    private static final String HEADER_TINT = "X-Dravoro-Tint";

    @NotNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Request.Builder builder = original.newBuilder();
        //kepler是否可以设置
        String hint = KeplerHelper.getXHintHeader();
        if (!TextUtils.isEmpty(hint)) {
            builder.addHeader(HEADER_TINT, hint);
        }
        // A caller-supplied id is kept; adding a second one would send two values.
        if (TextUtils.isEmpty(original.header(HEADER_KEPLER_ID))) {
            builder.addHeader(HEADER_KEPLER_ID, AppUtil.getDeviceId());
        }
        Response response = chain.proceed(builder.build());
        String keplerResult = response.header(HEADER_KEPLER_RESULT);
        // With no result header the stored map is left unchanged.
        if (keplerResult != null) {
            Map<String, String> parsed = KeplerUtilKt.parseKeplerHitResult(keplerResult);
            KeplerHelper.saveHitBackendNonTintExperiments(parsed);
        }
        return response;
    }
}
