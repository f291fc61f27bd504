/*
 * Memberless abstract type; WechatPay's receiver constructor takes one and ignores it.
 */
package com.dravoro.cashier_implementation.pay.gateway;

public abstract class ConstructorAccessTag {
}
