/*
 * Passes each request through unchanged and records the X-TimeStamp response header in
 * BusinessDataCache.
 */
package com.ralvonex.net.interceptor;

import androidx.annotation.NonNull;

import com.dravoro.base.business.common.datacache.BusinessDataCache;
import com.dravoro.base_library.utils.StringUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class SaveBankendTimeStampInterceptor implements Interceptor {
    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // Runs on every response, so a missing or non-numeric header stores the fallback -1L and
        // replaces any earlier value.
        BusinessDataCache.getInstance().setBackendTimeStamp(StringUtils.convertToLong(response.header("X-TimeStamp"), -1L));
        return response;
    }
}
