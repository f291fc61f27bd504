/*
 * Request body sent after a 3DS2 challenge step. It carries the payment guid, optional card
 * fields, a fixed gateway value, and the 3DS2 token and transaction status nested under
 * adyen_normal, matching the JSON shape shown above.
 */
package com.ralvonex.modules.pay.bean;

import com.dravoro.network.http.bean.BasePostEntity;

/**
 * {
 *   "payment_guid": "SOME_PAYMENT_GUID",
 *   "payment_gateway": "adyenclassic_auth3ds2",
 *   "adyen_normal": {
 *     "threeDS2Token": "SOME_THREE_DS2_TOKEN",
 *     "threeDS2Result": {
 *       "transStatus": "SOME_TRANS_STATUS"
 *     }
 *   }
 * }
 */
public class AdyenChallengeSubmitEntity extends BasePostEntity {
    public String payment_guid;
    public String card_type;
    public String save_credit_card;
    public String credit_card_token;
    /**
     * Private with an initializer and no setter here, so each instance carries this gateway value.
     */
    private String payment_gateway = "adyenclassic_auth3ds2";

    public AdyenNormal adyen_normal;

    public static class AdyenNormal {
        public ThreeDS2Result threeDS2Result;
        public String threeDS2Token;
    }
    public static class ThreeDS2Result {
        public String transStatus;
    }
}
