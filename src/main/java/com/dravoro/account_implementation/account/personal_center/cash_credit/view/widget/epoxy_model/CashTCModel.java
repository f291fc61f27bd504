/*
 * Shows one block of terms text in a single TextView. The text is kept from construction and
 * applied on each bind.
 */
package com.dravoro.account_implementation.account.personal_center.cash_credit.view.widget.epoxy_model;

import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.account_implementation.R;

public class CashTCModel extends EpoxyModelWithHolder<CashTCModel.ViewHolder> {

    private String text;

    public CashTCModel(String text) {
        this.text = text;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_cash_credit_tc;
    }

    @NonNull
    @Override
    public ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // The same stored string is applied on every bind, so the row text cannot change without a
        // new model.
        holder.mContentTv.setText(text);
    }

    public class ViewHolder extends EpoxyHolder {

        TextView mContentTv;

        @Override
        public void bindView(View itemView) {
            // The view must have the id content_text_tv in model_cash_credit_tc, or bind fails on
            // the null field.
            mContentTv = itemView.findViewById(R.id.content_text_tv);
        }
    }
}
