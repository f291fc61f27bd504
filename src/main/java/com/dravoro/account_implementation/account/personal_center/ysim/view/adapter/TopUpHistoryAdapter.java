/*
 * Appends one TopUpHistoryModel per history entry, in list order. bindData never clears existing
 * models, so each further call adds to the list. A null result or a null history list adds
 * nothing.
 */
package com.dravoro.account_implementation.account.personal_center.ysim.view.adapter;

import android.content.Context;

import com.airbnb.epoxy.EpoxyAdapter;
import com.dravoro.account_external.bean.TopUpHistoryBean;
import com.dravoro.account_implementation.account.personal_center.ysim.view.widget.recycler_model.TopUpHistoryModel;

import java.util.List;

public class TopUpHistoryAdapter extends EpoxyAdapter {

    public void bindData(Context context, TopUpHistoryBean topUpHistoryBean) {
        if (topUpHistoryBean.result == null) {
            return;
        }
        List<TopUpHistoryBean.History> historyList = topUpHistoryBean.result.history;
        if (historyList != null) {
            for (int i = 0; i < historyList.size(); i++) {
                addModel(new TopUpHistoryModel(context, historyList.get(i)));
            }
        }
    }
}
