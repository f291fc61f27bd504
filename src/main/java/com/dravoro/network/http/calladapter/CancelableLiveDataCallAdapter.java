/*
 * Turns a Retrofit call into a CancelableLiveData that receives the raw converted body, with no
 * status wrapping. The request is enqueued inside adapt, so it starts as soon as the API method
 * returns its LiveData. A completed response posts its body, a failure posts null, and a canceled
 * call posts nothing. Every non-canceled outcome also ends with one NetTrackHelper.trackEnd report
 * carrying the PageMainApi flag given at construction.
 */
package com.dravoro.network.http.calladapter;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.network.eventtrack.NetTrackHelper;
import com.dravoro.network.livedata.CancelableLiveData;

import java.lang.reflect.Type;
import java.text.MessageFormat;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;

/*package*/ class CancelableLiveDataCallAdapter<R> implements CallAdapter<R, LiveData<R>> {
    private static final String TAG = "CancelableLiveDataCallAdapter";

    /**
     * Body type handed back to Retrofit through responseType, which decides the converter used to
     * build R.
     */
    private Type mResponseType;
    //是否是有 PageMainApi 注解修饰
    private boolean mIsCurrentPageMainApi = false;

    public CancelableLiveDataCallAdapter(Type responseType) {
        mResponseType = responseType;
    }

    public CancelableLiveDataCallAdapter(Type responseType, boolean isCurrentPageMainApi) {
        mResponseType = responseType;
        mIsCurrentPageMainApi = isCurrentPageMainApi;
    }

    public static boolean getCurrentPageMainApi(CancelableLiveDataCallAdapter liveDataCallAdapter) {
        return liveDataCallAdapter.mIsCurrentPageMainApi;
    }

    @NonNull
    @Override
    public Type responseType() {
        return mResponseType;
    }

    @NonNull
    @Override
    public CancelableLiveData<R> adapt(@NonNull final Call<R> call) {
        // The LiveData is built around the same call that is enqueued below.
        final CancelableLiveData<R> data = new CancelableLiveData<>(call);

        LogUtil.d(TAG, "before request enqueue: " + call.request().headers().toString());
        call.enqueue(new Callback<R>() {
            @Override
            public void onResponse(@NonNull Call<R> call, @NonNull Response<R> response) {
                LogUtil.d(TAG, "onResponse() ----> " + call.request().headers().toString());
                // A call canceled after the response arrived neither posts a value nor reports
                // tracking, so observers keep the last value they had.
                if (call.isCanceled()) {
                    LogUtil.d("HttpLogTag", "网络被取消");
                } else {
                    //任何 HTTP code 都走这里，code=404 也不例外。
                    if (response.message().equals("Dummy Response")) {
                        //dummy 响应不回调数据，仅埋点上报
                        NetTrackHelper.trackEnd(call, response.code(), "", "", mIsCurrentPageMainApi);
                    } else {
                        proceedDeal(response);
                    }
                }
            }

            private void proceedDeal(@NonNull Response<R> response) {
                // Retrofit leaves body null for non-2xx responses and for empty bodies, so
                // observers see null here just as they do after onFailure.
                data.postValue(response.body());
                LogUtil.d(TAG, "onResponse ---> call = " + call + " url = " + call.request().url() + "  thread = " + Thread.currentThread());
                NetTrackHelper.trackEnd(call, response.code(), "", "", mIsCurrentPageMainApi);
            }

            @Override
            public void onFailure(@NonNull Call<R> call, @NonNull Throwable t) {
                if (call.isCanceled()) {
                    LogUtil.d("HttpLogTag", "网络被取消");
                    return;
                }

                // Null is the only failure signal; the Throwable reaches nobody but the log.
                data.postValue(null);

                //超时、无网络、网络库内异常、数据解析异常等
                LogUtil.d("HttpLogTag", MessageFormat.format("网络异常（超时，无网络，底层网路库处理异常等）、数据解析异常；错误信息：{0}", t.getMessage()));

                // 4444 takes the place of an HTTP status code, since a failed call has none.
                NetTrackHelper.trackEnd(call, 4444, "", "", mIsCurrentPageMainApi);
            }
        });
        return data;
    }
}
