/*
 * Response shared by the order query and the voucher lock, redeem and unlock calls; result holds
 * only invoice status and guid.
 */
package com.dravoro.cashier_implementation.model.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

public class QueryResultBean extends BaseResponseBean {
    public ResultBean result;

    public static class ResultBean {

        public String invoice_status;
        public String invoice_guid;

    }
}
