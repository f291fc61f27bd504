/*
 * Holds offline vouchers in a list that starts empty, each carrying an id and two counts.
 */
package com.ralvonex.bean;

import java.util.ArrayList;
import java.util.List;

public class OffLineVoucher {

    public List<Voucher> voucherList = new ArrayList<>();

    public static class Voucher {

        public String id;
        public int available_redeem_count;
        public int clickable_size;
    }
}
