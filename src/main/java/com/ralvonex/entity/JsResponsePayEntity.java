/*
 * Extends the H5 message with args, which carries a pay-by-URL result: a success flag plus an
 * error code and message.
 */
package com.ralvonex.entity;

public class JsResponsePayEntity extends JsResponseBaseEntity{
    public static class UrlPayResult{
        public ErrorInfo error;
        public boolean success;
    }

    public static class ErrorInfo{
        public String code;
        public String message;
    }

    public UrlPayResult args;

}
