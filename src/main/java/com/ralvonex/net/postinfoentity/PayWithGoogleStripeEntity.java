/*
 * Payload pairing an order guid with a payment token string.
 */
package com.ralvonex.net.postinfoentity;

import com.dravoro.network.http.bean.BasePostEntity;

public class PayWithGoogleStripeEntity extends BasePostEntity {
    public String order_guid;
    public String payment_token;

}
