/*
 * Response model for a redeem call; the activity treats any successful response as success and
 * reads none of the code, amount or currency fields in Result.
 */
package com.dravoro.account_implementation.account.personal_center.cash_credit.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

/**
 * 用于用户兑换的回图
 */
public class ExchangeCashBean extends BaseResponseBean {
    public Result result;

    public static class Result{
        public String cash_credit_code;
        public String total_money;
        public String money;
        public String currency;

    }

}
