/*
 * Wraps the outcome of a network request in one of six statuses so UI code can branch on it.
 * Instances come only from the static factories, because the constructor is private. Each factory
 * fixes the status and decides which fields are filled: SUCCESS carries data, FAILED an error code
 * and optional error data but no message, ERROR_NOT_LOGIN a message and a code, ERROR_OTHER_ERROR
 * all three error fields, and LOADING and CANCELED nothing. There is no status setter, so a
 * resource never changes state after it is built.
 */
package com.dravoro.network.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 资源类，用于封装网络请求返回的前端态的结果
 *
 * @param <T> 成功时携带的数据类型
 */
public class Resource<T> {
    /**
     * Each is* method below tests for exactly one of these constants.
     */
    public enum Status {
        SUCCESS,
        FAILED,
        ERROR_NOT_LOGIN,
        ERROR_OTHER_ERROR,
        LOADING,
        CANCELED,
    }

    //状态
    @NonNull
    private Status status;

    //数据
    private T data;

    //错误信息
    @Nullable
    private String errorMessage;

    //错误码：本地定义的 4xxx 错误码，或后台返回的错误码
    private String errorCode;

    /**
     * Extra error payload; only the two-argument errorFailed and errorOther fill it, and every
     * other factory leaves it null.
     */
    @Nullable
    private Object errorData;

    //各状态判断--------------------------------------------------------------------------------------------------------------------
    public boolean isSuccess() {
        return status.equals(Status.SUCCESS);
    }

    //请求失败，如超时、无网络、响应异常等
    public boolean isFailed() {
        return status.equals(Status.FAILED);
    }

    //后台返回 4001 / 4004，未登录或登录已失效
    public boolean isErrorNotLogin() {
        return status.equals(Status.ERROR_NOT_LOGIN);
    }

    //后台返回的其他业务错误
    public boolean isErrorOther() {
        return status.equals(Status.ERROR_OTHER_ERROR);
    }

    public boolean isLoading() {
        return status.equals(Status.LOADING);
    }

    //请求被取消
    public boolean isCanceled() {
        return status.equals(Status.CANCELED);
    }

    @NonNull
    public T getData() {
        // Any non-success status throws, including LOADING and CANCELED, so check isSuccess before
        // calling; the returned value is whatever data last held, which setData may have replaced.
        if (status != Status.SUCCESS) {
            throw new RuntimeException("只有成功状态才存在数据！");
        } else {
            return data;
        }
    }

    /**
     * Changes only the payload, never the status, so on a non-success resource the new value still
     * cannot be read through getData.
     */
    public void setData(@Nullable T data) {
        this.data = data;
    }

    @Nullable
    public String getErrorCode() {
        return errorCode;
    }

    @Nullable
    public Object getErrorData() {
        return errorData;
    }

    @Nullable
    public String getErrorMessage() {
        return errorMessage;
    }

    //工厂方式生产------------------------------------------------------------------------------------------------------------
    private Resource(@NonNull Status status, @Nullable T data, @Nullable String errorMessage, @Nullable String errorCode, @Nullable Object errorData) {
        this.status = status;
        this.data = data;
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
        this.errorData = errorData;
    }

    public static <T> Resource<T> loading() {
        return new Resource<>(Status.LOADING, null, null, null, null);
    }

    public static <T> Resource<T> canceled() {
        return new Resource<>(Status.CANCELED, null, null, null, null);
    }

    public static <T> Resource<T> success(@NonNull T data) {
        return new Resource<>(Status.SUCCESS, data, null, null, null);
    }

    /**
     * 请求失败，只携带错误码
     */
    public static <T> Resource<T> errorFailed(@NonNull String errorCode) {
        // The message stays null here, so callers of FAILED resources get only errorCode to work
        // with.
        return new Resource<>(Status.FAILED, null, null, errorCode, null);
    }

    public static <T> Resource<T> errorFailed(@NonNull String errorCode, @Nullable Object errorData) {
        return new Resource<>(Status.FAILED, null, null, errorCode, errorData);
    }

    public static <T> Resource<T> errorNotLogin(@NonNull String errorMessage, @NonNull String errorCode) {
        return new Resource<>(Status.ERROR_NOT_LOGIN, null, errorMessage, errorCode, null);
    }

    public static <T> Resource<T> errorOther(@NonNull String errorMessage, @NonNull String errorCode, @Nullable Object errorData) {
        return new Resource<>(Status.ERROR_OTHER_ERROR, null, errorMessage, errorCode, errorData);
    }

}
