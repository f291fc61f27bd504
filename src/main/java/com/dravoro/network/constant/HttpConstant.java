/*
 * Shared constants for the network layer: timeouts, header and platform values, and string error
 * codes.
 */
package com.dravoro.network.constant;

public class HttpConstant {

    /**
     * Milliseconds: 60000 for connecting and 30000 for reading and writing, used by
     * `HttpServiceCreator`'s retry-only `create` overload.
     */
    public static final int DEFAULT_CONNECT_TIME_OUT = 60 * 1000;
    public static final int DEFAULT_READ_TIME_OUT = 30 * 1000;
    public static final int DEFAULT_WRITE_TIME_OUT = 30 * 1000;
    /**
     * An int, unlike the string code with the same digits on the line after the comment below.
     */
    public static final int HTTP_CODE_APP_INTERNAL_NET_WORK_FAILED = 4444;
    public static final String HTTP_MESSAGE_DUMMY_RESPONSE = "Dummy Response";
    public static final String HTTP_LOG_TAG = "HttpLogTag";
    public static final String HEAD_REQUEST_ID = "RequestID";
    /**
     * Error codes are kept as strings, so comparisons with them must use string equality.
     */
    public static final String ERROR_NOT_LOGIN = "4001";
    public static final String ERROR_TOKEN_EXPIRE = "4004";
    public static final String ANDROID = "Android";
    public static final String X_PLATFORM = "android";
    public static final String ACCESS_TYPE = "3";
    public static final String GATEWAY = "android";
    // app内部错误
    public static final String ERROR_APP_INTERNAL_BACKEND_ERROR_COED_NOT_EXIST = "4444";
    /**
     * App-side codes run in order from 4444 to 4450, with one value per internal failure kind.
     */
    public static final String ERROR_APP_INTERNAL_BACKEND_ERROR_MESSAGE_NOT_EXIST = "4445";
    public static final String ERROR_APP_INTERNAL_RESPONSE_BODY_NULL = "4446";
    public static final String ERROR_APP_INTERNAL_HTTP_STATUS_CODE_FAIL = "4447";
    public static final String ERROR_APP_INTERNAL_HTTP_DEAL_FAIL = "4448";
    public static final String ERROR_APP_INTERNAL_RESPONSE_ERROR_BODY_NOT_EXIST = "4449";
    public static final String ERROR_APP_INTERNAL_DEFAULT = "4450";

}
