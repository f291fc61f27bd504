/*
 * Builds an ExpandView in code rather than inflating a layout, and fills it with a single
 * CashWalletBean.Question each time it binds.
 */
package com.dravoro.account_implementation.account.personal_center.cash_credit.view.widget.epoxy_model;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyModelWithView;
import com.dravoro.account_implementation.account.personal_center.cash_credit.bean.CashWalletBean;
import com.dravoro.account_implementation.account.personal_center.cash_credit.view.widget.ExpandView;

public class ExpandableModel extends EpoxyModelWithView<ExpandView> {

    private Context mContext;

    private CashWalletBean.Question mQuestion;

    /**
     * The context is kept for buildView, and the question is kept so that every bind shows the
     * same entry.
     */
    public ExpandableModel(Context context, CashWalletBean.Question question) {
        this.mContext = context;
        this.mQuestion = question;
    }

    @Override
    public void bind(ExpandView view) {
        super.bind(view);
        // Passes the stored question to the view together with a click listener that receives the
        // open state.
        view.setData(mQuestion, new ExpandView.ClickListener() {
            @Override
            public void onClick(boolean isOpen) {

            }
        });
    }

    @Override
    public ExpandView buildView(@NonNull ViewGroup viewGroup) {
        // Creates a new view from the stored context, not from the viewGroup's context, each time
        // one is needed.
        return new ExpandView(mContext);
    }
}
