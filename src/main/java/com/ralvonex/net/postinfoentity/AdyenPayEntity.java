/*
 * Post body for paying one order, either by a card token or by encrypted card JSON, with default
 * and save-card flags.
 */
package com.ralvonex.net.postinfoentity;

public class AdyenPayEntity extends BasePostEntity {

    public String order_guid;
    public String pay_type;
    public boolean is_default;
    public String card_token;
    public boolean save_credit_card;
    public String card_encrypted_json;
}
