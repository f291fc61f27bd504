// Stand-in for xUtils 2 (com.lidroid.xutils, not served by Maven Central): the result of a
// finished request as given to RequestCallBack.onSuccess.
package com.lidroid.xutils.http;

import okhttp3.Response;

public final class ResponseInfo<T> {

    /** The response the result was read from; null when the result came from the cache. */
    public final Response response;
    public final T result;
    public final boolean resultFormCache;
    /** HTTP status code, 0 when no response is known. */
    public final int statusCode;

    public ResponseInfo(Response response, T result, boolean resultFormCache) {
        this.response = response;
        this.result = result;
        this.resultFormCache = resultFormCache;
        this.statusCode = response != null ? response.code() : 0;
    }
}
