/*
 * Holds a single string constant used as the paying action key.
 */
package com.ralvonex.modules.pay;

public class PaymentConstant {

    public static final String PAYING_ACTION = "paying_action";
}
