/*
 * Epoxy model that shows a single string in the content text view of model_cash_credit_tc.
 */
package com.ralvonex.adapter.crashcredit;

import android.view.ViewParent;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class CashTCModel extends EpoxyModelWithHolder<CashTCModel.ViewHolder> {

    private String text;

    public CashTCModel(String text) {
        this.text = text;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    class ViewHolder extends EpoxyHolder {

        TextView mContentTv;
        @Override
        protected void bindView(View itemView) {

            // Looked up once per holder. bind sets the text on every binding, so recycled rows
            // show this model's string.
            mContentTv = itemView.findViewById(R.id.content_text_tv);
        }
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        holder.mContentTv.setText(text);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_cash_credit_tc;
    }
}
