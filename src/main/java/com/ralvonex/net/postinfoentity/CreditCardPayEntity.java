/*
 * Payload for paying an order by card, with a nonce, a saved card token, card type and last four
 * digits; its save and 3-D Secure flags are strings, not booleans.
 */
package com.ralvonex.net.postinfoentity;

import com.dravoro.network.http.bean.BasePostEntity;

public class CreditCardPayEntity extends BasePostEntity {
    public String order_guid;
    public String credit_card_source;
    public String payment_method_nonce;
    public String device_data;
    public String credit_card_token;
    public String credit_card_type;
    public String credit_last4;
    public String pay_type;
    public String save_credit_card;
    public String support_threeds;
}
