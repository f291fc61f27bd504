/*
 * Builds the Epoxy row for one ticket on the order detail screen that decides which rows to show:
 * refund, non-refundable notice, manage booking, tips and terms link. The constructor keeps the
 * order, ticket and context, and builds an AlterAbility from the ticket's alter info and statuses.
 * bind() then runs a fixed sequence of bind helpers against the views cached by ViewHolder. Three
 * checks are shared across methods: isNonRefundable() and isRefundable() read the ticket's
 * refund_status, and alterAbility.showManageBooking() covers changes. isVisible() and the end of
 * bind() combine these three in the same way, so the row is shown exactly when isVisible() reports
 * true.
 */
package com.ralvonex.modules.order_detail.view.widget.pubModel;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.dravoro.order_external.order_list.bean.BaseTicketBean;
import com.dravoro.router.Cable;
import com.ralvonex.R;
import com.ralvonex.activity.ApplyRefundActivity;
import com.ralvonex.activity.PersonRefundActivity;
import com.ralvonex.modules.order_detail.view.IModelVisible;
import com.ralvonex.modules.order_detail.view.widget.funtion.AlterAbility;
import com.ralvonex.modules.order_refund.gift_card.GiftCardRefundActivity;
import com.ralvonex.modules.ttd.external.router.ExperienceStarter;
import com.ralvonex.view.dialog.OrderDialogManager;

import java.util.List;

public class PubCancelButtonModel extends EpoxyModelWithHolder<PubCancelButtonModel.ViewHolder> implements IModelVisible {

    public OrderDetailBean.Result orderDetail;
    public OrderDetailBean.Ticket ticket;
    public Context context;
    public final String orderId;
    public final AlterAbility alterAbility;
    @Nullable
    public final List tipList;
    public String orderStatus;


    public PubCancelButtonModel(OrderDetailBean.Result orderDetail,
                                OrderDetailBean.Ticket ticket,
                                Context context,
                                String orderStatus,
                                String orderId,
                                @Nullable List<String> tipList) {
        this.orderDetail = orderDetail;
        this.ticket = ticket;
        this.context = context;
        this.orderStatus = orderStatus;
        this.orderId = orderId;
        // Reads ticket fields here, so ticket must be non-null when the model is constructed.
        this.alterAbility = new AlterAbility(ticket.alter_infos, orderStatus, ticket.ticket_status);
        this.tipList = tipList;
    }

    @Override
    public PubCancelButtonModel.ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_base_cancel_stytle;
    }

    /**
     * Caches every view of the layout once per inflated item, so the bind helpers only toggle
     * visibility and text.
     */
    public class ViewHolder extends EpoxyHolder {
        public View refundClick;
        public TextView noRefundableClick;
        public TextView refundText;
        public TextView refundHintText;
        public LinearLayout refundHintLayout;
        public TextView redDot;
        public View manageBookingClick;
        public TextView noApplicableClick;
        public TextView clickText;
        public LinearLayout amendHintLayout;
        public TextView amendHintText;
        public View lineView;
        public TextView cancellationPolicyText;
        public View twTncLineView;
        public View twTncClick;
        public TextView twTncText;

        @Override
        public void bindView(View itemView) {
            refundClick = itemView.findViewById(R.id.refund_click);
            noRefundableClick = itemView.findViewById(R.id.no_refundable_click);
            refundText = itemView.findViewById(R.id.refund_text_tv);
            refundHintText = itemView.findViewById(R.id.refund_hint_tv);
            refundHintLayout = itemView.findViewById(R.id.refund_hint_layout);
            redDot = itemView.findViewById(R.id.status_change_red_hot);
            manageBookingClick = itemView.findViewById(R.id.manager_booking_click);
            noApplicableClick = itemView.findViewById(R.id.no_applicable_click);
            redDot = itemView.findViewById(R.id.status_change_red_hot);
            clickText = itemView.findViewById(R.id.click_text_tv);
            amendHintLayout = itemView.findViewById(R.id.amend_hint_layout);
            amendHintText = itemView.findViewById(R.id.amend_hint_tv);
            lineView = itemView.findViewById(R.id.line_view);
            cancellationPolicyText = itemView.findViewById(R.id.cancellation_policy_tv);
            twTncLineView = itemView.findViewById(R.id.tw_tnc_line_view);
            twTncClick = itemView.findViewById(R.id.tw_tnc_click);
            twTncText = itemView.findViewById(R.id.tw_tnc_text_tv);
        }
    }

    /**
     * A ticket that allows confirm-cancel gets the cancel booking label; any other refundable
     * ticket gets the apply-for-refund label.
     */
    public String getCancelButtonText() {
        if (ticket.ticket_confirm_cancel_able) {
            return context.getString(R.string.cancel_booking_button_text_5_34);
        } else {
            return context.getString(R.string.refund_apply);
        }
    }

    @Override
    public boolean isVisible() {
        return isNonRefundable() || isRefundable() || alterAbility.showManageBooking();
    }

    /**
     * True only when the ticket is not already Canceled and refund_status is one of the listed
     * codes. A null or unknown refund_status gives false, because TextUtils.equals only matches
     * equal strings. Example: refund_status "VoucherUsed" with ticket_status "Confirmed" gives
     * true, but the same refund_status with ticket_status "Canceled" gives false.
     */
    private boolean isNonRefundable() {
        boolean ticketStatusIsCanceled = TextUtils.equals("Canceled", ticket.ticket_status);
        return !ticketStatusIsCanceled &&
                (TextUtils.equals("ActivityCanNotBeRefund", ticket.refund_status)
                || TextUtils.equals("VoucherUsed", ticket.refund_status)
                || TextUtils.equals("TimeLimited", ticket.refund_status)
                || TextUtils.equals("DragonPayOrderCanNotBeRefund", ticket.refund_status)
                || TextUtils.equals("TimeLimited", ticket.refund_status)
                || TextUtils.equals("ActivityConditionalRefund", ticket.refund_status)
                || TextUtils.equals("OrderPaymentChannelCanNotBeRefund", ticket.refund_status));
    }

    /**
     * Car rentals need either refund_status CanBeRefund, or both ticket_confirm_cancel_able and
     * the car rental confirming_cancelable flag. Other templates need only one of refund_status
     * CanBeRefund or ticket_confirm_cancel_able. Example: a pending car rental with confirm-cancel
     * true but confirming_cancelable false returns false, while any other template with the same
     * values returns true.
     */
    private boolean isRefundable() {
        if (ActivityTemplateIdConstants.isCarRental(ticket.activity_template_id)) {
            // Short-circuiting means other_fields.car_rental is read only when refund_status is
            // not CanBeRefund and ticket_confirm_cancel_able is true, so it must be non-null in
            // that case.
            if (!TextUtils.equals("CanBeRefund", ticket.refund_status) &&
                    !(ticket.ticket_confirm_cancel_able && ticket.other_fields.car_rental.confirming_cancelable)) {
                return false;
            }
            return true;
        }

        return TextUtils.equals("CanBeRefund", ticket.refund_status) || ticket.ticket_confirm_cancel_able;
    }

    /**
     * Passes AlterAbility callbacks that toggle the manage booking row, the not-applicable row,
     * the amend hint and the red dot; which callbacks run, and in what order, is decided inside
     * doCheck.
     */
    public final void bindAlterState(ViewHolder holder) {
        alterAbility.doCheck(new AlterAbility.Alterable() {
            @Override
            public void canAlter(boolean isAlterAble, BaseTicketBean.AlterInfos alterInfos) {
                // Resets the amend hint first, so a recycled holder does not keep a hint from an
                // earlier ticket.
                holder.amendHintLayout.setVisibility(View.GONE);
                if (isAlterAble) {
                    holder.manageBookingClick.setVisibility(View.VISIBLE);
                    holder.noApplicableClick.setVisibility(View.GONE);
                } else {
                    holder.manageBookingClick.setVisibility(View.GONE);
                    holder.noApplicableClick.setVisibility(View.VISIBLE);
                    holder.redDot.setVisibility(View.GONE);
                    // China rail tickets that cannot be altered but can be refunded get an extra
                    // amend hint under the not-applicable row.
                    if (TextUtils.equals(ticket.refund_status, "CanBeRefund")
                            && ActivityTemplateIdConstants.isChinaRail(ticket.activity_template_id)) {
                        holder.amendHintLayout.setVisibility(View.VISIBLE);
                        holder.amendHintText.setText(R.string.china_rail_change_tip);
                    }
                }
            }

            @Override
            public void hasAlterData(boolean hasAlterData) {
                // Without alter data, all three alter-related views are hidden, whatever canAlter
                // set.
                if (!hasAlterData) {
                    holder.noApplicableClick.setVisibility(View.GONE);
                    holder.manageBookingClick.setVisibility(View.GONE);
                    holder.amendHintLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void showRedDot(boolean showRedDot) {
                holder.redDot.setVisibility(showRedDot ? View.VISIBLE : View.GONE);
            }
        });
    }

    public final void bindClickListeners(ViewHolder holder) {
        holder.noRefundableClick.setOnClickListener(v -> {
            // Stays empty when refund_status matches none of the branches below; the dialog still
            // opens.
            String dialogHintStr = "";
            if (TextUtils.equals("ActivityCanNotBeRefund", ticket.refund_status)) {
                dialogHintStr = context.getString(R.string.order_detail_booking_can_not_canceled);
            } else if (TextUtils.equals("VoucherUsed", ticket.refund_status)) {
                dialogHintStr = context.getString(R.string.order_detail_booking_redeemed);
            } else if (TextUtils.equals("TimeLimited", ticket.refund_status)) {
                dialogHintStr = context.getString(R.string.order_detail_booking_no_longer_canceled);
            } else if (TextUtils.equals("DragonPayOrderCanNotBeRefund", ticket.refund_status)) {
                dialogHintStr = context.getString(R.string.dragon_pay_not_refundable);
            } else if (TextUtils.equals("ActivityConditionalRefund", ticket.refund_status)) {
                dialogHintStr = context.getString(R.string.conditional_refund_detail);
            } else if(TextUtils.equals("OrderPaymentChannelCanNotBeRefund", ticket.refund_status)) {
                // Uses the description sent with the ticket instead of a local string.
                dialogHintStr = ticket.refund_status_desc;
            }
            OrderDialogManager.showNoRefundableDialog(context,dialogHintStr);
        });

        holder.refundClick.setOnClickListener(v -> {
            // Checked again at click time; the row itself is only visible when isRefundable() was
            // true at bind time.
            if (TextUtils.equals("CanBeRefund", ticket.refund_status) || ticket.ticket_confirm_cancel_able) {
                // rail europe paper tickets sent by mail cannot be refunded
                if (ticket.isRailEurope() &&
                        TextUtils.equals("E2PAPER", ticket.other_fields.rail_europe.printing_option_selected)){
                    OrderDialogManager.showRailMailTicketNoRefundDialog(context);
                    // Returns before any navigation or tracking event, so a mailed paper ticket
                    // only shows the explanation dialog.
                    return;
                }

                // Routing: China rail goes to the per-person refund screen, gift cards go to the
                // gift card refund screen, and everything else goes to the generic apply refund
                // screen. Each branch pushes its own tracking event.
                if(ActivityTemplateIdConstants.isChinaRail(ticket.activity_template_id)) {
                    PersonRefundActivity.start(context, orderId, ticket.ticket_guid);
                    GTMUtils.pushEvent(ScreenConstant.CHINA_RAIL_BOOKING_DETAIL_SCREEN, "Refund Button Clicked");
                } else if (ActivityTemplateIdConstants.isGiftCard(ticket.activity_template_id)){
                    GiftCardRefundActivity.start(context,ticket.ticket_guid);
                    GTMUtils.pushEvent("Gift Card Order Screen", "Refund Button Clicked");
                } else {
                    GTMUtils.pushEvent(ScreenConstant.BOOKINGS_SCREEN, "Apply Refund Clicked");
                    ApplyRefundActivity.start(context, orderId, ticket.ticket_guid);
                }
            }
        });

        holder.manageBookingClick.setOnClickListener(v -> {
            if (ticket.alter_infos != null) {
                // Clears the unchecked-alter flag in place on the ticket bean, and hides the red
                // dot at once, before opening manage booking.
                ticket.alter_infos.is_uncheck_alter = false;
            }
            holder.redDot.setVisibility(View.GONE);
            // Takes the context from the clicked view rather than the stored one.
            ExperienceStarter.startManagerBooking(v.getContext(), ticket.booking_reference_no, ticket.activity_confirmation_type, ticket.ticket_status, orderId, "booking_detail");
            GTMUtils.pushEvent(ScreenConstant.BOOKINGS_DETAIL_SCREEN, "Manage Booking Button Clicked",ticket.getManageClickLabel());
        });

        holder.noApplicableClick.setOnClickListener(v -> {
            if (ticket.alter_infos != null) {
                // Reuses the non-refundable dialog to show alter_infos.desc; nothing happens when
                // alter_infos is null.
                OrderDialogManager.showNoRefundableDialog(context,ticket.alter_infos.desc);
            }
        });
    }

    public final void bindRefundButton(ViewHolder holder) {
        if (isRefundable()) {
            holder.refundClick.setVisibility(View.VISIBLE);
            holder.refundText.setText(getCancelButtonText());
        } else {
            holder.refundClick.setVisibility(View.GONE);
        }
    }

    /**
     * Joins the tips with newlines between entries and none after the last. Example: ["A", "B",
     * "C"] becomes "A\nB\nC". A null or empty list hides the whole hint layout.
     */
    public final void bindTips(ViewHolder holder) {
        if (tipList != null && !tipList.isEmpty()) {
            holder.refundHintLayout.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder();
            for (int index = 0; index < tipList.size(); index++) {
                builder.append((String) tipList.get(index));
                if (index < tipList.size() - 1) {
                    builder.append("\n");
                }
            }
            holder.refundHintText.setText(builder.toString());
        } else {
            holder.refundHintLayout.setVisibility(View.GONE);
        }
    }

    public final void bindNonRefundable(ViewHolder holder) {
        // ActivityConditionalRefund gets the conditional refund title; the other non-refundable
        // codes share the generic non-refundable label.
        if (isNonRefundable()) {
            holder.noRefundableClick.setVisibility(View.VISIBLE);
            if (TextUtils.equals(ticket.refund_status, "ActivityConditionalRefund")) {
                holder.noRefundableClick.setText(context.getString(R.string.conditional_refund_title));
            } else {
                holder.noRefundableClick.setText(context.getString(R.string.order_detail_non_refundable));
            }
        } else {
            holder.noRefundableClick.setVisibility(View.GONE);
        }
    }

    /**
     * Hides both terms views first, so a recycled holder starts clean. The link appears only for a
     * refundable ticket that has tags, on an order paid with a GuoLv or YiFun coupon. GuoLv is
     * checked first, so it wins if both are true.
     */
    public final void bindTncLink(ViewHolder holder) {
        holder.twTncLineView.setVisibility(View.GONE);
        holder.twTncClick.setVisibility(View.GONE);
        if (isRefundable()) {
            if (ticket.tagsInfoList == null || ticket.tagsInfoList.isEmpty()) {
                return;
            }
            final OrderDetailBean.Ticket.TagInfo.Tnc tnc;
            if (orderDetail.isPayWithGuoLvCoupon()) {
                tnc = ticket.firstGuoLvTncOrNull();
            } else if (orderDetail.isPayWithYiFunCoupon()) {
                tnc = ticket.firstYiFunTncOrNull();
            } else {
                tnc = null;
            }
            if (tnc != null) {
                holder.twTncLineView.setVisibility(View.VISIBLE);
                holder.twTncClick.setVisibility(View.VISIBLE);
                // Opens the terms deeplink through Cable's external opener; tnc is final, so the
                // lambda keeps this binding's value.
                holder.twTncClick.setOnClickListener(v -> Cable.get().openExternal(context, tnc.deeplink));
                holder.twTncText.setText(tnc.foldText);
            }
        }
    }

    @Override
    public void bind(@NonNull PubCancelButtonModel.ViewHolder holder) {
        super.bind(holder);

        // Bind just based on states.
        holder.cancellationPolicyText.setText(holder.clickText.getContext().getText(R.string._12043));
        // The helpers run in this order: bindAlterState may override visibility that is set
        // elsewhere, and bindTncLink attaches its own listener before bindClickListeners sets the
        // others.
        bindNonRefundable(holder);
        bindRefundButton(holder);
        bindAlterState(holder);
        bindTips(holder);
        bindTncLink(holder);
        bindClickListeners(holder);

        // Separator between the refund rows and manage booking
        if (isRefundable()
                || isNonRefundable()
                || (tipList != null && !tipList.isEmpty())) {
            // Example: a refundable ticket that can also be managed shows the separator. A ticket
            // with only tips and no manage booking hides it.
            if (alterAbility.showManageBooking()) {
                holder.lineView.setVisibility(View.VISIBLE);
            } else {
                holder.lineView.setVisibility(View.GONE);
            }
        } else {
            holder.lineView.setVisibility(View.GONE);
        }

        // Hide the whole model when nothing is shown
        if (isRefundable()
                || isNonRefundable()
                || alterAbility.showManageBooking()) {
            // Same condition as isVisible(), so Epoxy renders the row only when at least one of
            // its action rows can appear.
            show();
        } else {
            hide();
        }
    }
}
