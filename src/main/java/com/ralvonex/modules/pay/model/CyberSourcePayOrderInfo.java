/*
 * Copies the payment fields from a generated order's result into a flat object that keeps the
 * server's field names.
 */
package com.ralvonex.modules.pay.model;

import com.ralvonex.net.paybean.GenerateOrderBean;

public class CyberSourcePayOrderInfo {
    public String cybersource_access_key;
    public String cybersource_merchant_id;
    public String cybersource_profile_id;
    public String order_guid;
    public String user_pay_currency;
    public String user_total_pay_price;
    public String payment_reference_number;

    /**
     * orderBean and orderBean.result must both be non-null, because every field is read through
     * orderBean.result. Values are assigned as they are, with no checks.
     */
    public CyberSourcePayOrderInfo(GenerateOrderBean orderBean) {
        cybersource_access_key = orderBean.result.cybersource_access_key;
        cybersource_merchant_id = orderBean.result.cybersource_merchant_id;
        cybersource_profile_id = orderBean.result.cybersource_profile_id;
        order_guid = orderBean.result.order_guid;
        user_pay_currency = orderBean.result.user_pay_currency;
        user_total_pay_price = orderBean.result.user_total_pay_price;
        payment_reference_number = orderBean.result.payment_reference_number;
    }
}
