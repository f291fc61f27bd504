/*
 * Payload pairing an order guid with a card token for payment.
 */
package com.ralvonex.net.postinfoentity;

import com.dravoro.network.http.bean.BasePostEntity;

public class PayWithGoogleAdyenEntity extends BasePostEntity {
    public String order_guid;
    public String card_token;
}
