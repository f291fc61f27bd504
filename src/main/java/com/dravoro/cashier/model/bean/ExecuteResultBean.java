/*
 * Models the execute response: result gives the invoice identifiers and status, a check flag and
 * interval, prices, and gateway extra info. The extra info pairs a type string with one field for
 * each card gateway.
 */
package com.dravoro.cashier.model.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.util.Map;

public class ExecuteResultBean extends BaseResponseBean {

    public static class ResultBean {
        public String invoice_guid;
        public String invoice_status;
        public String invoice_submission_guid;
        public boolean check_payment;
        public int check_interval;

        public CheckoutResultBean.PriceInfoBean price_info;

        public GatewayExtraInfoBean gateway_extra_info;
    }

    public static class GatewayExtraInfoBean {
        public String type;
        public CreditcardAdyenBean creditcard_adyen;
        public CreditcardStripeBean creditcard_stripe;
        public CreditcardBraintreeBean creditcard_braintree;
    }

    public static class CreditcardBraintreeBean {
        public String client_token;
        public String nonce;
    }

    /**
     * Adds no fields, so a Stripe entry parses into exactly the Adyen field set.
     */
    public static class CreditcardStripeBean extends CreditcardAdyenBean {

    }

    public static class CreditcardAdyenBean {
        public String pa_request;
        public String md;
        public String public_key;
        public String psp_reference;
        public String mweb_url;
        public String result_code;
        public String telephone_number;//手机号
        public Map<String, String> additional_data;
    }

    public ResultBean result;

}
