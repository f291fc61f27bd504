/*
 * Flattens the result part of a generated-order response into seven string fields that a card
 * payment needs, such as the merchant and profile ids, order guid, pay currency and total price.
 */
package com.ralvonex.models.pay.model;

import com.ralvonex.net.paybean.GenerateOrderBean;

public class CyberSourcePayOrderInfo {
    /**
     * Reads orderInfo.result directly, so a null bean or a null result throws NullPointerException
     * before any field is set.
     */
    public CyberSourcePayOrderInfo(GenerateOrderBean orderInfo){
        this.cybersource_access_key= orderInfo.result.cybersource_access_key;
        this.cybersource_merchant_id= orderInfo.result.cybersource_merchant_id;
        this.cybersource_profile_id=orderInfo.result.cybersource_profile_id;
        this.order_guid=orderInfo.result.order_guid;
        this.user_pay_currency=orderInfo.result.user_pay_currency;
        this.user_total_pay_price=orderInfo.result.user_total_pay_price;
        this.payment_reference_number=orderInfo.result.payment_reference_number;
    }
    public String cybersource_access_key;//生成sgin值用到的
    public String cybersource_merchant_id;
    public String cybersource_profile_id;
    public String order_guid;
    public String user_pay_currency;
    public String user_total_pay_price;
    public String payment_reference_number;
}
