/*
 * Error code and message; @Keep exempts the class from code shrinking.
 */
package com.dravoro.cashier.model.entity;

import androidx.annotation.Keep;

@Keep
public class JsResponseErrorEntity {
    public int err;
    public String err_msg;
}
