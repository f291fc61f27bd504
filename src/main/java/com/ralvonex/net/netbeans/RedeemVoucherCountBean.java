/*
 * Response listing, for each voucher number and token, a redeem count and an available redeem
 * count.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

import java.util.List;

public class RedeemVoucherCountBean extends DravoroBaseBean {

    public List<mResult> result;

    public static class mResult{
        public String voucher_number;
        public String voucher_token;
        public int redeem_count;
        public int available_redeem_count;
    }

}
