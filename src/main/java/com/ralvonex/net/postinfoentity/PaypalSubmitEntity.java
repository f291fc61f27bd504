/*
 * Payment submission data: gateway name, payment id, plus a nested token and payer id.
 */
package com.ralvonex.net.postinfoentity;

public class PaypalSubmitEntity extends BasePostEntity {
    public String payment_gateway;
    public String payment_guid;
    public PaypalBean paypal;

    public static class PaypalBean{
        public String token;
        public String payer_id;

    }
}
