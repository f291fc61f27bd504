/*
 * Payload for editing an existing order's payment fields, keyed by order guid: gateway and
 * sub-option, card id, number and last four digits, wallet, coupon, and credit as an int.
 */
package com.ralvonex.net.postinfoentity;

import com.dravoro.network.http.bean.BasePostEntity;

public class WaitPaymentOrderEditEntity extends BasePostEntity {

    public String order_guid;
    public String credit_card_id;
    public String credit_card_number;
    public int credit;
    public String gateway;
    public String gateway_sub_option;
    public String wallet_guid;
    public String card_number_last4;
    public String coupon_code;
}
