/*
 * Renders the review button for one ticket in the order detail list. Each bind styles the button
 * from the ticket's review and ticket status, then attaches its click handler. Last, it shows or
 * hides the flow layout based on what PubTopTicketButtonModel.showFlowLayout reports. The ticket
 * and context are kept in fields and read again inside the click handler, so a tap acts on the
 * review status the ticket holds at that moment.
 */
package com.ralvonex.modules.order_detail.view.widget.content.fnbreservation;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.dravoro.router.Cable;
import com.ralvonex.R;
import com.ralvonex.modules.order_detail.view.widget.pubModel.PubTopTicketButtonModel;
import com.ralvonex.userinfo.CheckReviewActivity;
import com.ralvonex.view.FlowLayout;

import java.util.HashMap;

public class FnbButtonAreaModel extends EpoxyModelWithHolder<FnbButtonAreaModel.ViewHolder> {
    public Context context;
    public OrderDetailBean.Ticket ticket;

    public FnbButtonAreaModel(OrderDetailBean.Ticket ticket, Context context) {
        this.ticket = ticket;
        this.context = context;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_fnb_button_area;
    }

    public class ViewHolder extends EpoxyHolder {
        public FlowLayout flowLayout;
        public LinearLayout reviewLayout;
        public TextView reviewText;

        @Override
        public void bindView(View itemView) {
            flowLayout = itemView.findViewById(R.id.flowLayout);
            reviewLayout = itemView.findViewById(R.id.view_review_layout);
            reviewText = itemView.findViewById(R.id.view_review_click);
        }
    }


    /**
     * Epoxy reuses holders across models, so every bind restyles the button and replaces the
     * listener. Without this, a recycled view would keep another ticket's look or click target.
     */
    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        updateReviewButton(holder);
        bindReviewClick(holder);
        // The flow layout is passed in to decide its own visibility: VISIBLE when the check
        // returns true, GONE otherwise.
        holder.flowLayout.setVisibility(PubTopTicketButtonModel.showFlowLayout(holder.flowLayout) ? View.VISIBLE : View.GONE);
    }

    /**
     * The click handler repeats the status tests from updateReviewButton but not the canceled
     * check. It relies on the button being hidden for canceled tickets.
     */
    public final void bindReviewClick(@NonNull FnbButtonAreaModel.ViewHolder holder) {
        holder.reviewText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "CanReview" opens the review page, "Reviewed" opens the user's review, and any
                // other status does nothing.
                if (TextUtils.equals(ticket.review_status, "CanReview")) {

                    // Opens the internal review route, passing the ticket id and booking reference
                    // as route parameters.
                    Cable.get().openInternal(context, "dravoro-flutter://consume_platform/un_review_detail", new HashMap<String, String>() {
                        {
                            put("ticket_id", ticket.ticket_id);
                            put("booking_ref_no", ticket.booking_reference_no);//这个是ref no
                        }
                    });

                    // One tap records two analytics events: one on the bookings screen, and one on
                    // the booking details screen tagged with the activity id.
                    GTMUtils.pushEvent(ScreenConstant.BOOKINGS_SCREEN, "Leave Review Button Clicked");
                    GTMUtils.pushEvent(ScreenConstant.BOOKING_DETAILS_SCREEN, "Leave a Review Button Clicked", ticket.activity_id);

                } else if (TextUtils.equals(ticket.review_status, "Reviewed")) {
                    CheckReviewActivity.goCheckReviewActivity(context, ticket.ticket_id, false, ticket.booking_reference_no);
                    GTMUtils.pushEvent(ScreenConstant.BOOKINGS_SCREEN, "Check My Review Button Clicked");
                }
            }
        });
    }

    /**
     * Picks one of three states. "CanReview" gets the leave-review label with white text.
     * "Reviewed" gets the see-my-review label with title-coloured text. Anything else is hidden. A
     * canceled ticket is hidden whatever its review status; for example, "Reviewed" plus
     * "Canceled" falls through to GONE.
     */
    public final void updateReviewButton(FnbButtonAreaModel.ViewHolder holder) {
        // TextUtils.equals accepts null, so a ticket with no ticket_status counts as not canceled.
        boolean isCanceled = TextUtils.equals("Canceled", ticket.ticket_status);

        if (TextUtils.equals(ticket.review_status, "CanReview") && !isCanceled) {
            holder.reviewLayout.setVisibility(View.VISIBLE);
            holder.reviewText.setText(context.getString(R.string.order_detail_leave_review));
            holder.reviewLayout.setBackgroundResource(R.drawable.login_button_enable_bg);
            holder.reviewText.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            if (TextUtils.equals(ticket.review_status, "Reviewed") && !isCanceled) {
                holder.reviewLayout.setVisibility(View.VISIBLE);
                holder.reviewLayout.setBackgroundResource(R.drawable.pay_result_btn_shape);
                holder.reviewText.setTextColor(ContextCompat.getColor(context, R.color.activity_title));
                holder.reviewText.setText(context.getString(R.string.order_detail_see_my_review));
            } else {
                holder.reviewLayout.setVisibility(View.GONE);
            }
        }

    }


}
