/*
 * Turns a top-up history response into one TopUpHistoryModel per history entry, in list order.
 */
package com.ralvonex.adapter.topUpHistory;

import android.content.Context;

import com.airbnb.epoxy.EpoxyAdapter;
import com.ralvonex.bean.TopUpHistoryBean;

import java.util.List;

public class TopUpHistoryAdapter extends EpoxyAdapter {

    public void bindData( Context context, TopUpHistoryBean data) {
        // Without a result or a history list, no models are added; models from earlier calls stay,
        // because addModel only appends.
        if (data.result == null || data.result.history == null) {

            return;
        }

        List<TopUpHistoryBean.History> histories = data.result.history;

        for (int index = 0; index < histories.size(); index++) {

            addModel(new TopUpHistoryModel(context, histories.get(index)));
        }
    }
}
