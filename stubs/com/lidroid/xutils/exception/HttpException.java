// Stand-in for xUtils 2 (com.lidroid.xutils, not served by Maven Central): the error handed to
// RequestCallBack.onFailure when a request fails.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    public HttpException(String detailMessage) {
        super(detailMessage);
    }

    public HttpException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }
}
