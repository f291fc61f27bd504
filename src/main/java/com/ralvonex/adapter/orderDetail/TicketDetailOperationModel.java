/*
 * Renders the action row for one ticket on the order detail screen as an Epoxy model: a refund
 * button, a non-refundable notice, a manage-booking entry with a red dot, and a "not applicable"
 * notice. Each bind runs four setup steps that read the ticket's refund_status, ticket_status and
 * alter_infos to choose which views show and what they say, and that attach click listeners. Those
 * listeners open dialogs, start refund or manage-booking activities and push analytics events. The
 * context, ticket and preferred currency given at construction are the only model state; the
 * holder looks up its views once.
 */
package com.ralvonex.adapter.orderDetail;

import android.view.ViewParent;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.activity.ApplyRefundActivity;
import com.ralvonex.activity.PersonRefundActivity;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.constants.ActivityTemplateIdConstants;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.modules.manage_booking.view.ManageBookingActivity;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.view.dialog.OrderDialogManager;

import java.util.List;

public class TicketDetailOperationModel extends EpoxyModelWithHolder<TicketDetailOperationModel.ViewHolder> {

    private Context mContext;
    private OrderDetailBean.Ticket mTicket;
    /**
     * Only passed through to the refund activities; nothing here reads it otherwise.
     */
    private final String mPreferCurrency;

    public TicketDetailOperationModel(Context context, OrderDetailBean.Ticket ticket, String preferCurrency) {
        mContext = context;
        mTicket = ticket;
        mPreferCurrency = preferCurrency;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        // The two visibility steps come first, then the listeners, then the manage-booking views;
        // the steps touch mostly separate views, so only the holder lookup must precede them.
        super.bind(holder);
        initRefundableDialog(holder);
        initRefundClick(holder);
        // Listeners are set again on every bind, so a recycled holder fires for this model's
        // ticket, not the one it showed before.
        initNormalStatusEvent(holder);
        initManageBooking(holder);
    }

    private void initManageBooking(ViewHolder holder) {
        // Three outcomes: no alter_infos hides the manage layout, the notice and the dot;
        // is_able_alter shows the layout, with the dot following is_uncheck_alter; otherwise only
        // the "not applicable" notice shows.
        if (mTicket.alter_infos != null) {
            if (mTicket.alter_infos.is_able_alter) {
                holder.mManagerBookingLayout.setVisibility(View.VISIBLE);
                holder.mNoApplicableClick.setVisibility(View.GONE);
                if (mTicket.alter_infos.is_uncheck_alter) {
                    holder.mStatusChangeRedDot.setVisibility(View.VISIBLE);
                } else {
                    holder.mStatusChangeRedDot.setVisibility(View.GONE);
                }
            } else {
                holder.mManagerBookingLayout.setVisibility(View.GONE);
                holder.mNoApplicableClick.setVisibility(View.VISIBLE);
                holder.mStatusChangeRedDot.setVisibility(View.GONE);
            }
        } else {
            holder.mManagerBookingLayout.setVisibility(View.GONE);
            holder.mNoApplicableClick.setVisibility(View.GONE);
            holder.mStatusChangeRedDot.setVisibility(View.GONE);
        }
    }

    private void initNormalStatusEvent(ViewHolder holder) {
        holder.mNoRefundableClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts empty, so a refund_status matching no branch still opens the dialog, with
                // empty content; for example "VoucherUsed" gives the redeemed text.
                String notRefundableDialogContent = "";
                if (TextUtils.equals(mTicket.refund_status, "ActivityCanNotBeRefund")) {
                    notRefundableDialogContent = mContext.getString(R.string.order_detail_booking_can_not_canceled);
                } else if (TextUtils.equals(mTicket.refund_status, "VoucherUsed")) {
                    notRefundableDialogContent = mContext.getString(R.string.order_detail_booking_redeemed);
                } else if (TextUtils.equals(mTicket.refund_status, "TimeLimited")) {
                    notRefundableDialogContent = mContext.getString(R.string.order_detail_booking_no_longer_canceled);
                } else if (TextUtils.equals(mTicket.refund_status, "DragonPayOrderCanNotBeRefund")) {
                    notRefundableDialogContent = mContext.getString(R.string.dragon_pay_not_refundable);
                } else if (TextUtils.equals(mTicket.refund_status, "ActivityConditionalRefund")) {
                    notRefundableDialogContent = mContext.getString(R.string.conditional_refund_detail);
                } else if (TextUtils.equals(mTicket.refund_status, "OrderPaymentChannelCanNotBeRefund")) {
                    // Unlike the other statuses, this one shows text from the ticket itself rather
                    // than a string resource.
                    notRefundableDialogContent = mTicket.refund_status_desc;
                }
                OrderDialogManager.showNoRefundableDialog(mContext, notRefundableDialogContent);
            }
        });
        holder.mRefundClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks under any other refund_status do nothing.
                if (TextUtils.equals(mTicket.refund_status, "CanBeRefund")) {
                    // isRailEurope() is checked first, so other_fields is only read for those
                    // tickets; a printing option of "E2PAPER" gets an explanatory dialog instead
                    // of the refund flow.
                    if (mTicket.isRailEurope() && TextUtils.equals(mTicket.other_fields.rail_europe.printing_option_selected, "E2PAPER")) {
                        OrderDialogManager.showRailMailTicketNoRefundDialog(mContext);
                    } else {
                        // The template id picks the refund screen; both branches push the same
                        // analytics event, only its order relative to the start call differs.
                        if (ActivityTemplateIdConstants.isChinaRail(mTicket.activity_template_id)) {
                            PersonRefundActivity.start(mContext, mTicket, mPreferCurrency);
                            GTMUtils.pushEvent(ScreenConstant.BOOKINGS_SCREEN, "Apply Refund Clicked");
                        } else {
                            GTMUtils.pushEvent(ScreenConstant.BOOKINGS_SCREEN, "Apply Refund Clicked");
                            ApplyRefundActivity.start(mContext, mTicket, mPreferCurrency);
                        }
                    }
                }
            }
        });
        holder.mManagerBookingClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the dot at once on click; the next bind sets it again from
                // is_uncheck_alter.
                holder.mStatusChangeRedDot.setVisibility(View.GONE);
                ManageBookingActivity.start(mContext,mTicket.booking_reference_no,getUnitCount(),
                        mTicket.activity_confirmation_type,mTicket.ticket_status);
                GTMUtils.pushEvent(ScreenConstant.BOOKINGS_DETAIL_SCREEN, "Manage Booking Button Clicked", getManageClickLabel());
            }
        });

        holder.mNoApplicableClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needed because this listener is attached even when alter_infos is null.
                if (mTicket.alter_infos != null) {
                    OrderDialogManager.showNoRefundableDialog(mContext,mTicket.alter_infos.desc);
                }
            }
        });
    }

    /**
     * Builds the analytics label from the status, e.g. reference "AB12" with status "Processing"
     * gives "AB12 - Before Booking Confirmed (Processing)"; any other status yields an empty
     * string without the reference.
     */
    private String getManageClickLabel() {
        String bookingReferenceNo = mTicket.booking_reference_no;
        if (TextUtils.equals(mTicket.ticket_status,"Confirmed")) {
            return bookingReferenceNo + " - While Booking Confirmed (Confirmed)";
        } else if (TextUtils.equals(mTicket.ticket_status,"Processing")){
            return bookingReferenceNo + " - Before Booking Confirmed (Processing)";
        } else if (TextUtils.equals(mTicket.ticket_status,"ReConfirming")){
            return bookingReferenceNo + " - ReConfirming";
        }
        return "";
    }

    /**
     * Sums count over refundable_units, e.g. units with counts 2 and 1 give 3; a null list gives
     * 0.
     */
    private int getUnitCount() {
        int passengerCount = 0;
        if (mTicket.refundable_units != null) {
            for (OrderDetailBean.Unit refundable_unit: mTicket.refundable_units) {
                passengerCount = passengerCount + refundable_unit.count;
            }
        }
        return passengerCount;
    }

    private void initRefundableDialog(ViewHolder viewHolder) {
        // A cancelled ticket never shows the non-refundable notice, whatever its refund_status.
        boolean isCancelled = TextUtils.equals("Canceled", mTicket.ticket_status);
        boolean isNonRefundable = TextUtils.equals(mTicket.refund_status, "ActivityCanNotBeRefund")
                || TextUtils.equals(mTicket.refund_status, "VoucherUsed")
                || TextUtils.equals(mTicket.refund_status, "TimeLimited")
                || TextUtils.equals(mTicket.refund_status, "DragonPayOrderCanNotBeRefund")
                || TextUtils.equals(mTicket.refund_status, "TimeLimited")
                || TextUtils.equals(mTicket.refund_status, "ActivityConditionalRefund")
                || TextUtils.equals(mTicket.refund_status, "OrderPaymentChannelCanNotBeRefund");
        if (isNonRefundable && !isCancelled) {
            viewHolder.mNoRefundableClick.setVisibility(View.VISIBLE);
            // Conditional refunds get their own title; every other listed status shares the
            // generic non-refundable label.
            if (TextUtils.equals(mTicket.refund_status, "ActivityConditionalRefund")) {
                viewHolder.mNoRefundableClick.setText(mContext.getString(R.string.conditional_refund_title));
            } else {
                viewHolder.mNoRefundableClick.setText(mContext.getString(R.string.order_detail_non_refundable));
            }
        } else {
            viewHolder.mNoRefundableClick.setVisibility(View.GONE);
        }
    }

    private void initRefundClick(ViewHolder viewHolder) {
        // Only "CanBeRefund" shows the refund layout; "RefundProcessing" and "Refunded" set a
        // label but keep the layout hidden, and other statuses only hide it without touching the
        // label.
        if (TextUtils.equals(mTicket.refund_status, "CanBeRefund")) {
            viewHolder.mRefundLayout.setVisibility(View.VISIBLE);
            viewHolder.mRefundClick.setText(mContext.getString(R.string.refund_apply));
        } else if (TextUtils.equals(mTicket.refund_status, "RefundProcessing")) {
            viewHolder.mRefundLayout.setVisibility(View.GONE);
            viewHolder.mRefundClick.setText(mContext.getString(R.string.refund_processing));
        } else if (TextUtils.equals(mTicket.refund_status, "Refunded")) {
            viewHolder.mRefundLayout.setVisibility(View.GONE);
            viewHolder.mRefundClick.setText(mContext.getString(R.string.refund_complete));
        } else {
            viewHolder.mRefundLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_ticket_detail_operation;
    }

    /**
     * Caches the row's views, found once in bindView and reused across binds of recycled holders.
     */
    class ViewHolder extends EpoxyHolder {
        TextView mNoRefundableClick;
        TextView mManagerBookingClick;
        ConstraintLayout mManagerBookingLayout;
        LinearLayout mRefundLayout;
        TextView mRefundClick;
        TextView mNoApplicableClick;
        TextView mStatusChangeRedDot;
        View mLineView;

        @Override
        protected void bindView(@NonNull View itemView) {
            mNoRefundableClick = itemView.findViewById(R.id.no_refundable_click);
            mManagerBookingClick = itemView.findViewById(R.id.manager_booking_click);
            mManagerBookingLayout = itemView.findViewById(R.id.manager_booking_layout);
            mRefundLayout = itemView.findViewById(R.id.view_refund_layout);
            mRefundClick = itemView.findViewById(R.id.view_refund_click);
            mNoApplicableClick = itemView.findViewById(R.id.no_applicable_click);
            mStatusChangeRedDot = itemView.findViewById(R.id.status_change_red_hot);
            mLineView = itemView.findViewById(R.id.line);
        }
    }


}
