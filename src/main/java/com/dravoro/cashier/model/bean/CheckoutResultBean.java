/*
 * Models the checkout response: result carries a config version, the order deadline and payment
 * details, and each nested class mirrors one JSON object, with field names matching its keys.
 * Payment details combine prices, supported card types and number prefixes, terms, a default
 * method key and a list of methods.
 */
package com.dravoro.cashier.model.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.util.List;

public class CheckoutResultBean extends BaseResponseBean {

    public ResultBean result;

    public static class ResultBean {

        public int config_version_code;

        public OrderInfoBean order_info;

        public PaymentInfoBean payment_info;
    }

    public static class OrderInfoBean {

        public String deadline;
    }

    public static class PaymentInfoBean {

        public PriceInfoBean price_info;

        public String default_method_key;

        public SupportedCardsBean supported_cards;

        public TermsBean terms;

        public List<MethodsBean> methods;
    }

    public static class PriceInfoBean {
        /**
         * price : {"amount":"80","value":"40","currency":"USD"}
         * pay_price : {"amount":"80","value":"40","currency":"USD"}
         * tips : {"content":"2222"}
         */

        public PriceBean price;

        public PriceBean pay_price;

        public TipsBean tips;
    }

    public static class PriceBean {
        /**
         * amount : 80
         * value : 40
         * currency : USD
         */

        public String amount;

        public String value;

        public String currency;
    }

    public static class TipsBean {

        public String content;
        public String type;

        /**
         * TipsBean is shared by the price tips, a method's right and bottom tips and its
         * delete-token button, and each can carry its own dialog texts.
         */
        public DialogBean dialog;
    }


    public static class DialogBean {

        public String title;
        public String message;
        public String positive;
        public String negative;
    }

    public static class SupportedCardsBean {

        public List<TypesBean> types;

        public String[] prefix;
    }

    public static class TypesBean {

        public String icon;

        public String type;
    }

    public static class TermsBean {
        public String link;
        public String type;
    }

    public static class MethodsBean {

        public String name;

        public String method_key;

        public String token;

        public String action;

        public List<String> icons;

        public TipsBean right_tips;

        public TipsBean bottom_tips;

        public TipsBean delete_token_btn;

        /**
         * Each method can hold a list of the same type, so methods nest as deep as the response
         * goes.
         */
        public List<MethodsBean> sub_options;
    }


}
