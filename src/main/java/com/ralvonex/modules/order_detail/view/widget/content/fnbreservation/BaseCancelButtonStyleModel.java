/*
 * Supplies the shared Epoxy model for the booking-cancel area. It inflates the cancel layout, and
 * its holder looks up the cancel click target and its container, the tip, label, status and
 * refund-tip texts, and the root view. Subclasses fill these in from their own bind, since this
 * model binds no data itself.
 */
package com.ralvonex.modules.order_detail.view.widget.content.fnbreservation;

import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class BaseCancelButtonStyleModel extends EpoxyModelWithHolder<BaseCancelButtonStyleModel.ViewHolder> {

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_fnb_base_cancel_stytle;
    }

    /**
     * Epoxy calls bindView on each newly inflated view before any bind, so every field here is set
     * before a subclass touches it.
     */
    public class ViewHolder extends EpoxyHolder {
        public ConstraintLayout rootLayout;
        public View bookingClick;
        public ConstraintLayout bookingLayout;
        public TextView noApplicableText;
        public TextView clickText;
        public TextView statusChangeText;
        public TextView refundTipsText;
        @Override
        public void bindView(View itemView) {
            bookingClick = itemView.findViewById(R.id.manager_booking_click);
            bookingLayout = itemView.findViewById(R.id.manager_booking_layout);
            noApplicableText = itemView.findViewById(R.id.no_applicable_click);
            statusChangeText = itemView.findViewById(R.id.status_change_red_hot);
            clickText = itemView.findViewById(R.id.click_text_tv);
            refundTipsText = itemView.findViewById(R.id.refund_tips_tv);
            // The inflated view itself is cast, so the layout's root element has to be a
            // ConstraintLayout or this line throws ClassCastException.
            rootLayout = (ConstraintLayout)itemView;
        }
    }


}
