/*
 * Renders the bottom action row for one ticket in an order detail list, as an Epoxy model. It
 * decides what is visible and what clicks do from the ticket's refund_status, ticket_status and
 * alter_infos, plus the order status passed in. bind runs four steps in turn: the non-refundable
 * label, the refund button, the click listeners, then the manage-booking area and its top margin.
 * Clicks open a refund or manage-booking screen, or show an explanation dialog through
 * OrderDialogManager, and some also push a tracking event through GTMUtils. All state lives in the
 * fields set by the constructor; the holder only caches views.
 */
package com.ralvonex.modules.order_detail.view.widget.pubModel;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.util.CommonUtil;
import com.ralvonex.R;
import com.ralvonex.activity.ApplyRefundActivity;
import com.ralvonex.activity.PersonRefundActivity;
import com.ralvonex.bean.OrderDetailBean;
import com.ralvonex.constants.ActivityTemplateIdConstants;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.modules.manage_booking.view.ManageBookingActivity;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.view.dialog.OrderDialogManager;

public class PubBottomTicketButtonModel extends EpoxyModelWithHolder<PubBottomTicketButtonModel.ViewHolder>{

    /**
     * The ticket whose status strings decide every visibility and click outcome; its fields are
     * read again on each bind and at the moment of each click.
     */
    private OrderDetailBean.Ticket mTicket;
    private Context mContext;
    /**
     * Copied from the ticket once in the constructor and passed to whichever refund screen opens.
     */
    private String mPreferCurrency;
    private String mOrderStatus;

    public PubBottomTicketButtonModel(OrderDetailBean.Ticket mTicket, Context mContext, String mOrderStatus) {
        this.mTicket = mTicket;
        this.mContext = mContext;
        // mTicket must be non-null, because prefer_currency is read from it right away.
        this.mPreferCurrency = mTicket.prefer_currency;
        this.mOrderStatus = mOrderStatus;
    }

    @Override
    protected ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);

        // Each step sets the visibility of the views it handles in every branch, and listeners are
        // attached again on each bind, so a recycled holder keeps no visibility or click state
        // from a previous ticket.
        initRefundableDialog(holder);
        initRefundClick(holder);
        initNormalStatusEvent(holder);
        initManageBooking(holder);
    }

    private void initManageBooking(ViewHolder holder) {
        // The whole area is hidden when there is no alteration info or the order status rules it
        // out; for example, order status "WaitPay" hides the layout, the not-applicable label and
        // the red dot.
        if(mTicket.alter_infos == null || !showManageBooking(mOrderStatus)){
            holder.mManagerBookingLayout.setVisibility(View.GONE);
            holder.mNoApplicableClick.setVisibility(View.GONE);
            holder.mStatusChangeRedDot.setVisibility(View.GONE);
        }else {
            // An alterable ticket shows the manage-booking entry and hides the not-applicable
            // label; the red dot appears only when is_uncheck_alter is true.
            if(mTicket.alter_infos.is_able_alter){
                holder.mManagerBookingLayout.setVisibility(View.VISIBLE);
                holder.mNoApplicableClick.setVisibility(View.GONE);
                if(mTicket.alter_infos.is_uncheck_alter){
                    holder.mStatusChangeRedDot.setVisibility(View.VISIBLE);
                }else {
                    holder.mStatusChangeRedDot.setVisibility(View.GONE);
                }
                // The top margin depends on the refund state: 8dp (through CommonUtil.dip2px) when
                // refund_status is "CanBeRefund", which is also when initRefundClick shows the
                // refund layout, and 16dp otherwise.
                if(TextUtils.equals(mTicket.refund_status,"CanBeRefund")){
                    ConstraintSet constraintSet = new ConstraintSet();
                    // Cloning the current constraints and applying them back changes only this one
                    // margin and leaves the rest of the item's layout as it was.
                    constraintSet.clone(holder.mItemView);
                    constraintSet.setMargin(R.id.manager_booking_layout,ConstraintSet.TOP,CommonUtil.dip2px(mContext,8));
                    constraintSet.applyTo(holder.mItemView);
                }else {
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(holder.mItemView);
                    constraintSet.setMargin(R.id.manager_booking_layout,ConstraintSet.TOP,CommonUtil.dip2px(mContext,16));
                    constraintSet.applyTo(holder.mItemView);
                }
            }else {
                // A ticket that cannot be altered shows the not-applicable label instead; clicking
                // it shows alter_infos.desc.
                holder.mManagerBookingLayout.setVisibility(View.GONE);
                holder.mNoApplicableClick.setVisibility(View.VISIBLE);
                holder.mStatusChangeRedDot.setVisibility(View.GONE);
            }
        }
    }

    private boolean showManageBooking(String orderStatus) {
        // Returns true for any status outside the six listed, null included, because
        // TextUtils.equals(null, "Expired") is false.
        return !TextUtils.equals(orderStatus,"BankProcessing")
                && !TextUtils.equals(orderStatus,"PaymentProcessing")
                && !TextUtils.equals(orderStatus,"Expired")
                && !TextUtils.equals(orderStatus,"WaitPay")
                && !TextUtils.equals(orderStatus,"UserCanceled")
                && !TextUtils.equals(orderStatus,"Canceled");
    }

    private void initNormalStatusEvent(ViewHolder holder) {
        // The dialog text is chosen by refund_status. "OrderPaymentChannelCanNotBeRefund" uses the
        // ticket's own refund_status_desc instead of a string resource, and a status not listed
        // leaves content as the empty string.
        holder.mNoRefundableClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = "";
                if(TextUtils.equals(mTicket.refund_status,"ActivityCanNotBeRefund")){
                    content = mContext.getString(R.string.order_detail_booking_can_not_canceled);
                }else if(TextUtils.equals(mTicket.refund_status,"VoucherUsed")){
                    content = mContext.getString(R.string.order_detail_booking_redeemed);
                }else if(TextUtils.equals(mTicket.refund_status,"TimeLimited")) {
                    content = mContext.getString(R.string.order_detail_booking_no_longer_canceled);
                }else if(TextUtils.equals(mTicket.refund_status, "DragonPayOrderCanNotBeRefund")) {
                    content = mContext.getString(R.string.dragon_pay_not_refundable);
                } else if (TextUtils.equals(mTicket.refund_status, "ActivityConditionalRefund")) {
                    content = mContext.getString(R.string.conditional_refund_detail);
                }else if (TextUtils.equals(mTicket.refund_status, "OrderPaymentChannelCanNotBeRefund")){
                    content = mTicket.refund_status_desc;
                }
                OrderDialogManager.showNoRefundableDialog(mContext, content);
            }
        });
        holder.mRefundClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click does anything only for "CanBeRefund"; every other status does nothing.
                if (TextUtils.equals(mTicket.refund_status, "CanBeRefund")) {
                    // Three routes, checked in order. An isRailEurope ticket with printing option
                    // "E2PAPER" gets a no-refund dialog. A China rail template opens
                    // PersonRefundActivity. Anything else opens ApplyRefundActivity. Because &&
                    // short-circuits, other_fields.rail_europe is read only when isRailEurope() is
                    // true.
                    if(mTicket.isRailEurope()
                            && TextUtils.equals(mTicket.other_fields.rail_europe.printing_option_selected, "E2PAPER")) {
                        OrderDialogManager.showRailMailTicketNoRefundDialog(mContext);
                    } else if(ActivityTemplateIdConstants.isChinaRail(mTicket.activity_template_id)) {
                        PersonRefundActivity.start(mContext, mTicket, mPreferCurrency);
                        GTMUtils.pushEvent(ScreenConstant.CHINA_RAIL_BOOKING_DETAIL_SCREEN, "Refund Button Clicked");
                    }else {
                        GTMUtils.pushEvent(ScreenConstant.BOOKINGS_SCREEN,"Apply Refund Clicked");
                        ApplyRefundActivity.start(mContext, mTicket, mPreferCurrency);
                    }
                }
            }
        });
        holder.mManagerBookingClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The red dot is hidden as soon as the button is clicked; the next bind shows it
                // again if is_uncheck_alter is still true.
                holder.mStatusChangeRedDot.setVisibility(View.GONE);
                // Passes the total refundable units from getUnitCount, along with the booking
                // reference, confirmation type and ticket status.
                ManageBookingActivity.start(mContext,mTicket.booking_reference_no,
                        getUnitCount(),mTicket.activity_confirmation_type,mTicket.ticket_status);
                GTMUtils.pushEvent(ScreenConstant.BOOKINGS_DETAIL_SCREEN,"Manage Booking Button Clicked",
                        getManageClickLabel());
            }
        });

        holder.mNoApplicableClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is attached on every bind, even when alter_infos is null, so the
                // click has to check for null itself.
                if(mTicket.alter_infos !=null){
                    OrderDialogManager.showNoRefundableDialog(mContext,mTicket.alter_infos.desc);
                }
            }
        });
    }

    /**
     * Builds a tracking label from the booking reference and a stage. For example, reference
     * "B123" with status "Processing" gives "B123 - Before Booking Confirmed (Processing)"; any
     * status not listed gives an empty label.
     */
    private String getManageClickLabel() {
        if(TextUtils.equals(mTicket.ticket_status,"Confirmed")){
            return mTicket.booking_reference_no+" - While Booking Confirmed (Confirmed)";
        }else if(TextUtils.equals(mTicket.ticket_status,"Processing")){
            return mTicket.booking_reference_no+" - Before Booking Confirmed (Processing)";
        }else if(TextUtils.equals(mTicket.ticket_status,"ReConfirming")){
            return mTicket.booking_reference_no+" - ReConfirming";
        }else {
            return "";
        }
    }

    private int getUnitCount() {
        // Adds up count across refundable_units; a null list gives 0, and units with counts 2 and
        // 1 give 3.
        int unit_count = 0;
        if(mTicket.refundable_units!=null){
            for(OrderDetailBean.Unit unit:mTicket.refundable_units){
                unit_count += unit.count;
            }
        }
        return unit_count;
    }

    private void initRefundableDialog(ViewHolder holder) {
        // A canceled ticket never shows the non-refundable label, whatever its refund_status.
        boolean isCanceled = TextUtils.equals("Canceled", mTicket.ticket_status);
        boolean isNoRefundable = TextUtils.equals(mTicket.refund_status,"ActivityCanNotBeRefund")
                                || TextUtils.equals(mTicket.refund_status,"VoucherUsed")
                                || TextUtils.equals(mTicket.refund_status,"TimeLimited")
                                || TextUtils.equals(mTicket.refund_status, "DragonPayOrderCanNotBeRefund")
                                || TextUtils.equals(mTicket.refund_status,"TimeLimited")
                                || TextUtils.equals(mTicket.refund_status,"ActivityConditionalRefund")
                                || TextUtils.equals(mTicket.refund_status,"OrderPaymentChannelCanNotBeRefund");
        if(isNoRefundable && !isCanceled){

            holder.mNoRefundableClick.setVisibility(View.VISIBLE);
            // A conditional refund gets its own title; all other non-refundable statuses share the
            // generic text.
            if (TextUtils.equals(mTicket.refund_status, "ActivityConditionalRefund")) {
                holder.mNoRefundableClick.setText(mContext.getString(R.string.conditional_refund_title));
            } else {
                holder.mNoRefundableClick.setText(mContext.getString(R.string.order_detail_non_refundable));
            }
        }else {
            holder.mNoRefundableClick.setVisibility(View.GONE);
        }
    }

    private void initRefundClick(ViewHolder holder) {
        // Only "CanBeRefund" shows the refund layout with the apply text; any other status hides
        // the layout and sets the processing text.
        if (TextUtils.equals(mTicket.refund_status, "CanBeRefund")) {
            holder.mRefundLayout.setVisibility(View.VISIBLE);
            holder.mRefundClick.setText(mContext.getString(R.string.refund_apply));
        } else {
            holder.mRefundLayout.setVisibility(View.GONE);
            holder.mRefundClick.setText(mContext.getString(R.string.refund_processing));
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_pub_bottom_ticket_button;
    }

    /**
     * Looks up the item views once per holder in bindView. mItemView is the root view cast to
     * ConstraintLayout, so the layout's root must be a ConstraintLayout for both the cast and the
     * margin change in initManageBooking to work.
     */
    class ViewHolder extends EpoxyHolder{

        TextView mNoRefundableClick;
        View mManagerBookingClick;
        ConstraintLayout mManagerBookingLayout;
        LinearLayout mRefundLayout;
        TextView mRefundClick;
        TextView mNoApplicableClick;
        TextView mStatusChangeRedDot;
        View mLineView;
        ConstraintLayout mItemView;

        @Override
        protected void bindView(@NonNull View itemView) {
            mNoRefundableClick = (TextView) itemView.findViewById(R.id.no_refundable_click);
            mManagerBookingClick = itemView.findViewById(R.id.manager_booking_click);
            mManagerBookingLayout = (ConstraintLayout) itemView.findViewById(R.id.manager_booking_layout);
            mRefundLayout = (LinearLayout) itemView.findViewById(R.id.view_refund_layout);
            mRefundClick = (TextView) itemView.findViewById(R.id.view_refund_click);
            mNoApplicableClick = (TextView) itemView.findViewById(R.id.no_applicable_click);
            mStatusChangeRedDot = (TextView) itemView.findViewById(R.id.status_change_red_hot);
            mLineView = itemView.findViewById(R.id.line);
            mItemView = (ConstraintLayout) itemView;
        }
    }
}
