/*
 * A Serializable settlement summary holding totals, coupon and credit results, wallet data, and
 * price breakdowns that are either flat or grouped by name. It can be built from
 * GenerateOrderBean.mResult, which copies every field except the grouped items and the coupon
 * result code and message. Those stay null after that constructor.
 */
package com.ralvonex.net.paybean;

import com.dravoro.base_library.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class PaySettlementInfo implements Serializable {
    public List<SettltmentSubPriceItem> settlement_sub_price_items;
    /**
     * GroupSettltmentSubPriceItem implements Serializable, so a non-null list of groups can be
     * serialized.
     */
    public List<GroupSettltmentSubPriceItem> group_settlement_sub_price_items;

    public String coupon_discount;
    public String coupon_first_discount;
	public String coupon_second_discount;
    public String coupon_first_desc;
    public String coupon_second_desc;
    public String coupon_used;
    public String coupon_result_code;
    public String coupon_result_message;
    public int applicable_credits;
    public int credit_use_amount;
    public String credit_discount;
    public String credit_add_amount;
	public int total_credits;
	
    public String currency;
    public String total_discount;
    public String total_credits_cash;
    public String total_market_price;
    public String total_price;
    public String total_pay_price;
    public String total_saving;
    public String user_pay_currency;
    public String user_pay_total_price;
    public String wallet_guid;
    public String total_wallet_money;
    public String current_wallet_money;
    public String total_payment_amount;
    public PopUpRequest pop_up_request;

    public static class SettltmentSubPriceItem implements Serializable {
        /**
         * An item whose type equals 3 is treated as postage by isPostage.
         */
        public static final int PRICE_TYPE_POST = 3;
        public int type;
        public String typename;
        public String value;
        public String origin_value;
        public String currency;
        public String origin_currency;
        public boolean is_discount;
        public boolean origin_is_discount;
        public String description;

        /**
         * For example, type 3 returns true and any other type returns false.
         */
        public boolean isPostage() {
            return PRICE_TYPE_POST == type;
        }
    }

    public static class GroupSettltmentSubPriceItem implements Serializable {
        public String group_name;
        public List<SettltmentSubPriceItem> group_prices;
    }

    /**
     * Returns wallet_guid only when total_wallet_money converts to a number above 0. For example,
     * 12.5 returns the guid, while 0 returns an empty string.
     */
    public String getUsedWalletGuid() {
        if(StringUtils.convertToDouble(total_wallet_money, 0) > 0) {
            return wallet_guid;
        } else {
            return "";
        }
    }

    /**
     * Declaring the copying constructor removes Java's implicit no-arg one, so this constructor
     * keeps plain creation possible with all fields at their defaults.
     */
    public PaySettlementInfo(){
    }

    /**
     * result must be non-null because its fields are read directly. The sub-price list and
     * pop_up_request are assigned by reference, so they are shared with result.
     */
    public PaySettlementInfo(GenerateOrderBean.mResult result){
        this.applicable_credits = result.applicable_credits;
        this.coupon_discount = result.coupon_discount;
        this.coupon_first_discount = result.coupon_first_discount;
        this.coupon_second_discount = result.coupon_second_discount;
        this.coupon_first_desc = result.coupon_first_desc;
        this.coupon_second_desc = result.coupon_second_desc;
        this.coupon_used = result.coupon_used;
        this.credit_discount = result.credit_discount;
        this.credit_use_amount = result.credit_use_amount;
        this.currency = result.currency;
        this.total_credits = result.total_credits;
        this.total_discount = result.total_discount;
        this.total_credits_cash = result.total_credits_cash;
        this.total_market_price = result.total_market_price;
        this.total_pay_price = result.total_pay_price;
        this.total_price = result.total_price;
        this.total_saving = result.total_saving;
        this.user_pay_currency = result.user_pay_currency;
        this.user_pay_total_price = result.user_pay_total_price;
        this.credit_add_amount = result.credit_add_amount;
        this.settlement_sub_price_items = result.settlement_sub_price_items;
        this.total_wallet_money = result.total_wallet_money;
        this.current_wallet_money = result.current_wallet_money;
        this.wallet_guid = result.wallet_guid;
        this.total_payment_amount = result.total_payment_amount;
        this.pop_up_request = result.pop_up_request;
    }
}
