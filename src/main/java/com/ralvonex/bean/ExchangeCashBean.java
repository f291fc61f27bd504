/*
 * Response bean whose Result carries a cash credit code together with money, total_money and
 * currency values, all as strings.
 */
package com.ralvonex.bean;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

public class ExchangeCashBean extends DravoroBaseBean {

    public Result result;

    public static class Result{
        public String total_money;
        public String money;
        public String currency;
        public String cash_credit_code;
    }
}
