/*
 * Shows an Epoxy row with a reminder message pushed down by a top margin set per model. The
 * constructor fixes the message and the margin. bind writes the message, copies the root
 * ConstraintLayout's current constraints into a ConstraintSet, changes only the top margin of the
 * message container, and applies the set back.
 */
package com.ralvonex.modules.order_detail.view.widget.pubModel;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.util.CommonUtil;
import com.ralvonex.R;

public class PubTicketReminderModel extends EpoxyModelWithHolder<PubTicketReminderModel.ViewHolder> {
    public Context context;
    public final String message;
    public final int marginDp;

    public PubTicketReminderModel(String priceDiffPrice, Context context, int marginDp) {
        this.context = context;
        this.message = priceDiffPrice;
        this.marginDp = marginDp;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new PubTicketReminderModel.ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_pub_ticket_reminder;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        holder.priceDiffText.setText(message);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(holder.root);
        // The margin is given in dp and turned into pixels for the display. It is applied again on
        // every bind because a recycled view may still hold the margin of an earlier model.
        constraintSet.setMargin(holder.priceDiffLayout.getId(), ConstraintSet.TOP, CommonUtil.dip2px(context, marginDp));
        constraintSet.applyTo(holder.root);
    }

    public class ViewHolder extends EpoxyHolder {
        public TextView priceDiffText;
        public LinearLayout priceDiffLayout;
        public ConstraintLayout root;

        @Override
        public void bindView(View itemView) {
            priceDiffText = itemView.findViewById(R.id.system_price_diff_tv);
            priceDiffLayout = itemView.findViewById(R.id.system_price_diff_layout);
            // The cast requires the inflated layout's root to be a ConstraintLayout; any other
            // root throws ClassCastException here.
            root = (ConstraintLayout) itemView;
        }

    }
}
