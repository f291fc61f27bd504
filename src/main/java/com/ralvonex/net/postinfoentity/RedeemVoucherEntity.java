/*
 * Post body listing voucher redemptions, where each entry pairs a voucher number and token with a
 * count and a list of long redeem times.
 */
package com.ralvonex.net.postinfoentity;

import com.dravoro.network.http.bean.BasePostEntity;

import java.util.List;

public class RedeemVoucherEntity extends BasePostEntity{
    public List<VoucheRedeem> voucher_redeems;

    public static class VoucheRedeem {
        public int count;
        public String voucher_number;
        public String voucher_token;
        public List<Long> redeem_time;
    }
}
