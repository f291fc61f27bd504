/*
 * Models a query response whose result carries an invoice guid and its status string.
 */
package com.dravoro.cashier.model.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

public class QueryResultBean extends BaseResponseBean {

    public static class ResultBean {

        public String invoice_guid;
        public String invoice_status;
    }

    public ResultBean result;

}
