/*
 * Binds one order from the order list into an Epoxy row. At bind time it sets the status label,
 * shows or hides the voucher, pending-pay and verify-info actions, formats the creation date and
 * the amounts, starts a payment countdown, wires the click handlers and picks the pinned
 * background. The model keeps the holder it was last bound to and an isBind flag: bind sets both,
 * and unbind clears the flag. startTimeCount starts the countdown only while the flag is set. The
 * model registers on the event bus in bind and unregisters in unbind, and a RefreshWaiPayTime
 * event re-runs startTimeCount. Tapping pending pay either shows an expire dialog or posts a
 * pending-order check and then opens payment.
 */
package com.ralvonex.adapter.orderList;

import android.view.ViewParent;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.constants.OrderConstant;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;
import com.ralvonex.activity.WebViewActivity;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.order.bean.CompareOrderStatusBean;
import com.dravoro.order_external.order_list.bean.OrderListBean;
import com.ralvonex.utils.deeplink.DeepLinkManager;
import com.ralvonex.constants.ActivityTemplateIdConstants;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.data.DataCacheCenter;
import com.ralvonex.modules.order_detail.view.NewOrderDetailActivity;
import com.ralvonex.modules.pay.view.PayActivity;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.net.netbeans.refund.ChaseBookingBean;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.base.business.widget.count_down_view.CountdownTextView;
import com.ralvonex.view.PriceView;
import com.ralvonex.view.dialog.DialogManager;
import com.ralvonex.view.dialog.OrderDialogManager;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class OrderInfoModel extends EpoxyModelWithHolder<OrderInfoModel.ViewHolder> {
    /**
     * The order being rendered; every click handler reads it when the click happens, so changes
     * made to this object after binding affect later clicks.
     */
    private OrderListBean.Order mOrder;
    /**
     * Used for strings, colors and starting activities; the pending-order request casts it to
     * BaseActivity, so that path needs the model to be built with such an activity as context.
     */
    private Context mContext;
    /**
     * Holder from the most recent bind; unbind does not clear it, so startTimeCount can still
     * reach this holder after unbind.
     */
    private ViewHolder mHolder;
    private boolean isBind;
    /**
     * Compared with "archive" in initStickBackground; rows built with that type never get the
     * pinned background.
     */
    private final String mOrderType;

    public OrderInfoModel(OrderListBean.Order order, Context context, String orderType) {
        mOrder = order;
        mContext = context;
        mOrderType = orderType;
    }

    /**
     * Caches the row's child views once, so bind does not repeat the lookups on every rebind.
     */
    class ViewHolder extends EpoxyHolder {
        TextView mOrderNoTv, mOrderStateTv, mCancelBookingClick;
        TextView mBookDateTv, mPaymentVoucherClick, mPendingPayClick;
        CountdownTextView mCountDownTv;
        LinearLayout mPaymentVoucherLayout, mPendingPayLayout;
        PriceView mActualAmountPriceView, mPaymentAmountPriceView;
        RelativeLayout mActualPaymentLayout;
        ImageView mTopWaveView;
        View mClick;
        RelativeLayout mInfoLayout;
        TextView mPaymentAmountTitleTv, mPaymentAmountViewMoreTv;
        LinearLayout mVerifyInfoLayout;
        TextView mVerifyInfoClick;
        @Override
        protected void bindView(View itemView) {
            // The whole row is the target of the click that opens order details.
            mClick = itemView;
            mOrderNoTv = itemView.findViewById(R.id.order_no_tv);
            mOrderStateTv = itemView.findViewById(R.id.booking_status_tv);
            mCancelBookingClick = itemView.findViewById(R.id.cancel_booking_click);
            mBookDateTv = itemView.findViewById(R.id.booking_date_tv);
            mCountDownTv = itemView.findViewById(R.id.count_down_tv);
            mPaymentVoucherClick = itemView.findViewById(R.id.view_payment_click);
            mPendingPayClick = itemView.findViewById(R.id.waiting_pay_click);
            mPaymentVoucherLayout = itemView.findViewById(R.id.view_payment_layout);
            mPendingPayLayout = itemView.findViewById(R.id.waiting_pay_layout);
            mActualPaymentLayout = itemView.findViewById(R.id.actual_payment_layout);
            mTopWaveView = itemView.findViewById(R.id.order_wave_top_view);
            mInfoLayout = itemView.findViewById(R.id.order_list_info_layout);
            mActualAmountPriceView = itemView.findViewById(R.id.actual_payment_price_view);
            mPaymentAmountPriceView = itemView.findViewById(R.id.payment_amount_price);
            mPaymentAmountTitleTv = itemView.findViewById(R.id.payment_amount_title);
            mPaymentAmountViewMoreTv = itemView.findViewById(R.id.payment_amount_view_more);
            mVerifyInfoLayout = itemView.findViewById(R.id.verify_info_layout);
            mVerifyInfoClick = itemView.findViewById(R.id.verify_info_click);

        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_order_info;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // Registration happens on every bind and unbind removes it, so the model only receives
        // events while it is bound.
        EventBusHelper.register(this);
        mHolder = holder;
        // The flag must be set before startTimeCount below, which starts the countdown only when
        // it is true.
        isBind = true;
        initOrderState(holder);
        initPaymentVoucherClick(holder);
        initPendingPayClick(holder);
        initViewInfoButton(holder);
        holder.mOrderNoTv.setText(mOrder.getOrderNo());
        if (!TextUtils.isEmpty(mOrder.order_create_time)) {
            // A timestamp ending in Z (UTC) gets an explicit "+00:00" offset before it is
            // converted to the device's local time zone.
            String timeStr = mOrder.order_create_time.replace("Z", "+00:00");
            holder.mBookDateTv.setText(CommonUtil.convertDateWithLocalTimeZone(timeStr, mContext));
        }

        // The actual amount in the pay currency is shown only when the pay and preferred
        // currencies differ and no wallet money was used. A wallet value that fails to parse
        // counts as 0. Example: pay USD, prefer EUR, wallet "0" gives visible; wallet "5" gives
        // hidden.
        if (!TextUtils.equals(mOrder.pay_currency, mOrder.prefer_currency)
                && !(StringUtils.convertToDouble(mOrder.total_wallet_money, 0d) > 0d)) {
            holder.mActualPaymentLayout.setVisibility(View.VISIBLE);
            holder.mActualAmountPriceView.setPrice(mOrder.user_total_pay_amount, mOrder.pay_currency, null);
        } else {
            holder.mActualPaymentLayout.setVisibility(View.GONE);
        }
        holder.mTopWaveView.setVisibility(View.VISIBLE);
        holder.mPaymentAmountTitleTv.setText(mContext.getString(R.string.gift_card_order_payment_amount_title));
        // The payment amount is always shown in the preferred currency, whatever the pay currency
        // is.
        holder.mPaymentAmountPriceView.setPrice(mOrder.total_payment_amount, mOrder.prefer_currency, null);
        // "View more" appears only when the currencies match, which is the opposite of the
        // actual-payment row's currency test; wallet money is not checked here.
        if (TextUtils.equals(mOrder.pay_currency, mOrder.prefer_currency)) {
            holder.mPaymentAmountViewMoreTv.setVisibility(View.VISIBLE);
        } else {
            holder.mPaymentAmountViewMoreTv.setVisibility(View.GONE);
        }
        startTimeCount();
        initEvent(holder);
        // Runs last so the background choice applies after the other views are set.
        initStickBackground(holder);
    }

    /**
     * Pinned orders get the highlight color and wave unless they are Expired or shown in the
     * archive list. Both views are set in each branch, so a reused holder never keeps the previous
     * order's background.
     */
    private void initStickBackground(ViewHolder holder) {
        if (mOrder.is_stick && !TextUtils.equals(mOrder.order_status, "Expired")
            && !TextUtils.equals(mOrderType, "archive")) {
            holder.mInfoLayout.setBackgroundResource(R.color.stick_order_background_color);
            holder.mTopWaveView.setBackgroundResource(R.drawable.order_wave_top_stick);
        } else {
            holder.mInfoLayout.setBackgroundResource(R.color.white);
            holder.mTopWaveView.setBackgroundResource(R.drawable.order_wave_top);
        }
    }

    /**
     * Called from bind and from the refresh event. It returns early when no holder has been bound
     * yet or there is no order.
     */
    public void startTimeCount() {
        if (mHolder == null || mOrder == null) {
            return;
        }
        // The countdown runs only for a WaitPay order with a deadline while the model is bound; in
        // every other case, including after unbind, the countdown view on the stored holder is
        // hidden.
        if (TextUtils.equals(mOrder.order_status, "WaitPay")
                && !TextUtils.isEmpty(mOrder.payment_deadline) && isBind) {
            mHolder.mCountDownTv.setVisibility(View.VISIBLE);
            mHolder.mCountDownTv.setCountdownDeadlineTime(mOrder.payment_deadline).start();
        } else {
            mHolder.mCountDownTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void unbind(ViewHolder holder) {
        // Stops the countdown on this holder before the holder is reused for another row.
        holder.mCountDownTv.cancel();
        EventBusHelper.unRegister(this);
        // After this, a refresh event makes startTimeCount hide the countdown instead of starting
        // it.
        isBind = false;
        super.unbind(holder);
    }

    /**
     * Event posted to restart pending-payment countdowns; the handler checks only that the event
     * is non-null and never reads the refresh flag.
     */
    public static class RefreshWaiPayTime {
        private boolean refresh;

        public boolean isRefresh() {
            return refresh;
        }

        public void setRefresh(boolean refresh) {
            this.refresh = refresh;
        }
    }

    @Subscribe
    public void onRefreshWaitPayTime(RefreshWaiPayTime refreshWaiPayTime) {
        if (refreshWaiPayTime != null) {
            startTimeCount();
        }
    }

    private void initEvent(ViewHolder holder) {
        // Builds a snapshot of order and ticket statuses, passes it to the detail screen, then
        // tracks the tap with the first ticket's activity id, but only when the order has tickets.
        holder.mClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CompareOrderStatusBean compareOrderStatusBean = getCompareBean();
                NewOrderDetailActivity.goOrderDetailActivity(mOrder.order_guid, v.getContext(), compareOrderStatusBean, false, null);

                if (mOrder.tickets != null && !mOrder.tickets.isEmpty()) {
                    GTMUtils.pushEvent(ScreenConstant.BOOKING_LISTING_SCREEN, "Order Booking Clicked", mOrder.tickets.get(0).activity_id);
                }
            }
        });

        // The tap is always tracked, but a web view opens only when the order has a non-empty
        // voucher URL.
        holder.mPaymentVoucherClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GTMUtils.pushEvent(ScreenConstant.BOOKING_LIST, "View Payment Voucher Clicked");
                String url = mOrder.payment_voucher_url;
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("intent_data_weblink", url);
                    mContext.startActivity(intent);
                }
            }
        });

        // The listener sits on the whole pending-pay layout, not on the text inside it, and it
        // does nothing unless the order is still WaitPay.
        holder.mPendingPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(mOrder.order_status, "WaitPay")) {
                    // When isExpireDeadline is true, the expire dialog is shown with fixed code
                    // "5048" and the first ticket's template id, and no request is sent; otherwise
                    // the server check runs.
                    if (isExpireDeadline()) {
                        DialogManager.showExpireDialog(mContext, mContext.getString(R.string.wait_payment_exceed_reason), "5048", getFirstTicketTemplateId());
                    } else {
                        checkPendingOrderStatus();
                    }
                    // Tracked in both branches, after the dialog or request has been started.
                    GTMUtils.pushEvent(ScreenConstant.BOOKINGS_LIST_SCREEN, "Continue To Pay Clicked");
                }
            }
        });

        // Acts only while security status is "Wait" and a link exists. The rewritten link is
        // stored back on the order's security info, so later taps start from the already-rewritten
        // link before the deep link opens.
        holder.mVerifyInfoClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderListBean.SecurityInfo securityInfo =  mOrder.security_confirmation_info;
                if (securityInfo != null && !TextUtils.isEmpty(securityInfo.link)
                    && TextUtils.equals(securityInfo.status, "Wait")) {
                    securityInfo.link = com.ralvonex.utils.StringUtils.appendOrReplaceQueryParameters(securityInfo.link,
                        "fraud_frocessing", "true");

                    DeepLinkManager.newInstance(mContext).linkTo(securityInfo.link);
                }
            }
        });
    }

    /** Template id of the first ticket (0 without tickets), for the expired-order dialog. */
    private int getFirstTicketTemplateId() {
        return mOrder.tickets != null && !mOrder.tickets.isEmpty() ? mOrder.tickets.get(0).activity_template_id : 0;
    }

    /**
     * Shows a progress dialog, then posts the check with the order guid. Every callback dismisses
     * the dialog first. The response body is not read: success alone decides what opens next.
     */
    private void checkPendingOrderStatus() {
        ((BaseActivity) mContext).showMdProgressDialog();
        DravoroHttpUtils.post(HMApi.getCheckPendingOrder(), HMApi.getCancelBookingParams(mOrder.order_guid),
                new DravoroResponse<ChaseBookingBean>(ChaseBookingBean.class, (BaseActivity) mContext) {
                    @Override
                    public void onSuccess(ChaseBookingBean data) {
                        ((BaseActivity) mContext).dismissMdProgressDialog();
                        List<OrderListBean.Ticket> tickets = mOrder.tickets;
                        // With tickets, the first ticket's template id decides the path: airport
                        // transfers get an unsupported-in-app dialog, and any other template opens
                        // payment with that id. Without tickets, payment opens through the
                        // overload that takes no template id.
                        if (tickets != null && tickets.size() > 0) {
                            int activityTemplateId = tickets.get(0).activity_template_id;
                            if (ActivityTemplateIdConstants.isAirportTransfer(activityTemplateId)) {
                                OrderDialogManager.unSupportDialog(mContext, mContext.getString(R.string.transfer_not_available_in_app_5_19));
                            } else {
                                PayActivity.payWithOrderGuid(mContext, mOrder.order_guid, false, activityTemplateId);
                            }
                        } else {
                            PayActivity.payWithOrderGuid(mContext, mOrder.order_guid, false);
                        }
                    }

                    @Override
                    public void onFailed(HttpException e, String error) {
                        ((BaseActivity) mContext).dismissMdProgressDialog();
                    }

                    @Override
                    protected boolean onNologinError(DravoroBaseBean.Error error) {
                        ((BaseActivity) mContext).dismissMdProgressDialog();
                        return false;
                    }

                    // Expire codes show the expire dialog with the server's message and code and
                    // return true; any other error returns false.
                    @Override
                    protected boolean onOtherError(DravoroBaseBean.Error error) {
                        ((BaseActivity) mContext).dismissMdProgressDialog();
                        if (OrderConstant.isExpireCode(error.code)) {
                            DialogManager.showExpireDialog(mContext, error.message, error.code, getFirstTicketTemplateId());
                            return true;
                        }
                        return false;
                    }
                });
    }

    /**
     * Returns false for an empty deadline. The current time is the cached backend timestamp, or
     * the device clock when that value cannot be parsed. The result is true only when the deadline
     * lies more than two hours after that time. Example: a deadline 3 hours ahead gives 10,800,000
     * > 7,200,000, so true; 1 hour ahead or a past deadline gives false.
     */
    public boolean  isExpireDeadline() {
        if (TextUtils.isEmpty(mOrder.payment_deadline)) return false;
        long systemTime = StringUtils.convertToLong(DataCacheCenter.getInstance().getBackendTimeStamp(), System.currentTimeMillis());
        long diffTimeMs = com.ralvonex.utils.StringUtils.getTimeStamp(mOrder.payment_deadline) - systemTime;
        return diffTimeMs > 2 * DateUtils.HOUR_IN_MILLIS;
    }

    private void showCancelDialog() {
        new DravoroMaterialDialog.Builder(mContext)
                .title(mContext.getString(R.string.cancel_payment_text))
                .content(mContext.getString(R.string.will_cancel_this_booking))
                .negativeButton(mContext.getString(R.string.dialog_order_go_back), null)
                .positiveButton(mContext.getString(R.string.dialog_order_confirm), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                        cancelPendingOrder();
                    }
                }).build().show();
    }

    private void cancelPendingOrder() {
        ((BaseActivity) mContext).showMdProgressDialog();
        DravoroHttpUtils.post(HMApi.cancelPendingOrder(), HMApi.getCancelBookingParams(mOrder.order_guid),
                new DravoroResponse<ChaseBookingBean>(ChaseBookingBean.class, (BaseActivity) mContext) {
                    @Override
                    public void onSuccess(ChaseBookingBean data) {
                        ((BaseActivity) mContext).dismissMdProgressDialog();
                        Intent intent = new Intent("action_order_refresh");
                        intent.putExtra("show_Loading", false);
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                    }

                    @Override
                    public void onFailed(HttpException e, String error) {
                        ((BaseActivity) mContext).dismissMdProgressDialog();
                    }

                    @Override
                    protected boolean onNologinError(DravoroBaseBean.Error error) {
                        ((BaseActivity) mContext).dismissMdProgressDialog();
                        return true;
                    }

                    @Override
                    protected boolean onOtherError(DravoroBaseBean.Error error) {
                        ((BaseActivity) mContext).dismissMdProgressDialog();
                        if (OrderConstant.isExpireCode(error.code)) {
                            DialogManager.showExpireDialog(mContext, error.message, error.code, getFirstTicketTemplateId());
                            return true;
                        }
                        return false;
                    }
                });
    }

    /**
     * The pending-pay layout tracks WaitPay status; the cancel-booking text is hidden in both
     * branches, so this method never shows it.
     */
    private void initPendingPayClick(ViewHolder holder) {
        if (TextUtils.equals(mOrder.order_status, "WaitPay")) {
            holder.mPendingPayLayout.setVisibility(View.VISIBLE);
            holder.mCancelBookingClick.setVisibility(View.GONE);
        } else {
            holder.mPendingPayLayout.setVisibility(View.GONE);
            holder.mCancelBookingClick.setVisibility(View.GONE);
        }
    }

    /**
     * Wait: order status : SecurityConfirm, security_info.status : Wait.
     * <p/>
     * Process: order status : SecurityConfirm, security_info.status: Submitted, item is not clickable
     * <p/>
     * Hide: the order status is not SecurityConfirm, or there is no security_info, or any other status
     * @param holder Item ViewHolder
     */
    private void initViewInfoButton(ViewHolder holder) {
        // Status strings are compared exactly, so any value other than the ones handled below
        // hides the verify row.
        OrderListBean.SecurityInfo securityInfo = mOrder.security_confirmation_info;
        if (!TextUtils.equals(mOrder.order_status, "SecurityConfirm")
                || securityInfo == null) {
            holder.mVerifyInfoLayout.setVisibility(View.GONE);
        } else if (TextUtils.equals(securityInfo.status, "Wait")) {
            holder.mVerifyInfoLayout.setVisibility(View.VISIBLE);
            holder.mVerifyInfoLayout.setBackgroundResource(R.drawable.order_voucher_click_bg);
            holder.mVerifyInfoClick.setTextColor(ContextCompat.getColor(mContext, R.color.dialog_choice_icon_color));
            holder.mVerifyInfoClick.setText(mContext.getString(R.string.verify_you_info_wait));
        } else if (TextUtils.equals(securityInfo.status, "Submitted")) {
            holder.mVerifyInfoLayout.setVisibility(View.VISIBLE);
            holder.mVerifyInfoLayout.setBackgroundResource(R.drawable.pay_result_btn_mid_gray_shape);
            holder.mVerifyInfoClick.setTextColor(ContextCompat.getColor(mContext, R.color.activity_origin_price));
            holder.mVerifyInfoClick.setText(mContext.getString(R.string.verify_you_info_processing));
        } else {
            holder.mVerifyInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The voucher action is shown only for PaymentProcessing, the same status that initOrderState
     * labels as payment in process.
     */
    private void initPaymentVoucherClick(ViewHolder holder) {
        if (TextUtils.equals(mOrder.order_status, "PaymentProcessing")) {
            holder.mPaymentVoucherLayout.setVisibility(View.VISIBLE);
        } else {
            holder.mPaymentVoucherLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Maps each known order status to a label and a color; any other status, including null, hides
     * the label.
     */
    private void initOrderState(ViewHolder holder) {
        if (TextUtils.equals(mOrder.order_status, "Paid")) {
            holder.mOrderStateTv.setVisibility(View.VISIBLE);
            holder.mOrderStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.order_status_green));
            holder.mOrderStateTv.setText(mContext.getString(R.string.order_paid_status));
        } else if (TextUtils.equals(mOrder.order_status, "SecurityConfirm")
                || TextUtils.equals(mOrder.order_status, "BankProcessing")) {
            // SecurityConfirm and BankProcessing share one branch, and this flag picks their
            // different color and text.
            boolean isSecurityStatus = TextUtils.equals(mOrder.order_status, "SecurityConfirm");
            holder.mOrderStateTv.setVisibility(View.VISIBLE);
            holder.mOrderStateTv.setTextColor(isSecurityStatus ? ContextCompat.getColor(mContext, R.color.markdown_special_title)
                    : ContextCompat.getColor(mContext, R.color.order_status_orange));
            holder.mOrderStateTv.setText(isSecurityStatus ? mContext.getString(R.string.order_detail_security_confirm_status)
                    : mContext.getString(R.string.order_bank_processing_status));
        } else if (TextUtils.equals(mOrder.order_status, "PaymentProcessing")) {
            holder.mOrderStateTv.setVisibility(View.VISIBLE);
            holder.mOrderStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.order_status_orange));
            holder.mOrderStateTv.setText(mContext.getString(R.string.order_status_payment_in_process));
        } else if (TextUtils.equals(mOrder.order_status, "WaitPay")) {
            holder.mOrderStateTv.setVisibility(View.VISIBLE);
            holder.mOrderStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.order_status_orange));
            holder.mOrderStateTv.setText(mContext.getString(R.string.pending_payment_status));
        } else if (TextUtils.equals(mOrder.order_status, "Canceled")
                || TextUtils.equals(mOrder.order_status, "UserCanceled")) {
            holder.mOrderStateTv.setVisibility(View.VISIBLE);
            holder.mOrderStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.use_coupon_dark_text_color));
            holder.mOrderStateTv.setText(mContext.getString(R.string.canceled_status));
        } else if (TextUtils.equals(mOrder.order_status, "Expired")) {
            holder.mOrderStateTv.setVisibility(View.VISIBLE);
            holder.mOrderStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.use_coupon_dark_text_color));
            holder.mOrderStateTv.setText(mContext.getString(R.string.order_expired_status));
        } else if (TextUtils.equals(mOrder.order_status, "PartialCancellation")) {
            holder.mOrderStateTv.setVisibility(View.VISIBLE);
            holder.mOrderStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.order_status_orange));
            holder.mOrderStateTv.setText(mContext.getString(R.string.order_partial_cancel_title));
        } else {
            holder.mOrderStateTv.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the order status and each ticket's status, in ticket order, for the detail screen.
     * When tickets is null, ticketStatusList is left unassigned instead of being set to an empty
     * list.
     */
    private CompareOrderStatusBean getCompareBean() {
        CompareOrderStatusBean bean = new CompareOrderStatusBean();
        bean.order_status = mOrder.order_status;
        List<OrderListBean.Ticket> tickets = mOrder.tickets;
        List<String> statusList = new ArrayList<>();
        if (tickets != null) {
            for (int i = 0; i < tickets.size(); i++) {
                statusList.add(tickets.get(i).ticket_status);
            }
            bean.ticketStatusList = statusList;
        }
        return bean;
    }
}
