/*
 * Shows a fixed credit-rule row in the review list. Tapping anywhere on the row opens the rule
 * dialog through MyReviewPresenter, using the context given to the constructor.
 */
package com.ralvonex.adapter.myReview;

import android.content.Context;
import android.view.View;

import com.airbnb.epoxy.SimpleEpoxyModel;
import com.ralvonex.R;
import com.ralvonex.fragment.myReviewList.MyReviewPresenter;

public class CreditRuleModel extends SimpleEpoxyModel {
    private final Context mContext;

    public CreditRuleModel(Context context) {
        super(R.layout.model_credit_rule);
        mContext = context;
    }

    @Override
    public void bind(View view) {
        super.bind(view);
        // The listener is set on each bind because Epoxy may hand this model a reused view.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyReviewPresenter.showRuleDialog(mContext);
            }
        });
    }
}
