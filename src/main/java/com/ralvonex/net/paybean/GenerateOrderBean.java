/*
 * A response bean for a generated order. Its result carries totals and discounts as strings,
 * credit and coupon amounts, order identifiers and status, gateway-specific fields, a redirect
 * target and the price breakdown items. PaySettlementInfo's constructor copies a subset of these
 * fields into a settlement object, and RailChinaBookingCartStatusBean embeds the same result type.
 */
package com.ralvonex.net.paybean;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

import java.util.List;

public class GenerateOrderBean extends DravoroBaseBean {

    public mResult result;

    /**
     * Declared static so it can be created without an enclosing bean and reused as a field type by
     * other beans.
     */
    public static class mResult {
        public String currency;
        public String total_pay_price;
        public String total_market_price;
        public int total_credits;
        public int credit_use_amount;
        public String credit_discount;
        public String coupon_discount;
        public String total_discount;
        public String total_credits_cash;
        public String order_guid;
        public String order_refid;
        /**
         * An int, while most amounts in this class are strings.
         */
        public int payment_status;
        public String total_price;
        public String total_saving;
        public String user_pay_currency;
        public String user_pay_total_price;
        public String user_total_pay_price;
        public String adyen_public_key;
        public String payment_gateway;
        public String credit_add_amount;
        public String adyen_pwg_account;
        public int applicable_credits;
        public PopUpRequest pop_up_request;
        // braintree
        public String braintree_card_nonce;
        // paypal
        public String paypal_payurl;
        // grabpay
        public String grabpay_url;
        /**
         * Holds the href and method pair described by RedirectBean.
         */
        public RedirectBean redirect;
		/**
		 * Copied into PaySettlementInfo together with the coupon and wallet fields.
		 */
		public String total_payment_amount;
        public String coupon_used;

        public String coupon_first_discount;
        public String coupon_second_discount;
        public String coupon_first_desc;
        public String coupon_second_desc;

        // cybersource data
        public String cybersource_profile_id;
        public String cybersource_merchant_id;
        public String cybersource_access_key;
        public String order_create_time;
        public String payment_deadline;
        public String payment_guid;

        public String stripe_api_key;
        public int threeds_status;
        public String payment_reference_number;
        // wallet
        public String total_wallet_money;
        /**
         * current_wallet_money and wallet_guid are also copied into PaySettlementInfo.
         */
        public String current_wallet_money;
        public String wallet_guid;

        // 订单金额明细
        public List<PaySettlementInfo.SettltmentSubPriceItem> settlement_sub_price_items;

    }

    /**
     * Only two strings, a target href and the method to use with it.
     */
    public static class RedirectBean {
        public String href;
        public String method;
    }
}
