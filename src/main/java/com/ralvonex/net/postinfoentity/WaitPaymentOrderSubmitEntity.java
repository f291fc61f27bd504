/*
 * Payload submitting an order by guid through a gateway and sub-option, reusing three nested types
 * of GenerateOrderEntity for other fields, the pop-up selection and the agreement method. The pay
 * currency and total price travel as strings, next to the card id, number and last four digits.
 */
package com.ralvonex.net.postinfoentity;

import com.dravoro.network.http.bean.BasePostEntity;

public class WaitPaymentOrderSubmitEntity extends BasePostEntity {

    public String order_guid;
    public String gateway;

    public GenerateOrderEntity.OtherFields other_fields;

    public GenerateOrderEntity.PopUpSelection pop_up_selection;

    public GenerateOrderEntity.AgreementMethodBean agreement_method;

    public String user_pay_currency;
    public String user_total_pay_price;

    public String gateway_sub_option;

    public String kvalue;

    public String credit_card_id;
    public String credit_card_number;
    public String card_number_last4;
}
