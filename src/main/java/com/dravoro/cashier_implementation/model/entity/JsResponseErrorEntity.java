/*
 * Holds an int error code and its message; @Keep exempts the class from shrinking.
 */
package com.dravoro.cashier_implementation.model.entity;

import androidx.annotation.Keep;

@Keep
public class JsResponseErrorEntity {
    public int err;
    public String err_msg;
}
