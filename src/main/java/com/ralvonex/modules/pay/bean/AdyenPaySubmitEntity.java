/*
 * Initial card-payment request: a fixed "adyenclassic_auth" gateway plus encrypted card JSON and
 * phone number under adyen_normal. The 3DS2 request data is created eagerly with deviceChannel
 * preset to "app".
 */
package com.ralvonex.modules.pay.bean;

import com.dravoro.network.http.bean.BasePostEntity;

public class AdyenPaySubmitEntity extends BasePostEntity {
    public String payment_guid;
    public String card_type;
    public String save_credit_card;
    public String credit_card_token;
    private String payment_gateway = "adyenclassic_auth";

    public AdyenNormal adyen_normal;

    public static class AdyenNormal {
        public String card_encrypted_json;
        public String telephone_number;
        /**
         * Initialised at construction, so the nested object is present unless a caller replaces
         * it.
         */
        public ThreeDS2RequestData threeDS2RequestData = new ThreeDS2RequestData();
    }

    public static class ThreeDS2RequestData {
        private String deviceChannel = "app";
    }
}
