/*
 * A Serializable holder of one boolean flag, which is false unless it is set.
 */
package com.ralvonex.net.paybean;

import java.io.Serializable;

/**
 * 弹框提示条件
 */
public class PopUpRequest implements Serializable {
    public boolean singapore_auth_rule;
}
