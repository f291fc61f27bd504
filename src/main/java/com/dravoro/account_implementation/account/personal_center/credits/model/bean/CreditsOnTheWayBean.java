/*
 * Gson-mapped response for the pending-credits list: one page of credit records plus the page
 * size, page number and total that the server reports.
 */
package com.dravoro.account_implementation.account.personal_center.credits.model.bean;

import com.google.gson.annotations.SerializedName;
import com.dravoro.network.http.bean.BaseResponseBean;

import java.util.List;

public class CreditsOnTheWayBean extends BaseResponseBean {
    public ResultBean result;

    public static class ResultBean {
        @SerializedName("credits")
        public List<CreditBean> credits;
        @SerializedName("current_limit")
        public int currentLimit;
        /**
         * currentPage and total are not read by the presenter, which detects the last page by
         * comparing the number of credits against its PAGE_SIZE.
         */
        @SerializedName("current_page")
        public int currentPage;
        @SerializedName("total")
        public int total;

        public static class CreditBean {
            @SerializedName("create_time")
            public String createTime;
            /**
             * credit_count arrives as a string and is not parsed here.
             */
            @SerializedName("credit_count")
            public String creditCount;
            @SerializedName("supplier_order_id")
            public String supplierOrderId;
            @SerializedName("transaction")
            public String transaction;
        }
    }
}
