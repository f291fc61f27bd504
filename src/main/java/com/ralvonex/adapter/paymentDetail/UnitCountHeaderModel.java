/*
 * Displays one line of header text above a group of payment units. The text is fixed when the
 * model is built and written into unit_count_tv on every bind. PaymentDetailAdapter passes a room
 * title for hotel orders and the participants text otherwise.
 */
package com.ralvonex.adapter.paymentDetail;

import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

/**
 * 带unit的头部view model
 */

public class UnitCountHeaderModel extends EpoxyModelWithHolder<UnitCountHeaderModel.ViewHolder> {

    /**
     * May be null, for example a missing participants value, and setText then shows an empty line.
     */
    public final String text;

    public UnitCountHeaderModel(String text) {
        this.text = text;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_unit_count_header;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(UnitCountHeaderModel.ViewHolder holder) {
        super.bind(holder);
        holder.countTextView.setText(text);
    }

    public class ViewHolder extends EpoxyHolder {
        public TextView countTextView;

        @Override
        public void bindView(View itemView) {
            countTextView = (TextView) itemView.findViewById(R.id.unit_count_tv);
        }
    }
}
