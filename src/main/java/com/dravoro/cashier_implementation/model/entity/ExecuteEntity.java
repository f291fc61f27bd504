/*
 * Gson model for the payload sent to the payment execute step. It carries invoice, submission and
 * gateway identifiers at the top level, plus a PaymentDetailsBean with card, verification and
 * tracking fields. Nested beans inside it hold gateway-specific data, such as Razorpay redirect
 * results and Adyen card or Google Pay data with 3DS and 3DS2 details. @SerializedName pins the
 * JSON key wherever it differs from the Java field name. Every type holds only public fields; the
 * only logic runs in ThreeDS2RequestDataBean's field initializers.
 */
package com.dravoro.cashier_implementation.model.entity;

import com.google.gson.annotations.SerializedName;
import com.dravoro.cashier_implementation.CashierChannelFactoryImpl;

import java.util.Map;

public class ExecuteEntity {

    public String invoice_guid;
    public PaymentDetailsBean payment_details;
    public String payment_gateway;
    public String invoice_submission_guid;
    /** 支付成功时客户端提供，用于二次校验（参数名依据支付网关不同有差异） */
    @SerializedName(value = "transaction_no")
    public String transactionNo;
    /** 订单号（此订单号非最终的订单号，是订单号前缀）仅用于外部埋点 */
    @SerializedName(value = "order_no")
    public String orderNo;


    public static class PaymentDetailsBean {

        /**
         * These flags are primitives, so they always have a value and serialize as false when
         * never set, rather than being absent.
         */
        public boolean is_new;
        public boolean save_card;
        public String bin;
        public String last4;
        public String token;
        public String kvalue;
        public String pay_result;
        /** 易联支付 使用 特殊的二次验证码 */
        @SerializedName("twice_verify_token")
        public String twiceVerifyToken;
        @SerializedName("verify_code")
        public String verifyCode;
        /**
         * Free-form key/value extras; a null map is left out of the JSON under Gson's default null
         * handling.
         */
        public Map<String, String> data;
        /** 新收银台专用 */
        public String telephone_number; // 电话号码  creditcard_getway  连连支付参数
        @SerializedName("postal_code")
        public String postalCode;       // 邮政编码
        /** 埋点专用 */
        @SerializedName("ab_remark")
        public String abRemark;  // Execute扩展参数

        /** Razorpay 参数 */
        public RazorpayBean redirect;
        /** 最新收银台需要使用 */
        @SerializedName("creditcard_adyen")
        public CreditcardAdyenBean creditcardAdyen;

        /** 印度gpay */
        @SerializedName("googlepay_adyen")
        public CreditcardAdyenBean googlepayAdyen;
        /** Issuer bank Bin */
        @SerializedName("issuer_bin")
        public String issuerBin;
    }

    /**
     * One type serves both creditcardAdyen and googlepayAdyen, so the same fields carry card data
     * and Google Pay data.
     */
    public static class CreditcardAdyenBean{
        public Map<String, String> additional_data;
        public String deviceFingerprint; // 设备指纹信息
        public ThreeDSResultBean threeDSResult;
        public BrowserInfoBean browserInfo;
        public ThreeDS2ResultBean threeDS2Result;
        public ThreeDS2RequestDataBean threeDS2RequestData;
    }



    public static class ThreeDSResultBean {
        public String md;
        public String paResponse;
    }

    public static class BrowserInfoBean {
        public String acceptHeader;
        public String userAgent;
    }

    public static class ThreeDS2ResultBean { // 三方返回数据
       public String TransStatus;
    }

    public static class ThreeDS2RequestDataBean { // 三方请求数据
        public  String sdkMaxTimeout;
        /**
         * Every new instance starts with deviceChannel set to "app" rather than null.
         */
        public  String deviceChannel = "app";
        public  String messageVersion;
        public  DeviceRenderOptionsBean deviceRenderOptions;
        public  String notificationUrl;
        public  String sdkEncData;
        public  String sdkAppID;
        public  SdkEphemPubKey sdkEphemPubKey;
        public  String threeDsCompInd;
        public  String sdkTransId;
        public  String sdkReferenceNumber;
        public  String threeDsRequestorId;
        public  String threeDsRequestorName;
        public  String threeDsRequestorUrl;
        /**
         * Each instance builds a fresh CashierChannelFactoryImpl during construction to read the
         * 3DS2 SDK version. Creating this bean therefore runs that factory's constructor,
         * including when Gson creates it through the default constructor.
         */
        public  String sdkVersion = new CashierChannelFactoryImpl().get3DS2SdkVersion();
    }

    /**
     * The field names match the JSON Web Key members of an elliptic-curve public key: key type,
     * curve, and the x and y coordinates.
     */
    public static class SdkEphemPubKey {
        public  String kty;
        public  String crv;
        public  String x;
        public  String y;
    }

    public static class DeviceRenderOptionsBean {
        public  String sdk_ui_type;
        public  String sdk_interface;
    }

    public static class RazorpayBean {
        @SerializedName("razorpay_order_id")
        public String razorpayOrderId;
        @SerializedName("payment_id")
        public String paymentId;
        @SerializedName("razorpay_signature")
        public String razorpaySignature;
        @SerializedName("razorpay_payment_id")
        public String razorpayPaymentId;
    }
}
