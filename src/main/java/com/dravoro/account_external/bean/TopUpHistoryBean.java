/*
 * Top-up history response: result holds a total count and one History entry per top-up order.
 */
package com.dravoro.account_external.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.util.List;

public class TopUpHistoryBean extends BaseResponseBean {


    public Result result;

    public static class Result {

        public int count;


        public List<History> history;
    }

    public static class History {

        public String currency;
        //guid

        public String guid;
        //top_up_status 	int 	充值单状态，-1 为 remove；-99 为 pending；0 为 waiting_process；1 为 success；2 为 fail
        public int top_up_status;

        public String order_no;
        public String iccid;
        public String pay_amount;
        public String top_up_time_utc;// 充值时间


        public String unit_name;


        public int unit_count;

        /**
         * Reuses the package description type from MyYsimHomeBean, so both responses share one
         * shape for package id, name and spec.
         */
        public MyYsimHomeBean.PackageInfo package_info;
    }
}
