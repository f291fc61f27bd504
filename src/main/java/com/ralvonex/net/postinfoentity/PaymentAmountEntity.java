/*
 * Payload giving an order guid, a gateway name and a payment amount held as a double.
 */
package com.ralvonex.net.postinfoentity;

import com.dravoro.network.http.bean.BasePostEntity;

public class PaymentAmountEntity extends BasePostEntity{

    public double payment_amount;
    public String order_guid;
    public String payment_gateway;
}
