/*
 * Holds the payment details posted for execution: a token with new-card data, plus a
 * creditcard_adyen block for whichever Adyen step applies. That block can carry device data for
 * 3DS2 identify, a 3DS2 challenge status, or a 3DS1 md and paResponse.
 */
package com.dravoro.cashier.model.entity;

import java.util.Map;

public class ExecuteEntity {


    public String payment_gateway;
    public String invoice_guid;
    public PaymentDetailsBean payment_details;
    public String invoice_submission_guid;

    public static class PaymentDetailsBean {
        public String token;
        public boolean is_new;
        public String bin;
        public String last4;
        public String kvalue;
        public boolean save_card;
        public String telephone_number;
        /**
         * Left null on a plain execute; each 3DS step fills only the member it needs.
         */
        public CreditcardAdyenBean creditcard_adyen;
    }

    public static class CreditcardAdyenBean {

        public Map<String, String> additional_data;
        public String deviceFingerprint;

        public ThreeDS2RequestDataBean threeDS2RequestData;
        public ThreeDS2ResultBean threeDS2Result;

        public ThreeDSResultBean threeDSResult;

    }

    public static class ThreeDSResultBean {
        public String md;
        public String paResponse;   //输入短信验证码的数据
    }

    public static class ThreeDS2ResultBean {
        public String TransStatus;
    }

    public static class ThreeDS2RequestDataBean {

        public String sdkAppID;
        public String sdkEncData;
        /**
         * Defaults to "app", so a freshly built bean already carries a channel while its other
         * fields are still null.
         */
        public String deviceChannel = "app";
        public String threeDsCompInd;
        public String threeDsRequestorId;
        public String threeDsRequestorName;
        public String threeDsRequestorUrl;
        public String sdkTransId;
        public SdkEphemPubKey sdkEphemPubKey;
        public String sdkReferenceNumber;
        public String sdkMaxTimeout;
        public String notificationUrl;

        public DeviceRenderOptionsBean deviceRenderOptions;

    }

    /**
     * Filled by Gson from the 3DS2 SDK's ephemeral public key JSON; crv, x, y and kty match that
     * JSON's keys.
     */
    public static class SdkEphemPubKey {
        public String crv;
        public String x;
        public String y;
        public String kty;

    }


    public static class DeviceRenderOptionsBean {
        public String sdk_interface;
        public String sdk_ui_type;
    }
}
