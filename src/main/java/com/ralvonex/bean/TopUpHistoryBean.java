/*
 * Holds a top-up history response: result pairs a count with a list of History entries. Each entry
 * describes one top-up by card, units, amount, currency, status and time, plus its package info.
 */
package com.ralvonex.bean;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

import java.util.List;

public class TopUpHistoryBean extends DravoroBaseBean{

    public Result result;

    public static class Result {
        public int           count;
        public List<History> history;
    }

    public static class History {

        public String guid;
        public String iccid;
        public int unit_count;
        public String unit_name;
        public String pay_amount;
        public String currency;
        public int top_up_status;
        public String top_up_time_utc;
        public String order_no;
        public MyYsimHomeBean.PackageInfo package_info;
    }
}
