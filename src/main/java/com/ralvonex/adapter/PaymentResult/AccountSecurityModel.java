/*
 * Epoxy list item for the payment result page that shows the account-security layout and runs a
 * caller-supplied click handler when tapped.
 */
package com.ralvonex.adapter.PaymentResult;

import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class AccountSecurityModel extends EpoxyModelWithHolder<AccountSecurityModel.ViewHolder> {

    public View.OnClickListener clickListener;

    public AccountSecurityModel(View.OnClickListener clickListener) {
        super();
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_pay_result_account_security;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes two grid columns whatever the total span count, so in a two-column grid it fills a
        // whole row.
        return 2;
    }

    public class ViewHolder extends EpoxyHolder {

        @Override
        public void bindView(View itemView) {
            // The listener goes on the whole item view at each bind, so the full row is the tap
            // target.
            itemView.setOnClickListener(clickListener);
        }
    }
}
