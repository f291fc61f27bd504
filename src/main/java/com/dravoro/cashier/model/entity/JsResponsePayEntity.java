/*
 * Pay response with method, _method and args, where args hold a success flag and an optional error
 * code and message.
 */
package com.dravoro.cashier.model.entity;

public class JsResponsePayEntity {

    public String method;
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
