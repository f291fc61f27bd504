/*
 * Drives the shared cancel-button layout from one ticket's refund_status and
 * ticket_confirm_cancel_able flag. Each bind runs three steps. First it shows a non-refundable
 * notice for the statuses that block a refund. Next it shows the cancel button when the ticket can
 * be refunded or its cancel flag is set. Last it attaches click handlers: the notice opens an
 * explanation dialog, and the button opens the refund screen that matches the ticket's template.
 * Each status that makes the notice visible has its own message branch in the notice handler, and
 * the button handler uses the same condition that makes the button visible.
 */
package com.ralvonex.modules.order_detail.view.widget.content.fnbreservation;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.R;
import com.ralvonex.activity.ApplyRefundActivity;
import com.ralvonex.activity.PersonRefundActivity;
import com.ralvonex.modules.order_refund.gift_card.GiftCardRefundActivity;
import com.ralvonex.view.dialog.OrderDialogManager;

public class FnbNewCancelButtonModel extends BaseCancelButtonStyleModel {
    public Context context;
    public OrderDetailBean.Ticket ticket;
    public String currency;
    public String refNo;
    /**
     * Order identifier handed to the China rail and general refund screens when the cancel button
     * is tapped.
     */
    public final String orderGuid;

    public FnbNewCancelButtonModel(OrderDetailBean.Ticket ticket, Context context, String refId, String orderGuid) {
        this.ticket = ticket;
        this.context = context;
        this.currency = ticket.prefer_currency;
        this.refNo = refId;
        this.orderGuid = orderGuid;
    }

    @Override
    public void bind(@NonNull BaseCancelButtonStyleModel.ViewHolder holder) {
        super.bind(holder);
        bindRefundNotice(holder);
        bindCancelButton(holder);
        bindCancelClicks(holder);
    }

    public final void bindCancelClicks(@NonNull BaseCancelButtonStyleModel.ViewHolder holder) {
        //tip
        holder.noApplicableText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts empty, so a status with no branch below opens the dialog with no message.
                // The notice is only made visible for statuses that do have a branch.
                String tipText = "";
                if (TextUtils.equals(ticket.refund_status, "ActivityCanNotBeRefund")) {
                    tipText = context.getString(R.string.order_detail_booking_can_not_canceled);
                } else if (TextUtils.equals(ticket.refund_status, "VoucherUsed")) {
                    tipText = context.getString(R.string.order_detail_booking_redeemed);
                } else if (TextUtils.equals(ticket.refund_status, "TimeLimited")) {
                    tipText = context.getString(R.string.order_detail_booking_no_longer_canceled);
                } else if (TextUtils.equals(ticket.refund_status, "DragonPayOrderCanNotBeRefund")) {
                    tipText = context.getString(R.string.dragon_pay_not_refundable);
                } else if (TextUtils.equals(ticket.refund_status, "ActivityConditionalRefund")) {
                    tipText = context.getString(R.string.conditional_refund_detail);
                } else if (TextUtils.equals(ticket.refund_status, "OrderPaymentChannelCanNotBeRefund")) {
                    // Unlike the other branches, this one shows the text carried on the ticket
                    // instead of a local string resource.
                    tipText = ticket.refund_status_desc;
                }
                OrderDialogManager.showNoRefundableDialog(context, tipText);
            }
        });
        //cancel btn
        holder.bookingClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same test as bindCancelButton, so a tap does anything only in the state where
                // the button is shown.
                if (TextUtils.equals(ticket.refund_status, "CanBeRefund") || ticket.ticket_confirm_cancel_able) {
                    // The && only reads other_fields.rail_europe after isRailEurope() returns
                    // true. A rail ticket with the "E2PAPER" printing option gets a dialog, and
                    // the return skips all refund routing.
                    if (ticket.isRailEurope() && TextUtils.equals(ticket.other_fields.rail_europe.printing_option_selected, "E2PAPER")) {
                        OrderDialogManager.showRailMailTicketNoRefundDialog(context);
                        return;
                    }
                    // Routing is checked in order: China rail, then gift card, then the general
                    // refund screen. A template that matched more than one check would take the
                    // first.
                    if (ActivityTemplateIdConstants.isChinaRail(ticket.activity_template_id)) {
                        PersonRefundActivity.start(context, orderGuid, ticket.ticket_guid);
                        GTMUtils.pushEvent(ScreenConstant.CHINA_RAIL_BOOKING_DETAIL_SCREEN, "Refund Button Clicked");
                    } else if (ActivityTemplateIdConstants.isGiftCard(ticket.activity_template_id)) {
                        GiftCardRefundActivity.start(context, ticket.ticket_guid);
                        GTMUtils.pushEvent("Gift Card Order Screen", "Refund Button Clicked");
                    } else {
                        GTMUtils.pushEvent(ScreenConstant.BOOKINGS_SCREEN, "Apply Refund Clicked");
                        ApplyRefundActivity.start(context, orderGuid, ticket.ticket_guid);
                    }
                }
            }
        });
    }

    /**
     * Visibility does not depend on the notice. For example, refund_status "TimeLimited" with
     * ticket_confirm_cancel_able true shows the cancel button and the non-refundable notice
     * together.
     */
    public final void bindCancelButton(@NonNull BaseCancelButtonStyleModel.ViewHolder holder) {
        if (TextUtils.equals(ticket.refund_status, "CanBeRefund") || ticket.ticket_confirm_cancel_able) {
            holder.bookingLayout.setVisibility(View.VISIBLE);
            holder.clickText.setText(getCancelLabel());
        } else {
            holder.bookingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The notice appears only for the listed blocking statuses and only if the ticket is not
     * "Canceled". "ActivityConditionalRefund" gets its own conditional title; every other listed
     * status gets the generic non-refundable label.
     */
    public final void bindRefundNotice(@NonNull BaseCancelButtonStyleModel.ViewHolder holder) {
        boolean isCanceled = TextUtils.equals("Canceled", ticket.ticket_status);
        if (TextUtils.equals(ticket.refund_status, "ActivityCanNotBeRefund") ||
                TextUtils.equals(ticket.refund_status, "VoucherUsed") ||
                TextUtils.equals(ticket.refund_status, "TimeLimited") ||
                TextUtils.equals(ticket.refund_status, "DragonPayOrderCanNotBeRefund") ||
                TextUtils.equals(ticket.refund_status, "TimeLimited") ||
                TextUtils.equals(ticket.refund_status, "ActivityConditionalRefund") ||
                TextUtils.equals(ticket.refund_status, "OrderPaymentChannelCanNotBeRefund")) {
            if (!isCanceled) {
                holder.noApplicableText.setVisibility(View.VISIBLE);
                if (TextUtils.equals(ticket.refund_status, "ActivityConditionalRefund")) {
                    holder.noApplicableText.setText(context.getString(R.string.conditional_refund_title));
                } else {
                    holder.noApplicableText.setText(context.getString(R.string.order_detail_non_refundable));
                }
            } else {
                holder.noApplicableText.setVisibility(View.GONE);
            }
        } else {
            holder.noApplicableText.setVisibility(View.GONE);
        }
    }



    /**
     * Kept overridable so a subclass can change the button text; bindCancelButton calls it each
     * time the button is shown.
     */
    public String getCancelLabel(){
        return context.getString(R.string.fnb_res_cancel_reservation);
    }


}
