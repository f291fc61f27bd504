/*
 * Plain holder for an error code and its message, kept from shrinking.
 */
package com.dravoro.base.business.util;

import androidx.annotation.Keep;

@Keep
public class JsResponseErrorEntity {
    public int err;
    public String err_msg;

    public JsResponseErrorEntity() {
    }
}
