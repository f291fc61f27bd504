/*
 * Fills the review list page by page with one ReviewItemModel per ticket. After the first
 * non-empty page that reports more pages, it also adds a single credit-rule row.
 */
package com.ralvonex.adapter.myReview;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyAdapter;
import com.ralvonex.bean.ReviewBaseBean;

import java.util.List;

public class MyReviewListAdapter extends EpoxyAdapter {

    /**
     * Records whether the credit-rule row was already added since the last page-1 load, so later
     * pages don't add it again.
     */
    private boolean addCreditRule;

    public void bindData(List<ReviewBaseBean.TicketReviewListBean> list, Context context, boolean hasNext, RecyclerView.RecycledViewPool recycledViewPool, int page) {
        // Page 1 is a fresh load: it drops all models and clears the flag. Any other page number
        // only appends.
        if (page == 1) {
            removeAllModels();
            addCreditRule = false;
        }
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                addModel(new ReviewItemModel(context, list.get(i), recycledViewPool));
            }
            // An empty or null page adds nothing, not even the rule row.
            if (hasNext && !addCreditRule) {
                addModel(new CreditRuleModel(context));
                addCreditRule = true;
            }
        }
    }

}
