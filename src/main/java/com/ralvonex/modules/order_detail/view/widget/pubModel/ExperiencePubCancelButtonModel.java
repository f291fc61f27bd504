/*
 * An Epoxy model that renders one order ticket's cancel, refund and manage-booking card on the
 * order detail page. The constructor stores the order result, ticket, context, status, page source
 * and notice list, and builds an AlterAbility from the ticket's alter infos and statuses. bind()
 * runs the bind helpers in a fixed order against one ViewHolder, attaches tracking, request links
 * and click listeners, then sets the divider and shows or hides the whole model. Most decisions
 * come from two predicates, isRefundBlocked and isRefundable, which read ticket.refund_status,
 * ticket_confirm_cancel_able and, for car rentals, a confirming flag; isVisible combines them with
 * alterAbility.showManageBooking.
 */
package com.ralvonex.modules.order_detail.view.widget.pubModel;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.dravoro.order_external.order_list.bean.BaseTicketBean;
import com.dravoro.router.Cable;
import com.dravoro.router.RouterRequest;
import com.dravoro.tracker.external.KTracker;
import com.ralvonex.R;
import com.ralvonex.activity.ApplyRefundActivity;
import com.ralvonex.activity.PersonRefundActivity;
import com.ralvonex.modules.order_detail.view.IModelVisible;
import com.ralvonex.modules.order_detail.view.widget.funtion.AlterAbility;
import com.ralvonex.modules.order_refund.gift_card.GiftCardRefundActivity;
import com.ralvonex.modules.ttd.external.router.ExperienceStarter;
import com.ralvonex.view.dialog.OrderDialogManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 取消订单Cancel Button
 */
public class ExperiencePubCancelButtonModel extends EpoxyModelWithHolder<ExperiencePubCancelButtonModel.ViewHolder> implements IModelVisible {
    /**
     * Read only by bindTncLink, which asks it which coupon type paid for the order.
     */
    public OrderDetailBean.Result result;
    public OrderDetailBean.Ticket ticket;
    public String orderStatus;
    /**
     * Built once in the constructor from the ticket state passed in; it decides the manage-booking
     * views and the divider.
     */
    public final AlterAbility alterAbility;
    public Context context;
    public final String pageSource;
    /**
     * Raw list; bindNoticeList appends each entry through StringBuilder.append(Object), so any
     * element type prints through its string form.
     */
    public final List notices;

    /**
     * The ticket must be non-null, because the constructor reads ticket.alter_infos and
     * ticket.ticket_status at once.
     */
    public ExperiencePubCancelButtonModel(OrderDetailBean.Result result, OrderDetailBean.Ticket ticket, Context context, String orderStatus, String pageSource, List<String> notices) {
        this.result = result;
        this.ticket = ticket;
        this.context = context;
        this.orderStatus = orderStatus;
        this.pageSource = pageSource;
        alterAbility = new AlterAbility(ticket.alter_infos, orderStatus, ticket.ticket_status);
        this.notices = notices;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_base_cancel_stytle;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public boolean isVisible() {
        // The same three conditions as the final show or hide step in bind; any one of them makes
        // the card visible.
        return isRefundBlocked() || isRefundable() || alterAbility.showManageBooking();
    }

    public String getCancelButtonText() {
        // A confirm-cancelable ticket gets the cancel-booking label; every other ticket, for
        // example a plain CanBeRefund one, gets the refund-apply label.
        return context.getString(ticket.ticket_confirm_cancel_able ? R.string.cancel_booking_button_text_5_34 : R.string.refund_apply);
    }

    /**
     * Holds the card's views, looked up once by id from the inflated item view; a casted lookup
     * throws ClassCastException if the layout uses another view type for that id.
     */
    public class ViewHolder extends EpoxyHolder {
        public View refundClick;
        public TextView refundText;
        public TextView refundSubmitText;
        public TextView amendmentSubmitText;
        public LinearLayout refundHintLayout;
        public TextView refundHintText;
        public TextView noRefundableClick;

        public View manageBookingClick;
        public TextView clickText;
        public TextView statusRedDot;
        public TextView noApplicableClick;

        public LinearLayout amendHintLayout;
        public TextView amendHintText;

        public View lineView;
        public TextView cancellationPolicyText;
        public View twTncLine;
        public View twTncClick;
        public TextView twTncText;

        @Override
        public void bindView(View itemView) {
            refundClick = itemView.findViewById(R.id.refund_click);
            noRefundableClick = (TextView) itemView.findViewById(R.id.no_refundable_click);
            refundSubmitText = (TextView) itemView.findViewById(R.id.submit_refund_text_tv);
            refundText = (TextView) itemView.findViewById(R.id.refund_text_tv);
            refundHintText = (TextView) itemView.findViewById(R.id.refund_hint_tv);
            refundHintLayout = (LinearLayout) itemView.findViewById(R.id.refund_hint_layout);
            statusRedDot = (TextView) itemView.findViewById(R.id.status_change_red_hot);
            manageBookingClick = itemView.findViewById(R.id.manager_booking_click);
            noApplicableClick = (TextView) itemView.findViewById(R.id.no_applicable_click);
            amendmentSubmitText = (TextView) itemView.findViewById(R.id.submit_amendment_text_tv);
            statusRedDot = (TextView) itemView.findViewById(R.id.status_change_red_hot);
            clickText = (TextView) itemView.findViewById(R.id.click_text_tv);
            amendHintLayout = (LinearLayout) itemView.findViewById(R.id.amend_hint_layout);
            amendHintText = (TextView) itemView.findViewById(R.id.amend_hint_tv);
            lineView = itemView.findViewById(R.id.line_view);
            cancellationPolicyText = (TextView) itemView.findViewById(R.id.cancellation_policy_tv);

            // The terms-link views stay hidden unless bindTncLink finds a matching coupon terms
            // entry.
            twTncLine = itemView.findViewById(R.id.tw_tnc_line_view);
            twTncClick = itemView.findViewById(R.id.tw_tnc_click);
            twTncText = (TextView) itemView.findViewById(R.id.tw_tnc_text_tv);
        }
    }

    /**
     * Puts the url into the "url" extra of a router request for the in-app webview scheme and
     * opens it through Cable's internal route.
     */
    public final void openH5Url(Context context, String url) {
        RouterRequest.Builder builder = new RouterRequest.Builder(context, "dravoro-h5://webview");
        Map<String, Object> param = new HashMap<>();
        param.put("url", url);
        builder.extraParams(param);
        Cable.get().openInternal(builder.build());
    }

    public final void bindAlterState(final ViewHolder holder) {
        // AlterAbility reports the ticket's alteration state through these callbacks, and each
        // callback sets visibility on the holder's alter views.
        alterAbility.doCheck(new AlterAbility.Alterable() {
            @Override
            public void canAlter(boolean must, BaseTicketBean.AlterInfos alterInfos) {
                // Hidden first so a recycled holder does not keep the China Rail tip from an
                // earlier ticket.
                holder.amendHintLayout.setVisibility(View.GONE);
                // When must is true, manage booking is shown and the not-applicable entry hidden;
                // when false, the reverse, and the red dot is hidden too.
                if (must) {
                    holder.manageBookingClick.setVisibility(View.VISIBLE);
                    holder.noApplicableClick.setVisibility(View.GONE);
                } else {
                    holder.manageBookingClick.setVisibility(View.GONE);
                    holder.noApplicableClick.setVisibility(View.VISIBLE);
                    holder.statusRedDot.setVisibility(View.GONE);

                    // Only a refundable China Rail ticket shows the change tip beside the
                    // not-applicable entry.
                    if (TextUtils.equals(ticket.refund_status, "CanBeRefund") && ActivityTemplateIdConstants.isChinaRail(ticket.activity_template_id)) {
                        holder.amendHintLayout.setVisibility(View.VISIBLE);
                        holder.amendHintText.setText(R.string.china_rail_change_tip);
                    }
                }
            }

            @Override
            public void hasAlterData(boolean have) {
                // With no alter data, all three alter views are hidden whatever canAlter set.
                if (!have) {
                    holder.noApplicableClick.setVisibility(View.GONE);
                    holder.manageBookingClick.setVisibility(View.GONE);
                    holder.amendHintLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void showRedDot(boolean show) {
                holder.statusRedDot.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    public final void bindClickListeners(final ViewHolder holder) {
        holder.noRefundableClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog text follows refund_status; the payment-channel case uses the server
                // text refund_status_desc rather than a string resource, and any status not listed
                // passes the initial value unchanged.
                String refundableDesc = "";
                if (TextUtils.equals(ticket.refund_status, "ActivityCanNotBeRefund")) {
                    refundableDesc = context.getString(R.string.order_detail_booking_can_not_canceled);
                } else if (TextUtils.equals(ticket.refund_status, "VoucherUsed")) {
                    refundableDesc = context.getString(R.string.order_detail_booking_redeemed);
                } else if (TextUtils.equals(ticket.refund_status, "TimeLimited")) {
                    refundableDesc = context.getString(R.string.order_detail_booking_no_longer_canceled);
                } else if (TextUtils.equals(ticket.refund_status, "DragonPayOrderCanNotBeRefund")) {
                    refundableDesc = context.getString(R.string.dragon_pay_not_refundable);
                } else if (TextUtils.equals(ticket.refund_status, "ActivityConditionalRefund")) {
                    refundableDesc = context.getString(R.string.conditional_refund_detail);
                } else if (TextUtils.equals(ticket.refund_status, "OrderPaymentChannelCanNotBeRefund")) {
                    refundableDesc = ticket.refund_status_desc;
                }
                OrderDialogManager.showNoRefundableDialog(context, refundableDesc);
            }
        });
        holder.refundClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refund flow starts only for a CanBeRefund or confirm-cancelable ticket; for
                // any other ticket the click does nothing.
                if (TextUtils.equals(ticket.refund_status, "CanBeRefund") || ticket.ticket_confirm_cancel_able) {
                    // other_fields.rail_europe is read only when isRailEurope is true, because of
                    // short-circuit evaluation; an E2PAPER printing option gets a dialog instead
                    // of a refund screen.
                    if (ticket.isRailEurope() &&
                            TextUtils.equals(ticket.other_fields.rail_europe.printing_option_selected, "E2PAPER")) {
                        OrderDialogManager.showRailMailTicketNoRefundDialog(context);
                    } else {
                        // The routing is checked in order: China Rail goes to person refund, then
                        // gift cards go to their own refund screen, then everything else goes to
                        // the general refund screen.
                        if (ActivityTemplateIdConstants.isChinaRail(ticket.activity_template_id)) {
                            //如果是chinarail（改签退款），则直接跳轉到個人退款
                            PersonRefundActivity.start(context, pageSource, ticket.ticket_guid);
                            GTMUtils.pushEvent(ScreenConstant.CHINA_RAIL_BOOKING_DETAIL_SCREEN, "Refund Button Clicked");
                        } else if (ActivityTemplateIdConstants.isGiftCard(ticket.activity_template_id)) {
                            //Gift Card进入Gift Card 的Refund request 界面
                            GiftCardRefundActivity.start(context, ticket.ticket_guid);
                            GTMUtils.pushEvent("Gift Card Order Screen", "Refund Button Clicked");
                        } else {
                            //普通活动进入退款界面
                            GTMUtils.pushEvent(ScreenConstant.BOOKINGS_SCREEN, "Apply Refund Clicked");
                            ApplyRefundActivity.start(context, pageSource, ticket.ticket_guid);
                        }
                    }
                }
            }
        });

        holder.manageBookingClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the unchecked-alter flag and hides the red dot before the manage-booking
                // screen opens, so this view stops showing the dot.
                if (ticket.alter_infos != null) {
                    ticket.alter_infos.is_uncheck_alter = false;
                }
                holder.statusRedDot.setVisibility(View.GONE);
                ExperienceStarter.startManagerBooking(v.getContext(), ticket.booking_reference_no, ticket.activity_confirmation_type, ticket.ticket_status, pageSource, "booking_detail");
                GTMUtils.pushEvent(ScreenConstant.BOOKINGS_DETAIL_SCREEN, "Manage Booking Button Clicked", ticket.getManageClickLabel());
            }
        });
        holder.noApplicableClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows alter_infos.desc in the dialog; when alter_infos is null the click does
                // nothing.
                if (ticket.alter_infos != null) {
                    String refundableDesc = ticket.alter_infos.desc;
                    OrderDialogManager.showNoRefundableDialog(context, refundableDesc);
                }
            }
        });
    }

    public final void bindRefundButton(final ViewHolder holder) {
        if (isRefundable()) {
            holder.refundClick.setVisibility(View.VISIBLE);
            holder.refundText.setText(getCancelButtonText());
        } else {
            holder.refundClick.setVisibility(View.GONE);
        }
    }

    public final void bindRequestLink(final TextView textView, final OrderDetailBean.RequestLinkInfo requestLink) {

        // Both title and deep_link must be non-empty; if either is missing the view is hidden and
        // no new listener is set.
        if (TextUtils.isEmpty(requestLink.title) || TextUtils.isEmpty(requestLink.deep_link)) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        textView.setText(requestLink.title);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openH5Url(v.getContext(), requestLink.deep_link);
            }
        });
    }

    public final void bindNoticeList(final ViewHolder holder) {
        // A null or empty list hides the hint layout; otherwise the entries are joined by
        // newlines, so ["A", "B"] gives "A\nB", because the separator is added only while i < size
        // - 1.
        if (notices == null || notices.isEmpty()) {
            holder.refundHintLayout.setVisibility(View.GONE);
            return;
        }
        holder.refundHintLayout.setVisibility(View.VISIBLE);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < notices.size(); i++) {
            sb.append(notices.get(i));
            if (i < notices.size() - 1) {
                sb.append("\n");
            }
        }
        holder.refundHintText.setText(sb.toString());
    }

    public final void bindNonRefundHint(final ViewHolder holder) {
        // A blocked ticket shows the no-refund entry; conditional refunds get their own title, and
        // every other blocked status gets the non-refundable title.
        if (isRefundBlocked()) {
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

    public final void bindTncLink(final ViewHolder holder) {
        // Both views are hidden before the early returns, so every return path leaves the link
        // hidden.
        holder.twTncLine.setVisibility(View.GONE);
        holder.twTncClick.setVisibility(View.GONE);
        if (!isRefundable()) return;

        List<OrderDetailBean.Ticket.TagsInfo> tagsInfoList = ticket.tagsInfoList;
        if (tagsInfoList == null || tagsInfoList.isEmpty()) return;

        OrderDetailBean.Ticket.TagInfo.Tnc tnc = null;
        // GuoLv coupons are checked before YiFun; if the order used neither, tnc stays null and
        // the link stays hidden.
        if (result.isPayWithGuoLvCoupon()) {
            tnc = ticket.firstGuoLvTncOrNull();
        } else if (result.isPayWithYiFunCoupon()) {
            tnc = ticket.firstYiFunTncOrNull();
        }
        if (tnc == null) return;

        holder.twTncLine.setVisibility(View.VISIBLE);
        holder.twTncClick.setVisibility(View.VISIBLE);
        // Copied into a final local because tnc is reassigned above and the lambda may capture
        // only effectively final variables.
        OrderDetailBean.Ticket.TagInfo.Tnc finalTnc = tnc;
        holder.twTncClick.setOnClickListener(v -> {
            Cable.get().openExternal(context, finalTnc.deeplink);
        });
        holder.twTncText.setText(tnc.foldText);
    }

    /**
     * 判断是否是退款被阻止的情况
     * 1、不可退款（不显示申请退款按钮，显示NO Refund icon点击弹窗）
     * 2、只需判断表中字段是否为特定数值，且不为取消状态即可满足该条件
     */
    public final boolean isRefundBlocked() {
        // A canceled ticket is never blocked; for example, "VoucherUsed" with ticket_status
        // "Canceled" returns false.
        boolean statusCanceled = TextUtils.equals("Canceled", ticket.ticket_status);
        return (
                TextUtils.equals(ticket.refund_status, "ActivityCanNotBeRefund") ||
                        TextUtils.equals(ticket.refund_status, "VoucherUsed") ||
                        TextUtils.equals(ticket.refund_status, "TimeLimited") ||
                        TextUtils.equals(ticket.refund_status, "DragonPayOrderCanNotBeRefund") ||
                        TextUtils.equals(ticket.refund_status, "TimeLimited") ||
                        TextUtils.equals(ticket.refund_status, "ActivityConditionalRefund") ||
                        TextUtils.equals(ticket.refund_status, "OrderPaymentChannelCanNotBeRefund")
        ) && !statusCanceled;
    }

    public final boolean isRefundable() {
        // For car rentals, confirm-cancel also needs
        // other_fields.car_rental.confirming_cancelable. For example, with no CanBeRefund status
        // and confirm-cancel true but confirming false, a car rental returns false while any other
        // ticket returns true.
        if (ActivityTemplateIdConstants.isCarRental(ticket.activity_template_id)) {
            //租车退款额外判断is_confirming_cancelable
            return TextUtils.equals(ticket.refund_status, "CanBeRefund") || (ticket.ticket_confirm_cancel_able && ticket.other_fields.car_rental.confirming_cancelable);
        } else {
            return TextUtils.equals(ticket.refund_status, "CanBeRefund") || ticket.ticket_confirm_cancel_able;
        }
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        // The policy text is taken from a string resource through the holder's view context, not
        // the stored context.
        holder.cancellationPolicyText.setText(holder.clickText.getContext().getText(R.string._12043));
        // Each helper sets its own views on the holder.
        bindNonRefundHint(holder);
        bindRefundButton(holder);
        bindAlterState(holder);
        bindNoticeList(holder);
        bindTncLink(holder);

        // Tracking is attached on every bind, so it uses the ticket of the model bound now.
        KTracker.trackModule(holder.refundSubmitText, "ExemptionRefundRequest").setObjectId(KTracker.ObjectType.BOOKING, ticket.booking_reference_no).trackExposure().trackClick();
        KTracker.trackModule(holder.amendmentSubmitText, "ExemptionAmendmentRequest").setObjectId(KTracker.ObjectType.BOOKING, ticket.booking_reference_no).trackExposure().trackClick();

        // Request links are bound only when they are present. A null link hides the view.
        if (ticket.refund_request_link != null) {
            bindRequestLink(holder.refundSubmitText, ticket.refund_request_link);
        } else {
            holder.refundSubmitText.setVisibility(View.GONE);
        }
        if (ticket.amendment_request_link != null) {
            bindRequestLink(holder.amendmentSubmitText, ticket.amendment_request_link);
        } else {
            holder.amendmentSubmitText.setVisibility(View.GONE);
        }
        // Listeners are set again on every bind, replacing the ones left by the previous model, so
        // each click reads this model's ticket.
        bindClickListeners(holder);
        // The divider appears only when manage booking is shown and something sits beside it: the
        // refund button, the blocked entry or notices.
        if (isRefundable() || (isRefundBlocked()) || (notices != null && !notices.isEmpty())) {
            if (alterAbility.showManageBooking()) {
                holder.lineView.setVisibility(View.VISIBLE);
            } else {
                holder.lineView.setVisibility(View.GONE);
            }
        } else {
            holder.lineView.setVisibility(View.GONE);
        }
        // The same test as isVisible; show() and hide() set the Epoxy model's shown state, which
        // decides whether the card is displayed.
        if (isRefundable() || isRefundBlocked() || alterAbility.showManageBooking()) {
            show();
        } else {
            hide();
        }
    }
}
