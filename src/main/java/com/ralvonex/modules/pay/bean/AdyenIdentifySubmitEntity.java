/*
 * Request body sent for the 3DS2 identify step. Besides the payment guid and optional card fields,
 * it nests the device SDK data under adyen_normal.threeDS2RequestData, in the shape shown in the
 * sample JSON. That data includes an ephemeral public key. The gateway and device channel are
 * fixed by private initialised fields that no code here changes.
 */
package com.ralvonex.modules.pay.bean;

import com.dravoro.network.http.bean.BasePostEntity;

/**
 * {
 *   "payment_guid": "SOME_PAYMENT_GUID",
 *   "payment_gateway": "adyenclassic_auth3ds2",
 *   "adyen_normal": {
 *     "threeDS2RequestData": {
 *       "sdkAppID" : "SOME_SDK_APP_ID",
 *       "sdkTransID" : "SOME_SDK_TRANS_ID",
 *       "sdkReferenceNumber" : "SOME_SDK_REF_NUMBER",
 *       "sdkEncData" : "SOME_SDK_ENC_DATA",
 *       "deviceChannel" : "app",
 *       "sdkEphemPubKey" : {
 *         "y" : "DaSomething",
 *         "x" : "CDSomething",
 *         "crv" : "P-256",
 *         "kty" : "EC"
 *       }
 *     }
 *   }
 * }
 */
public class AdyenIdentifySubmitEntity extends BasePostEntity {
    public String payment_guid;
    public String card_type;
    public String save_credit_card;
    public String credit_card_token;
    /**
     * Same fixed gateway value as the challenge submission, so both 3DS2 steps name the same
     * gateway.
     */
    private String payment_gateway = "adyenclassic_auth3ds2";

    public AdyenNormal adyen_normal;

    public static class AdyenNormal {
        public ThreeDS2RequestData threeDS2RequestData;
    }

    public static class ThreeDS2RequestData {
        /**
         * Private and preset, so every request built from this class reports the app channel.
         */
        private String deviceChannel = "app";
        public String sdkAppID;
        public String sdkTransID;
        public String sdkReferenceNumber;
        public String sdkEncData;
        public SdkEphemPubKey sdkEphemPubKey;
    }

    /**
     * Field names follow the JSON Web Key members, for example crv "P-256" and kty "EC" in the
     * sample above.
     */
    public static class SdkEphemPubKey {
        public String y;
        public String x;
        public String crv;
        public String kty;
    }
}
