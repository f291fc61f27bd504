/*
 * Paged voucher-list response. The paging counts are strings, and the vouchers reuse
 * VoucherInfoBean. The outer class implements Serializable, while its mResult does not.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.ralvonex.bean.VoucherInfoBean;

import java.io.Serializable;
import java.util.List;

/**
 * Desc: Voucher列表
 */
public class VouchersBean extends DravoroBaseBean implements Serializable{

    public mResult result;

    public class mResult{
        public String total_page;
        public String current_page;
        public String all_row;

        public List<VoucherInfoBean> vouchers;//Voucher属于Voucher组
    }

}
