/*
 * Contract for the six request-state hooks, where the boolean-returning failure hooks report
 * whether the error was fully handled.
 */
package com.dravoro.network.common;

import androidx.annotation.NonNull;

import com.dravoro.network.http.Resource;

/**
 * 响应结果数据处理的统一接口
 */
public interface KLResponseCallBack<T> {

    //请求成功的回调
    void dealSuccess(@NonNull T data);

    //请求失败的回调，返回true/false，若true，则认为该回调已由外部自行处理（Toast、View设置）
    boolean dealFailed(Resource<T> response);

    /**
     * Not-login case; returning true stops any further default handling.
     */
    boolean dealNotLogin(Resource<T> response);

    //其他错误
    boolean dealOtherError(Resource<T> response);

    void dealLoading();

    void dealCanceled();
}
