/*
 * Fills a transaction list with Epoxy models from a CashTradeBean: an optional header, then one
 * detail model per trade, in list order.
 */
package com.dravoro.account_implementation.account.personal_center.cash_credit.view.adapter;

import android.content.Context;

import com.airbnb.epoxy.EpoxyAdapter;
import com.dravoro.account_implementation.account.personal_center.cash_credit.bean.CashTradeBean;
import com.dravoro.account_implementation.account.personal_center.cash_credit.view.widget.epoxy_model.CashTransactionHeaderModel;
import com.dravoro.account_implementation.account.personal_center.cash_credit.view.widget.epoxy_model.TransactionDetailModel;

import java.util.List;

public class CashTransactionAdapter extends EpoxyAdapter {
    /**
     * Models are appended without clearing, so repeated calls add after earlier ones. Only type 1
     * adds the header, which carries the result and cashCreditValue. A null result or a null
     * trades list adds nothing for that part.
     */
    public void bindData(Context context, CashTradeBean tradeData, String cashCreditValue, int type) {
        if (tradeData.result != null) {
            if (type == 1) {
                addModel(new CashTransactionHeaderModel(context, tradeData.result, cashCreditValue));
            }
            List<CashTradeBean.TradeBean> trades = tradeData.result.trades;
            if (trades != null) {
                for (int i = 0; i < trades.size(); i++) {
                    addModel(new TransactionDetailModel(context, trades.get(i)));
                }
            }
        }
    }
}
