/*
 * Turns a Retrofit call for a BaseResponseBean subtype into an ApiCall whose value moves from a
 * LOADING Resource to one final Resource, except that a dummy response posts nothing after
 * LOADING. The request is enqueued inside adapt. Responses become SUCCESS, CANCELED,
 * ERROR_NOT_LOGIN, ERROR_OTHER_ERROR or FAILED with a local error code. Their tracking is
 * delegated to NetTrackUtils.netTrackOnly, which repeats the same checks, while failures are
 * tracked here directly. A 4001 or 4004 backend code also sets the shared static
 * TokenStatus.sIsBackendTokenExpired flag.
 */
package com.dravoro.network.http.calladapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.network.data.TokenStatus;
import com.dravoro.network.eventtrack.NetTrackHelper;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.dravoro.network.http.bean.BaseResponseBeanInternal;
import com.dravoro.network.call.ApiCall;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;

import java.lang.reflect.Type;
import java.text.MessageFormat;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("rawtypes")
/*package*/ class LiveDataWithResourceCallAdapter<T extends BaseResponseBean> implements CallAdapter<T, LiveData<Resource<T>>> {
    private static final String TAG = "LiveDataWithResourceCallAdapter";

    /**
     * Bean type Retrofit converts the body into; the factory passes the bean type, not the
     * Resource wrapper.
     */
    private Type mResponseType;
    //是否是有 PageMainApi 注解修饰
    private boolean mIsCurrentPageMainApi = false;

    public LiveDataWithResourceCallAdapter(Type responseType) {
        mResponseType = responseType;
    }

    public LiveDataWithResourceCallAdapter(Type responseType, boolean isCurrentPageMainApi) {
        mResponseType = responseType;
        mIsCurrentPageMainApi = isCurrentPageMainApi;
    }

    public static boolean getCurrentPageMainApi(LiveDataWithResourceCallAdapter liveDataCallAdapter) {
        return liveDataCallAdapter.mIsCurrentPageMainApi;
    }

    @NonNull
    @Override
    public Type responseType() {
        return mResponseType;
    }

    @NonNull
    @Override
    public CancelableWithResourceLiveData<T> adapt(@NonNull final Call<T> call) {
        // ApiCall is the concrete LiveData returned, so methods declared with ApiCall or
        // CancelableWithResourceLiveData both receive it.
        final CancelableWithResourceLiveData<T> data = new ApiCall<>(call);
        //请求开始前先发出 loading 状态
        data.postValue(Resource.loading());

        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
                if (call.isCanceled()) {
                    //手动调用了 cancel 的时候才会走这
                    data.postValue(Resource.canceled());
                    LogUtil.d("HttpLogTag", "网络被取消");
                } else {
                    //dummy 响应不回调数据，仅埋点上报
                    if (!response.message().equals("Dummy Response")) {
                        proceedDealResponse(response);
                    }

                    // Runs for dummy responses too, so every non-canceled response is tracked
                    // exactly once.
                    NetTrackUtils.netTrackOnly(call, response, mIsCurrentPageMainApi);
                }
            }

            private void proceedDealResponse(@NonNull Response<T> response) {
                // isSuccessful means an HTTP status from 200 to 299; anything else becomes FAILED
                // 4447 without reading the body.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        BaseResponseBean bean = response.body();

                        if (bean.success) {
                            // The cast back to T is unchecked; the success payload is what
                            // BaseResponseBeanInternal.join returns for the bean and the response,
                            // not the body as received.
                            data.postValue(Resource.success(BaseResponseBeanInternal.join((T) bean, response)));
                        } else {
                            //success = false 状态的
                            processError(data, (T) bean);
                        }
                    } else {
                        //网络请求成功，后台返回数据body却为null。
                        data.postValue(Resource.errorFailed("4446", null));
                    }
                } else {
                    //网络请求成功，HTTP_STATUS_CODE不在200<=code<300之间。
                    data.postValue(Resource.errorFailed("4447", null));
                }
            }

            //success = false 状态下的错误处理
            private void processError(MutableLiveData<Resource<T>> data, @NonNull T bean) {
                // Branch order matters: a complete error object is checked first, then a missing
                // object, a missing code, a missing message. For example code "1003" with message
                // "Busy" gives ERROR_OTHER_ERROR, code "" with message "Busy" gives FAILED 4444
                // and drops the message, and code "1003" with a null message gives
                // ERROR_OTHER_ERROR with an empty message.
                if (bean.errorBodyIsWholeExist()) {
                    //error对象存在，code 和 message 都存在。
                    if ("4001".equals(bean.error.code) || "4004".equals(bean.error.code)) {
                        //未登录或登录失效，标记后台 token 已过期
                        data.postValue(Resource.errorNotLogin(bean.error.message, bean.error.code));
                        // The flag is set after posting and is static shared state; nothing here
                        // clears it.
                        TokenStatus.sIsBackendTokenExpired = true;
                    } else {
                        data.postValue(Resource.errorOther(bean.error.message, bean.error.code, bean.error.data));
                    }
                } else if (bean.error == null) {
                    //网络请求成功，后台返回请求业务层错误，但是body中却无error信息。
                    data.postValue(Resource.errorFailed("4449", null));
                } else if (TextUtils.isEmpty(bean.error.code)) {
                    //网络请求成功，后台返回请求业务层错误，error.code不存在。
                    data.postValue(Resource.errorFailed("4444", bean.error.data));
                } else if (TextUtils.isEmpty(bean.error.message)) {
                    //网络请求成功，后台返回请求业务层错误，error.message不存在。
                    data.postValue(Resource.errorOther("", bean.error.code, bean.error.data));
                } else {
                    //网络请求成功，后台返回请求业务层错误，网络请求内部缺省值。
                    data.postValue(Resource.errorFailed("4450", bean.error.data));
                }
            }

            @Override
            public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
                if (call.isCanceled()) {
                    // A cancel that surfaces as a failure also ends in CANCELED and is not
                    // tracked.
                    data.postValue(Resource.canceled());
                    LogUtil.d("HttpLogTag", "网络被取消");
                    return;
                }

                // Every kind of failure maps to FAILED 4448; the Throwable itself never reaches
                // the Resource, only the log and the tracking call.
                data.postValue(Resource.errorFailed("4448", null));

                //超时、无网络、网络库内异常、数据解析异常等
                LogUtil.d("HttpLogTag", MessageFormat.format("网络异常（超时，无网络，底层网路库处理异常等）、数据解析异常；错误信息：{0}  errorCode = {1}", t.getMessage(), "4448"));
                NetTrackHelper.trackEnd(call, 4444, "", t.getMessage() == null ? "" : t.getMessage(), mIsCurrentPageMainApi);
            }
        });

        return data;
    }
}
