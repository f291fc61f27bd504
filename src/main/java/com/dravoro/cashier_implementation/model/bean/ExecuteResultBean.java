/*
 * Gson-mapped response of the execute call: result carries invoice state, payment-check hints,
 * price info and gateway_extra_info, which holds gateway-specific data.
 */
package com.dravoro.cashier_implementation.model.bean;

import com.google.gson.annotations.SerializedName;
import com.dravoro.network.http.bean.BaseResponseBean;

import java.util.Map;

public class ExecuteResultBean extends BaseResponseBean {
    public ResultBean result;

    public static class ResultBean {

        public String invoice_status;
        public String invoice_guid;
        public boolean check_payment;
        public int check_interval;
        public String invoice_submission_guid;
        /**
         * Reuses CheckoutResultBean's price type, so checkout, execute and submit replies share
         * one price shape.
         */
        public CheckoutResultBean.PriceInfoBean price_info;
        public String status;
        public GatewayExtraInfoBean gateway_extra_info;


    }


    public static class GatewayExtraInfoBean {

        public CreditcardBraintreeBean creditcard_braintree;
        /**
         * Gson fills this single field from whichever listed key is present, so several gateways
         * share CreditcardGatewayBean.
         */
        @SerializedName(value = "creditcard_adyen", alternate = {"creditcard_checkout", "creditcard_midtrans", "googlepay_adyen", "googlepay_checkout"})
        public CreditcardGatewayBean creditcardData;
        /**
         * creditcard_stripe has its own field of the same type.
         */
        public CreditcardGatewayBean creditcard_stripe;

        public String type;


    }

    public static class CreditcardBraintreeBean {

        public String client_token;
        public String nonce;
    }

    public static class CreditcardGatewayBean {

        public String result_code;
        public String psp_reference;
        @SerializedName("refusal_reason")
        public String refusalReason;
        public String mweb_url;
        @SerializedName("redirect")
        public RedirectBean redirect;
        public String telephone_number;
        public String md;
        public String pa_request;
        public String public_key;
        /**
         * Extra gateway data kept as string pairs.
         */
        public Map<String, String> additional_data;

    }

    /**
     * This class is separate from SubmitResultBean.RedirectBean, despite the shared name.
     */
    public static class RedirectBean {

        public String url;
        public String status;

    }
}
