/*
 * Response model for the trade history list: Result holds the currency, totals as strings, a total
 * count and the list of TradeBean entries, each with a trade number, two integer type levels,
 * name, description, amount, date and currency. The int constants supply values for those type
 * levels, and both setters return the same instance so calls can be chained, as in new
 * TradeBean().setDesc(d).setType(t).
 */
package com.dravoro.account_implementation.account.personal_center.cash_credit.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.util.List;

/**
 * 用于Cash Credit页面加载所有的交易记录。
 */
public class CashTradeBean extends BaseResponseBean {
    public Result result;

    // 交易类型为加钱
    public static final int TRADE_TYPE_STATUS_INCOME = 0;
    // 交易类型为扣钱
    public static final int TRADE_TYPE_STATUS_EXPEND = 1;

    // 交易是以cash的形式进行的
    public static final int TRADE_TYPE_CASH = 1;
    // 交易是通过订单扣除钱
    public static final int TRADE_TYPE_ORDER_EXPEND = 2;
    // 交易是通过订单退款的形式加钱
    public static final int TRADE_TYPE_ORDER_REFUND = 3;

    public static class Result {
        public String currency;

        public String total_wallet_money;

        public String pending_total_money;

        public int total_count;

        public List<TradeBean> trades;
    }

    public static class TradeBean {

        /**
         * 交易号
         */
        public String trade_no;

        /**
         * 一级类型
         */
        public int tradeable_type;

        /**
         * 二级类型
         */
        public int tradeable_type_status;

        /**
         * 交易的详细描述
         */
        public String tradeable_desc;

        /**
         * Amount kept as a double, unlike the string totals in Result.
         */
        public double total_money;

        /**
         * 交易的一个名称
         */
        public String tradeable_name;

        /**
         * 交易生成日期
         */
        public String created_at;

        public String currency;

        public TradeBean setDesc(String desc) {
            this.tradeable_desc = desc;
            return this;
        }

        public TradeBean setType(int type) {
            this.tradeable_type = type;
            return this;
        }


    }
}
