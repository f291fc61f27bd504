/*
 * Models the submit response: result gives the invoice identifiers, status, prices, the payment
 * gateway and an action, whose details hold native SDK parameters and a redirect target. Gson
 * SerializedName binds the keys that cannot be Java field names.
 */
package com.dravoro.cashier.model.bean;

import com.google.gson.annotations.SerializedName;
import com.dravoro.network.http.bean.BaseResponseBean;

public class SubmitResultBean extends BaseResponseBean {

    public static class ResultBean {

        public String invoice_guid;

        public String invoice_status;

        public String invoice_submission_guid;

        public CheckoutResultBean.PriceInfoBean price_info;

        public ActionBean action;

        public String payment_gateway;

    }


    public static class ActionBean {
        public String type;
        public ActionDetailsBean action_details;
    }

    public static class ActionDetailsBean {
        /**
         * "native" is a Java keyword, so the JSON key is bound by name to nativeBean.
         */
        @SerializedName("native")
        public NativeBean nativeBean;
        public RedirectBean redirect;
    }

    /**
     * One flat class gathers parameters for several SDKs. Gson leaves fields missing from the
     * response null, and open_three_ds false.
     */
    public static class NativeBean {
        public String sdk_type;

        public String public_key;
        public String card_token;
        public String noncestr;
        public String account;
        public String serect_key;

        public boolean open_three_ds;
        public String client_token;
        public String client_id;

        public String agreement_token;

        public String prepayid;

        public String appid;
        // "package" is a Java keyword, so the field is mapped by name
        @SerializedName("package")
        public String packageX;
        public String partnerid;
        public String timestamp;
        public String order_str;
        public String sign;
    }

    public static class RedirectBean {
        public String href;
        public String method;

        public DataBean data;
    }

    public static class DataBean {

        public String prepay_id;
        public String code_url;
    }

    public ResultBean result;

}
