/*
 * Payload naming an order plus a payment method nonce and device data.
 */
package com.ralvonex.net.postinfoentity;

import com.dravoro.network.http.bean.BasePostEntity;

public class AndroidPayEntity extends BasePostEntity {
    public String order_guid;
    public String payment_method_nonce;
    public String device_data;
}
