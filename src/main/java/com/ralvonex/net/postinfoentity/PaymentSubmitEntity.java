/*
 * Payload submitting a payment by guid through a named gateway, with nested gateway data: an
 * agreement-method bean reused from GenerateOrderEntity, or a token and payer id pair.
 */
package com.ralvonex.net.postinfoentity;

import com.dravoro.network.http.bean.BasePostEntity;

public class PaymentSubmitEntity extends BasePostEntity {

    public String payment_gateway;
    public String payment_guid;
    public GenerateOrderEntity.AgreementMethodBean wallet_antfin;
    public PaypalBean paypal;

    public static class PaypalBean {
        public String token;
        public String payer_id;
    }
}
