/*
 * Plain data holder for a payment result from web code: the called method, the callback method and
 * args holding a success flag plus an optional error code and message.
 */
package com.dravoro.cashier_implementation.model.entity;

public class JsResponsePayEntity {
    public String method;
    // web 过来的回调方法 用于获取回调方法
    public String _method;
    public UrlPayResult args;

    public static class UrlPayResult {
        public boolean success;
        public ErrorInfo error;
    }

    public static class ErrorInfo {
        public String code;
        public String message;
    }
}
