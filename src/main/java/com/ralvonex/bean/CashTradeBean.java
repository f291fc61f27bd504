/*
 * Models a page of wallet transactions. Result holds the total count, the list of trades, a
 * currency and wallet totals, and each TradeBean describes one trade. The integer constants name
 * three trade type codes (1 to 3) and two status codes, 0 for income and 1 for expense.
 */
package com.ralvonex.bean;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

import java.util.List;

public class CashTradeBean extends DravoroBaseBean {

    public static final int TRADE_TYPE_CASH = 1;
    public static final int TRADE_TYPE_ORDER_EXPEND = 2;
    public static final int TRADE_TYPE_ORDER_REFUND = 3;

    public static final int TRADE_TYPE_STATUS_INCOME = 0;
    public static final int TRADE_TYPE_STATUS_EXPEND = 1;

    public Result result;

    public static class TradeBean {
        public String trade_no;
        public String tradeable_name;
        public int tradeable_type;
        public String tradeable_desc;
        public double total_money;
        public String currency;
        public int tradeable_type_status;
        public String created_at;

        /**
         * Both setters return this, so calls can be chained, e.g. new
         * TradeBean().setType(TRADE_TYPE_CASH).setDesc(text).
         */
        public TradeBean setType(int type) {
            tradeable_type = type;
            return this;
        }

        public TradeBean setDesc(String tradeableDesc) {
            tradeable_desc = tradeableDesc;
            return this;
        }
    }

    public static class Result {
        public int total_count;
        public List<TradeBean> trades;
        public String currency;
        /**
         * Wallet totals arrive as strings, unlike TradeBean.total_money, which is a double;
         * arithmetic on them needs parsing first.
         */
        public String pending_total_money;
        public String total_wallet_money;
    }
}
