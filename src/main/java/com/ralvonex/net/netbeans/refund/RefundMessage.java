/*
 * Serializable refund breakdown: cash, credit, coupon and wallet amounts held as strings with
 * their currencies, a coupon-refund flag, and an optional list of asset vouchers, each giving pay
 * and preferred amounts with a refund method code.
 */
package com.ralvonex.net.netbeans.refund;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;

public class RefundMessage implements Serializable{


    public String pay_gateway_cash_refund_amount;

    public String refund_coupon_discount;

    public String refund_credit_amount;

    public String user_pay_currency;

    public String coupon_desc;

    public String currency;

    public boolean is_refund_coupon;

    public String prefer_gateway_cash_refund_amount;
    public String refund_credit_discount;
    public String refund_wallet_money_pay_amount;
    public String refund_wallet_money_prefer_amount;
    /**
     * Nullable, so check it before iterating.
     */
    @Nullable
    public List<AssetVoucher> asset_voucher;

    public static class AssetVoucher implements Serializable {
        public String prefer_amount;
        public String pay_amount;
        public int refund_method;
    }


}
