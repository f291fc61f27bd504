/*
 * Gson-mapped response of the submit call. result carries invoice and transaction identifiers,
 * price info and an action, whose details hold a redirect description, a native block of
 * payment-SDK parameters and a host list. Fields with @SerializedName map a snake_case or reserved
 * JSON key onto a different Java name, and the other fields match their JSON keys directly.
 */
package com.dravoro.cashier_implementation.model.bean;

import com.google.gson.annotations.SerializedName;
import com.dravoro.network.http.bean.BaseResponseBean;

import java.util.List;
import java.util.Map;

public class SubmitResultBean extends BaseResponseBean {
    public ResultBean result;

    public static class ResultBean {

        public ActionBean action;
        @SerializedName("payment_transaction_id")
        public String paymentTransactionId;
        public String invoice_status;
        public String invoice_guid;
        public String invoice_submission_guid;
        public String payment_gateway;
        /**
         * Same price type as the checkout and execute replies.
         */
        public CheckoutResultBean.PriceInfoBean price_info;
        @SerializedName("transaction_no")
        public String transactionNo;

    }

    public static class ActionBean {

        public String type;
        public ActionDetailsBean action_details;

    }

    public static class ActionDetailsBean {

        public RedirectBean redirect;
        @SerializedName("media_capture_host_white_list")
        public List<String> mediaCaptureHostWhiteList;

        /**
         * native is a Java keyword, so the JSON key is mapped to nativeBean.
         */
        @SerializedName("native")
        public NativeBean nativeBean;
    }

    /**
     * Separate from ExecuteResultBean.RedirectBean; this one adds content type, method, data and
     * browser and deeplink fields.
     */
    public static class RedirectBean {

        @SerializedName("content_type")
        public String contentType;
        public String href;
        public String method;
        /**
         * Typed as Object, so Gson builds maps, lists, strings, booleans or Double numbers from
         * whatever JSON arrives.
         */
        public Object data;
        @SerializedName("is_browser")
        public boolean isBrowser;
        @SerializedName("app_identifier")
        public String appIdentifier;
        @SerializedName("deeplink_uninstalled_tips")
        public String deeplinkUninstalledTips;
        /**
         * When the key is absent the value stays false, from both the initializer and the
         * primitive default.
         */
        @SerializedName("stay_current_page")
        public boolean stayCurrentPage = false;
    }

    public static class NativeBean {
        public String card_token;

        @SerializedName("action_type")
        public String actionType;

        @SerializedName("order_id")
        public String orderId;
        @SerializedName("notes")
        public NotesBean notes;
        @SerializedName("pub_key")
        public String pubKey;
        @SerializedName("auth_type")
        public String authType;
        @SerializedName("card_original_token")
        public String cardOriginalToken;
        @SerializedName("theme_color")
        public String themeColor;
        @SerializedName("telephone_number")
        public String telephoneNumber;


        public String amount;
        public String sdk_type;
        public String public_key;
        public String client_token;
        public String contact;

        public String currency;
        public String sign;
        public String agreement_token;
        public String name;
        public String email;
        public String href;
        public String method;
        @SerializedName("logo_image")
        public String logoImage;

        /**
         * An arbitrary JSON object, kept as a String-to-Object map.
         */
        public Map<String, Object> data;
        public String parameters;
        public String server_mode;
        public String se_type;

        public String client_id;
        public String channel_type;

        public boolean open_three_ds;

        /**微信参数*/
        public String appid;//应用ID
        public String partnerid;//商户号
        public String prepayid;//预支付交易会话ID
        /**
         * package is a Java keyword, hence the packageX name.
         */
        @SerializedName("package")
        public String packageX;//扩展字段
        public String noncestr;//随机字符串
        public String timestamp;//时间戳

        public String order_str;

        public String aes_key;
        public String serect_key;

        /**
         * Same JSON key as RedirectBean.deeplinkUninstalledTips, read separately inside the native
         * block.
         */
        @SerializedName("deeplink_uninstalled_tips")
        public String uninstalledTips;


    }


    public static class NotesBean {

        /**
         * Maps invoice_number from the notes object.
         */
        @SerializedName("invoice_number")
        public String invoiceNumber;

    }
}
