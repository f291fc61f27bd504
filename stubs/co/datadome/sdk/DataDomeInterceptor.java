// Stand-in for the DataDome SDK (co.datadome.sdk, not on Maven Central): an OkHttp interceptor
// that keeps the "datadome" cookie answers set and tells the listener about blocked (403)
// answers. It passes every request and answer through unchanged.
package co.datadome.sdk;

import android.app.Application;

import java.io.IOException;

import okhttp3.Cookie;
import okhttp3.Interceptor;
import okhttp3.Response;

public class DataDomeInterceptor implements Interceptor {

    private final DataDomeSDK.Builder sdk;

    public DataDomeInterceptor(Application application, DataDomeSDK.Builder sdk) {
        this.sdk = sdk;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        for (Cookie cookie : Cookie.parseAll(response.request().url(), response.headers())) {
            if ("datadome".equals(cookie.name())) {
                sdk.setCookie(cookie.value());
            }
        }
        if (response.code() == 403 && sdk.listener != null) {
            sdk.listener.onDataDomeResponse(response.code(), response.request().url().toString());
        }
        return response;
    }
}
