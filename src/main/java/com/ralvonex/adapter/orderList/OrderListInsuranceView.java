/*
 * Insurance block for order-list rows that reuses InsuranceView unchanged, except that the policy
 * name view is hidden once the parent's findView has run.
 */
package com.ralvonex.adapter.orderList;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ralvonex.modules.order_detail.view.InsuranceView;

public class OrderListInsuranceView extends InsuranceView {
    public OrderListInsuranceView(Context context) {
        super(context);
    }

    public OrderListInsuranceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderListInsuranceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void findView() {
        super.findView();
        policyNameView.setVisibility(View.GONE);
    }
}
