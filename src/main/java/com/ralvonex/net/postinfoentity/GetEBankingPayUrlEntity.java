/*
 * Payload pairing an order guid with a nested payment method given as a type string and an issuer
 * string.
 */
package com.ralvonex.net.postinfoentity;

import com.dravoro.network.http.bean.BasePostEntity;

public class GetEBankingPayUrlEntity extends BasePostEntity {
    public PaymentMethod payment_method;
    public String order_guid;

    public static class PaymentMethod {
        public String type;
        public String issuer;
    }
}
