/*
 * Appends one page of wallet transactions: a header with the balance for page 1 only, then one
 * detail row per trade in list order.
 */
package com.ralvonex.adapter.cashTransaction;

import android.content.Context;

import com.airbnb.epoxy.EpoxyAdapter;
import com.ralvonex.bean.CashTradeBean;

import java.util.List;

public class CashTransactionAdapter extends EpoxyAdapter {

    public void bindData(Context context,CashTradeBean data,String walletColor,int pageNo) {

        // A null result adds nothing, but data itself must be non-null.
        if (data.result != null) {

            //如果是第一页需要添加header
            if (pageNo == 1) {
                addModel(new CashTransactionHeaderModel(context, data.result,walletColor));
            }

            List<CashTradeBean.TradeBean> trades = data.result.trades;

            // A null trade list still leaves the page-1 header in place.
            if (trades != null) {
                for (int i = 0; i < trades.size(); i++) {
                    addModel(new TransactionDetailModel(context,trades.get(i)));
                }
            }

        }
    }
}
