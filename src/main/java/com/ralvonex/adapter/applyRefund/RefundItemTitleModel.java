/*
 * Epoxy row showing a section heading from a fixed string. ApplyRefundAdapter uses one for the
 * refund units and one for the add-ons, and inserts hint rows right after them.
 */
package com.ralvonex.adapter.applyRefund;

import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class RefundItemTitleModel extends EpoxyModelWithHolder<RefundItemTitleModel.ViewHolder> {

    public String title;

    public RefundItemTitleModel(String title) {
        this.title = title;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_refund_item_title;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        holder.titleText.setText(title);
    }

    public class ViewHolder extends EpoxyHolder {

        public TextView titleText;

        /**
         * The TextView is found once per holder, so bind only updates its text.
         */
        @Override
        public void bindView(View itemView) {
            titleText = (TextView) itemView.findViewById(R.id.title_tv);
        }
    }
}
