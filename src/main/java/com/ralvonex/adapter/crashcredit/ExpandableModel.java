/*
 * Epoxy model that builds an ExpandView in code instead of inflating a layout, and gives it one
 * FAQ question on each bind, together with a click listener that does nothing.
 */
package com.ralvonex.adapter.crashcredit;

import android.content.Context;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModelWithView;
import com.ralvonex.bean.CashWalletBean;

public class ExpandableModel extends EpoxyModelWithView<ExpandView> {

    private Context mContext;
    private CashWalletBean.Question mQuestion;

    public ExpandableModel(Context context, CashWalletBean.Question question) {
        this.mContext = context;
        mQuestion = question;
    }

    @Override
    public ExpandView buildView(ViewGroup parent) {
        // The view is created with the context stored in the model, not the parent's context.
        return new ExpandView(mContext);
    }

    @Override
    public void bind(ExpandView view) {
        super.bind(view);
        // The expand state is reported through the callback, but the adapter keeps no state for
        // it, so a rebind gets the same listener with an empty body.
        view.setData(mQuestion, new ExpandView.ClickListener() {
            @Override
            public void onClick(boolean isExpand) {
            }
        });
    }
}
