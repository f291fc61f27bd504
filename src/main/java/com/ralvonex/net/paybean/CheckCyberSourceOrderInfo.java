/*
 * A plain order status holder. user_total_pay_price is an int here, while other beans hold their
 * totals as strings.
 */
package com.ralvonex.net.paybean;

public class CheckCyberSourceOrderInfo {
    public String user_pay_currency;
    public String order_guid;
    public int user_total_pay_price;
    public String order_refid;
    public int payment_status;
}
