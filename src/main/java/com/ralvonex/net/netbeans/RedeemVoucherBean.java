/*
 * Response bean whose result lists vouchers, each with its number, its token and two counts: times
 * redeemed and redemptions still available.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.baselibrary.net.netbeans.DravoroBaseBean;

import java.util.List;

public class RedeemVoucherBean extends DravoroBaseBean{



    public List<mResult> result;

    public static class mResult{
        public int redeem_count;
        public String voucher_number;
        public String voucher_token;
        public int available_redeem_count;
    }

}
