/*
 * Holds an error code and message; @Keep stops shrinking from removing it.
 */
package com.ralvonex.entity;

import androidx.annotation.Keep;

/**
 * h5 js 交互，java层返回的错误消息
 */
@Keep
public class JsResponseErrorEntity {
    public int err;
    public String err_msg;
}
