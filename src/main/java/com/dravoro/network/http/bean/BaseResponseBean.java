package com.dravoro.network.http.bean;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import okhttp3.Headers;

/**
 * 后台响应 body 的基类
 * <p>
 * eg：
 * {
 * "data": null,
 * "success": false,
 * "error": {
 * "code": "1003",
 * "message": "...",
 * "data" : {...}
 * }
 * }
 */
public class BaseResponseBean {

    // 业务是否成功；为 false 时错误信息在 error 中
    public boolean success = false;

    // 错误信息
    public Error error;

    // 响应的 headers，通过 getHeaders() 暴露
    @Nullable
    Headers headers;

    public static class Error {
        public String code;
        public String message;
        @Nullable
        public Object data;
    }

    /**
     * True only when error is present and both code and message are non-empty. The error-mapping
     * code checks this branch first, and the remaining branches handle the partial cases.
     */
    public boolean errorBodyIsWholeExist() {
        return error != null && !TextUtils.isEmpty(error.code) &&
                !TextUtils.isEmpty(error.message);
    }

    /**
     * 返回Response响应的headers
     */
    @Nullable
    public Headers getHeaders() {
        return headers;
    }
}
