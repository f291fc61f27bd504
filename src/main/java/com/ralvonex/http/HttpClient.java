/*
 * Sends GET and POST requests through DravoroHttpUtils and forwards each raw outcome to a
 * JsonCallback, which does the parsing and the error sorting; relay adapts that callback to the
 * DravoroResponse type that sendRequest expects.
 */
package com.ralvonex.http;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;

import okhttp3.Call;
import okhttp3.Response;

/**
 * GET/POST for {@link JsonCallback}: the request goes out through DravoroHttpUtils (the shared OkHttp
 * client, callbacks on the main thread); the raw outcome is handed to the JsonCallback.
 */
public class HttpClient {

    public static void get(String url, JsonCallback<?> callback) {
        DravoroHttpUtils.sendRequest("GET", url, null, relay(callback));
    }

    public static void get(String url, RequestParams params, JsonCallback<?> callback) {
        DravoroHttpUtils.sendRequest("GET", url, params, relay(callback));
    }

    public static void post(String url, RequestParams params, JsonCallback<?> callback) {
        DravoroHttpUtils.sendRequest("POST", url, params, relay(callback));
    }

    /**
     * Wraps the callback in an anonymous DravoroResponse typed to DravoroBaseBean, with null as
     * the second constructor argument; onFailure, onResponse and performFailed pass their
     * arguments unchanged to the callback.
     */
    private static DravoroResponse<DravoroBaseBean> relay(final JsonCallback<?> callback) {
        return new DravoroResponse<DravoroBaseBean>(DravoroBaseBean.class, null) {
            @Override
            public void onFailure(Call call, String msg) {
                callback.onFailure(call, msg);
            }

            @Override
            public void onResponse(Call call, Response response, String result) {
                callback.onResponse(call, response, result);
            }

            @Override
            public void performFailed(String msg) {
                callback.performFailed(msg);
            }

            // These error and result hooks only return true or do nothing; results reach the
            // caller through the JsonCallback behind the three forwarding methods.
            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                return true;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                return true;
            }

            @Override
            protected void onSuccess(DravoroBaseBean bean) {
            }

            @Override
            protected void onFailed(HttpException exception, String msg) {
            }
        };
    }
}
