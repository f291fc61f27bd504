/*
 * Renders an order's progress as an Epoxy list item, either as a single cancelled or expired card
 * or as a four-step timeline. The four steps are order placed, payment, confirmation and credits
 * earned. bind picks the card when the bean has exactly one step. Otherwise it first runs
 * convertData, which folds some extra processing steps into sub-statuses on the step before them
 * and removes them from the shared list. The step fillers then read fixed indices 0 to 3, but only
 * when at least four steps remain. The payment-deadline countdown is started while binding the
 * placed step, through the holder stored in mHolder, and is cancelled in unbind.
 */
package com.ralvonex.adapter.orderDetail;

import android.view.ViewParent;
import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.biz.LanguageBiz;
import com.ralvonex.biz.LinkActionParseBiz;
import com.ralvonex.data.LocalCacheCenter;
import com.ralvonex.modules.pay.model.PayModel;
import com.ralvonex.utils.CommonUtil;
import com.dravoro.base.business.widget.count_down_view.CountdownTextView;

import java.util.List;

public class OrderDetailProcessModel extends EpoxyModelWithHolder<OrderDetailProcessModel.ViewHolder>{

    /**
     * Same list object as bean.order_steps, not a copy, so the removals done in convertData also
     * shorten the bean's list, and a later bind sees the shortened list.
     */
    private List<OrderDetailBean.OrderDetailStatus> mOrderStatus;
    /**
     * Raw string from the bean. It is parsed only to choose between the zero-credit and amount
     * texts, and the string itself is what gets formatted.
     */
    private String mEarnCreditAmount;
    private OrderDetailBean.Result mResult;
    private Context mContext;
    /**
     * Holder from the most recent bind. unbind does not clear it, so startTimeCount always works
     * on the last bound holder.
     */
    private ViewHolder mHolder;
    private boolean isShowCountDown;//是否展示倒计时的UI

    /**
     * The bean is dereferenced right away, so it must not be null, and every method that reads
     * mResult relies on this.
     */
    public OrderDetailProcessModel(OrderDetailBean.Result bean, Context context){
        mOrderStatus = bean.order_steps;
        mEarnCreditAmount = bean.earn_credit_amount;
        mResult = bean;
        mContext = context;
    }

    /**
     * Answers for the last bind only: bind resets the flag to false, and only the WaitPay branch
     * of the placed step sets it to true.
     */
    public boolean isShowCountDown(){
        return isShowCountDown;
    }

    /**
     * Returns an empty holder; Epoxy then calls its bindView on a view inflated from
     * getDefaultLayout.
     */
    @Override
    protected OrderDetailProcessModel.ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    /**
     * One step means a terminal state, handled by setCancelProcess. Any other count goes through
     * convertData and the normal timeline.
     */
    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // Reset before rendering because a recycled model keeps the flag from its previous bind.
        isShowCountDown = false;
        // Stored before the step fillers run, because initOrderPlacedState reaches startTimeCount,
        // which reads mHolder instead of the holder parameter.
        mHolder = holder;
        if(mOrderStatus.size() == 1){
            setCancelProcess(holder);
        }else{
            // Must run before the size check below: for example, five steps with a Processing
            // second step become four, which then pass the check.
            convertData();
            holder.mOrderCancelLayout.setVisibility(View.GONE);
            holder.mOrderNormalLayout.setVisibility(View.VISIBLE);
            // With two or three steps left, the normal layout is made visible but none of its rows
            // are filled, so they keep whatever text the layout or a previous bind left.
            if(mOrderStatus.size() >= 4){
                initOrderPlacedState(holder);
                initPaySuccessfulState(holder);
                initOrderConfirmState(holder);
                initEarnCreditsState(holder);
            }

        }
    }

    /**
     * Fourth step, index 3. An OK step shows the credit text with a date. Any other type shows the
     * generic earn-credit text without a date, gray for Processing and in the origin-price color
     * otherwise.
     */
    private void initEarnCreditsState(ViewHolder holder) {
        OrderDetailBean.OrderDetailStatus status = mOrderStatus.get(3);
        holder.mEarnCreditImg.setImageResource(getImageRes(status.type));
        // StringUtils.convertToInt is called with 0 as its second argument. The result is only
        // compared with 0 and is never displayed.
        int creditAmount = StringUtils.convertToInt(mEarnCreditAmount,0);

        if (TextUtils.equals(status.type, "OK")) {
            if (creditAmount <= 0) {
                holder.mEarnCreditTv.setText(mContext.getString(R.string.order_detail_earn_0_credit));
            } else {
                // Formats the raw string: an amount of "50" is shown as "50", even though only the
                // parsed value decided that this branch runs.
                holder.mEarnCreditTv.setText(String.format(mContext.getString(R.string.order_detail_earn_xx_credit), mEarnCreditAmount));
            }

            holder.mEarnCreditDateTv.setText(CommonUtil.convertDateWithLocalTimeZone(getDataWithZoom(status.time), mContext));
            holder.mEarnCreditDateTv.setVisibility(View.VISIBLE);
            holder.mEarnCreditTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray_color));
        } else {
            String earnCreditText = mContext.getString(R.string.order_detail_earn_credit);
            // Processing uses the same gray as a finished step, and every other non-OK type uses
            // the origin-price color.
            if (TextUtils.equals(status.type, "Processing")) {
                holder.mEarnCreditTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray_color));
            } else {
                holder.mEarnCreditTv.setTextColor(ContextCompat.getColor(mContext, R.color.activity_origin_price));
            }

            holder.mEarnCreditTv.setText(earnCreditText);
            holder.mEarnCreditDateTv.setVisibility(View.GONE);
        }
    }

    /**
     * Third step, index 2. Processing shows per-ticket counts under the confirming title. OK shows
     * the confirmation time. Any other type shows the confirmed title in the origin-price color
     * with no date.
     */
    private void initOrderConfirmState(ViewHolder holder) {

        OrderDetailBean.OrderDetailStatus status = mOrderStatus.get(2);
        holder.mOrderConfirmImg.setImageResource(getImageRes(status.type));
        if(TextUtils.equals(status.type, "Processing")){
            StringBuilder stringBuilder = new StringBuilder();
            int pending = 0, confirmed = 0;
            if (mResult.tickets != null) {
                // Each ticket adds to at most one counter, and tickets in any other status are not
                // counted. A null ticket list leaves both counts at 0, which hides the date line.
                for (int i = 0; i < mResult.tickets.size(); i++) {
                    OrderDetailBean.Ticket ticket = mResult.tickets.get(i);
                    if (TextUtils.equals(ticket.ticket_status, "Processing")) { // "Processing" means "pending"
                        pending++;
                    }
                    if (TextUtils.equals(ticket.ticket_status, "Confirmed") || TextUtils.equals(ticket.ticket_status, "VoucherOnWay")) {
                        confirmed++;
                    }
                }
            }
            if (pending > 0) {
                String product1 = "";
                // For English with exactly one item, the format string's "activities" is changed
                // to "activity". So 1 pending and 2 confirmed give a singular first line and a
                // plural second line.
                if (pending == 1 && LanguageBiz.isEnLanguage(LocalCacheCenter.getInstance().getCurLanguageSymbol())) {
                    String formatString = mContext.getString(R.string.order_detail_pending_activity).replace("activities", "activity");
                    product1 = String.format(formatString, "" + pending);
                } else {
                    product1 = String.format(mContext.getString(R.string.order_detail_pending_activity), "" + pending);
                }
                stringBuilder.append(product1);
            }
            if (confirmed > 0) {
                String product2 = "";
                if (LanguageBiz.isEnLanguage(LocalCacheCenter.getInstance().getCurLanguageSymbol()) && confirmed == 1) {
                    String formatString = mContext.getString(R.string.order_detail_confirmed_activity).replace("activities", "activity");
                    product2 = String.format(formatString, "" + confirmed);
                } else {
                    product2 = String.format(mContext.getString(R.string.order_detail_confirmed_activity), "" + confirmed);
                }
                // The newline is appended only after a pending line, so a confirmed-only result
                // has no empty first line.
                if (pending > 0) {
                    stringBuilder.append("\n");
                }
                stringBuilder.append(product2);
            }
            // Both counts being 0 leaves the builder empty, so the line is hidden instead of
            // showing blank text.
            if (!TextUtils.isEmpty(stringBuilder.toString())) {
                holder.mOrderConfirmDateTv.setVisibility(View.VISIBLE);
                holder.mOrderConfirmDateTv.setText(stringBuilder);
            } else {
                holder.mOrderConfirmDateTv.setVisibility(View.GONE);
            }
            holder.mOrderConfirmTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray_color));
            holder.mOrderConfirmTv.setText(mContext.getString(R.string.order_detail_order_confirming_status));
        }else if (TextUtils.equals(status.type, "OK")) {
            holder.mOrderConfirmDateTv.setVisibility(View.VISIBLE);
            holder.mOrderConfirmDateTv.setText(CommonUtil.convertDateWithLocalTimeZone(getDataWithZoom(status.time), mContext));
            holder.mOrderConfirmTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray_color));
            holder.mOrderConfirmTv.setText(mContext.getString(R.string.order_detail_order_confirmed_status));
        }else{
            // Unlike the Processing and OK branches, this one sets only the title and color,
            // besides hiding the date.
            holder.mOrderConfirmTv.setText(mContext.getString(R.string.order_detail_order_confirmed_status));
            holder.mOrderConfirmTv.setTextColor(ContextCompat.getColor(mContext, R.color.activity_origin_price));
            holder.mOrderConfirmDateTv.setVisibility(View.GONE);
        }

    }

    /**
     * Second step, index 1. A sub-status named SecurityConfirming opens the security row, whose
     * content depends on security_confirmation_info. The title is gray whenever a sub-status
     * exists, whatever its type.
     */
    private void initPaySuccessfulState(ViewHolder holder) {

        OrderDetailBean.OrderDetailStatus status = mOrderStatus.get(1);
        holder.mPaySuccessfulImg.setImageResource(getImageRes(status.type));
        // Without a sub-step, the date appears only for an OK step with a time. With a sub-step,
        // the date is shown whenever the step has a time.
        if(status.subOrderStatus == null){
            holder.mSecurityConfirmLayout.setVisibility(View.GONE);
            if (TextUtils.equals(status.type, "OK")) {
                if(!TextUtils.isEmpty(status.time)){
                    holder.mPaySuccessfulDateTv.setText(CommonUtil.convertDateWithLocalTimeZone(getDataWithZoom(status.time), mContext));
                    holder.mPaySuccessfulDateTv.setVisibility(View.VISIBLE);
                }else{
                    holder.mPaySuccessfulDateTv.setVisibility(View.GONE);
                }
                holder.mPaySuccessfulTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray_color));
            } else {
                holder.mPaySuccessfulDateTv.setVisibility(View.GONE);
                holder.mPaySuccessfulTv.setTextColor(ContextCompat.getColor(mContext, R.color.activity_origin_price));
            }
        }else{
            holder.mPaySuccessfulTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray_color));
            // Any other sub-status name hides both the security row and the verify button, but the
            // step's date is still handled below.
            if(TextUtils.equals(status.subOrderStatus.name, "SecurityConfirming")){
                holder.mSecurityConfirmLayout.setVisibility(View.VISIBLE);
                holder.mSecurityConfirmImg.setImageResource(getImageRes(status.subOrderStatus.type));
                holder.mSecurityConfirmNameTv.setText(mContext.getString(R.string.order_detail_security_confirm_status));

                //增加对SecurityConfirmation的UI展示逻辑
                final OrderDetailBean.SecurityInfo securityInfo = mResult.security_confirmation_info;
                // Without info or without a link, the row falls back to the plain subtitle with
                // the check-email hint, and the verify button is hidden.
                if(securityInfo != null && !TextUtils.isEmpty(securityInfo.link)){
                    // The deadline is formatted once here. Only the Wait text uses it.
                    String deadileStr = CommonUtil.conversionDateFormatNoTimeZone(CommonUtil.getSubTimeWithoutZone(securityInfo.deadline), mContext);
                    // Wait shows a tappable-style button. Submitted shows the same button with a
                    // gray background and a processing label. Any other status hides it and falls
                    // back to the subtitle text.
                    if(TextUtils.equals(securityInfo.status, "Wait")){
                        holder.mSecurityConfirmDescTv.setText(String.format(mContext.getString(R.string.verify_you_info_tips), deadileStr));
                        holder.mVerifyInfoLayout.setVisibility(View.VISIBLE);
                        holder.mVerifyInfoLayout.setBackgroundResource(R.drawable.order_voucher_click_bg);
                        holder.mVerifyInfoClick.setTextColor(ContextCompat.getColor(mContext,R.color.dialog_choice_icon_color));
                        holder.mVerifyInfoClick.setText(mContext.getString(R.string.verify_you_info_wait));
                    }else if(TextUtils.equals(securityInfo.status, "Submitted")){
                        holder.mSecurityConfirmDescTv.setText(mContext.getString(R.string.order_fraud_submit_successful_text));
                        holder.mVerifyInfoLayout.setVisibility(View.VISIBLE);
                        holder.mVerifyInfoLayout.setBackgroundResource(R.drawable.pay_result_btn_mid_gray_shape);
                        holder.mVerifyInfoClick.setTextColor(ContextCompat.getColor(mContext,R.color.activity_origin_price));
                        holder.mVerifyInfoClick.setText(mContext.getString(R.string.verify_you_info_processing));
                    }else{
                        // Same fallback text as the branch with no info or link, built as the
                        // subtitle, then ". ", then the check-email hint.
                        holder.mVerifyInfoLayout.setVisibility(View.GONE);
                        StringBuilder text = new StringBuilder(mContext.getString(R.string.order_detail_security_confirm_subtitle)).append(". ").
                                append(mContext.getString(R.string.order_detail_check_email_further));
                        holder.mSecurityConfirmDescTv.setText(text);
                    }
                    // The listener is attached for every info status, but the status is re-read at
                    // tap time, so a tap does anything only while it is Wait.
                    holder.mVerifyInfoClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(TextUtils.equals(securityInfo.status, "Wait")) {
                                // The rewritten link is stored back into the bean's SecurityInfo,
                                // so later taps and rebinds start from the rewritten link.
                                securityInfo.link = com.ralvonex.utils.StringUtils.appendOrReplaceQueryParameters(securityInfo.link,"fraud_frocessing","true");
                                mContext.startActivity(LinkActionParseBiz.getLinkActionIntent(mContext, securityInfo.link));
                            }
                        }
                    });
                }else{
                    holder.mVerifyInfoLayout.setVisibility(View.GONE);
                    StringBuilder text = new StringBuilder(mContext.getString(R.string.order_detail_security_confirm_subtitle)).append(". ").
                            append(mContext.getString(R.string.order_detail_check_email_further));
                    holder.mSecurityConfirmDescTv.setText(text);
                }
            }else{
                holder.mVerifyInfoLayout.setVisibility(View.GONE);
                holder.mSecurityConfirmLayout.setVisibility(View.GONE);
            }
            // Visibility and text are both driven by whether a time exists, independent of the
            // step's type.
            holder.mPaySuccessfulDateTv.setVisibility(TextUtils.isEmpty(status.time) ? View.GONE : View.VISIBLE);
            if(!TextUtils.isEmpty(status.time)){
                holder.mPaySuccessfulDateTv.setText(CommonUtil.convertDateWithLocalTimeZone(getDataWithZoom(status.time), mContext));
            }
        }
    }

    /**
     * Cancels on every unbind, even when no countdown was started, so a recycled holder never
     * keeps running the previous order's timer.
     */
    @Override
    public void unbind(ViewHolder holder) {
        super.unbind(holder);
        holder.mCountdownTv.cancel();
    }

    /**
     * First step, index 0. Its date appears only for an OK step with a time. Its sub-status, when
     * present, picks the bank-processing row text and can start the payment countdown.
     */
    private void initOrderPlacedState(ViewHolder holder) {
        OrderDetailBean.OrderDetailStatus status = mOrderStatus.get(0);
        holder.mOrderPlaceImg.setImageResource(getImageRes(status.type));
        if(!TextUtils.isEmpty(status.time) && TextUtils.equals(status.type,"OK")){
            holder.mOrderPlaceDateTv.setVisibility(View.VISIBLE);
            // Same conversion as getDataWithZoom: a time ending in Z is passed on with +00:00 in
            // its place.
            String time = status.time.replace("Z", "+00:00");
            holder.mOrderPlaceDateTv.setText(CommonUtil.convertDateWithLocalTimeZone(time, mContext));
        }else{
            holder.mOrderPlaceDateTv.setVisibility(View.GONE);
        }

        if(status.subOrderStatus == null){
            holder.mBankProcessingLayout.setVisibility(View.GONE);
            holder.mCountdownLayout.setVisibility(View.GONE);
        }else{
            // The countdown row is hidden first so only the WaitPay branch can turn it back on.
            // When subOrderStatus is null, the countdown row is hidden as well.
            holder.mCountdownLayout.setVisibility(View.GONE);
            if(TextUtils.equals(status.subOrderStatus.name,"BankProcessing")){
                holder.mBankProcessingLayout.setVisibility(View.VISIBLE);
                holder.mBankProcessingImg.setImageResource(getImageRes(status.subOrderStatus.type));
                holder.mBankProcessingNameTv.setText(mContext.getString(R.string.order_bank_processing_status));
                holder.mBankProcessingDescTv.setText(mContext.getString(R.string.bank_processing_msg));
            }else if(TextUtils.equals(status.subOrderStatus.name,"PaymentProcessing")){
                holder.mBankProcessingLayout.setVisibility(View.VISIBLE);
                holder.mBankProcessingImg.setImageResource(getImageRes(status.subOrderStatus.type));
                holder.mBankProcessingNameTv.setText(mContext.getString(R.string.payment_in_process));
                // The payment_gateway value selects between the two pay-as-soon messages through
                // PayModel.isOnlineDragonPayType.
                if(PayModel.isOnlineDragonPayType(mResult.payment_gateway)){
                    holder.mBankProcessingDescTv.setText(mContext.getString(R.string.process_pay_as_soon_online));
                }else{
                    holder.mBankProcessingDescTv.setText(mContext.getString(R.string.process_pay_as_soon));
                }

            }else if(TextUtils.equals(status.subOrderStatus.name,"WaitPay")){
                holder.mBankProcessingLayout.setVisibility(View.VISIBLE);
                holder.mBankProcessingImg.setImageResource(getImageRes(status.subOrderStatus.type));
                holder.mBankProcessingNameTv.setText(mContext.getString(R.string.pending_payment_status));
                holder.mBankProcessingDescTv.setText(mContext.getString(R.string.pay_on_time_title));
                // The sub-status alone is not enough: the order itself must still be WaitPay and
                // have a non-empty payment deadline.
                if(TextUtils.equals(mResult.order_status, "WaitPay") && !TextUtils.isEmpty(mResult.payment_deadline)){
                    holder.mCountdownLayout.setVisibility(View.VISIBLE);
                    // Runs on mHolder, which bind set to this same holder before calling here.
                    startTimeCount();
                    isShowCountDown = true;
                }else{
                    holder.mCountdownLayout.setVisibility(View.GONE);
                }
            }else{
                holder.mBankProcessingLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing until a bind has stored a holder. It can be called again after unbind cancelled
     * the timer, and restarts it on the last bound holder from payment_deadline.
     */
    public void startTimeCount() {
        if(mHolder != null && mResult != null){
            mHolder.mCountdownTv.setCountdownDeadlineTime(mResult.payment_deadline).start();
        }
    }

    /**
     * Only acts when more than four steps remain. A second step of SpecialProcessing, Processing
     * or Timer becomes the first step's sub-status, and a third step of SpecialProcessing becomes
     * the second step's sub-status. Each folded step is copied with type, name and time, then
     * removed from the list.
     */
    private void convertData() {
        for(int i = 0; i < mOrderStatus.size(); i++){
            OrderDetailBean.OrderDetailStatus status = mOrderStatus.get(i);
            // The size is re-read on every pass, so one removal can bring the list to four and
            // stop the i == 2 check.
            if(i == 1 && mOrderStatus.size() > 4 &&
                    (TextUtils.equals(status.type,"SpecialProcessing")
                            || TextUtils.equals(status.type,"Processing")
                            || TextUtils.equals(status.type,"Timer"))){
                OrderDetailBean.OrderDetailStatus subOrderStatus = new OrderDetailBean.OrderDetailStatus();
                subOrderStatus.type = status.type;
                subOrderStatus.name = status.name;
                subOrderStatus.time = status.time;
                mOrderStatus.get(0).subOrderStatus = subOrderStatus;
                // Removing during the indexed loop shifts later steps left. After a removal at i
                // == 1, the i == 2 check looks at what was originally the fourth step.
                mOrderStatus.remove(status);
            }

            // Only SpecialProcessing is folded here. Processing or Timer at this index stays as a
            // step of its own.
            if(i == 2 && mOrderStatus.size() > 4 && TextUtils.equals(status.type,"SpecialProcessing")){
                OrderDetailBean.OrderDetailStatus subOrderStatus = new OrderDetailBean.OrderDetailStatus();
                subOrderStatus.type = status.type;
                subOrderStatus.name = status.name;
                subOrderStatus.time = status.time;
                mOrderStatus.get(1).subOrderStatus = subOrderStatus;
                mOrderStatus.remove(status);
            }
        }
    }

    /**
     * Matches on the step's name, not its type. OrderCancel and UserCanceled show the cancel
     * title, OrderExpired shows the expired title, and any other name hides both layouts, so
     * nothing is shown.
     */
    private void setCancelProcess(ViewHolder holder){
        OrderDetailBean.OrderDetailStatus status = mOrderStatus.get(0);
        if(TextUtils.equals(status.name,"OrderCancel") || TextUtils.equals(status.name,"UserCanceled")){
            holder.mOrderCancelLayout.setVisibility(View.VISIBLE);
            holder.mOrderNormalLayout.setVisibility(View.GONE);
            holder.mOrderCancelImg.setImageResource(getImageRes(status.type));
            // Order cancel status title.
            holder.mOrderCancelTitleTv.setText(mContext.getString(R.string.order_cancel_title));
            // The email line appears only for OrderCancel with a non-empty user_email.
            // UserCanceled never shows it.
            if(TextUtils.isEmpty(mResult.user_email) || !TextUtils.equals(status.name, "OrderCancel")) {
                holder.mOrderCancelDes.setVisibility(View.GONE);
            } else {
                holder.mOrderCancelDes.setVisibility(View.VISIBLE);
                holder.mOrderCancelDes.setText(String.format(mContext.getString(R.string.booking_canceled_subtitle), mResult.user_email));
            }
        }else if(TextUtils.equals(status.name,"OrderExpired")){
            holder.mOrderCancelLayout.setVisibility(View.VISIBLE);
            holder.mOrderNormalLayout.setVisibility(View.GONE);
            holder.mOrderCancelImg.setImageResource(getImageRes(status.type));
            // Booking expired title.
            holder.mOrderCancelTitleTv.setText(mContext.getString(R.string.booking_has_expired));
            holder.mOrderCancelDes.setVisibility(View.VISIBLE);
            // Both deadline reasons share one message, and an unknown or null reason hides the
            // description that was just made visible.
            if(TextUtils.equals(mResult.expired_reason, "PaymentExceedDeadline") ||
                    TextUtils.equals(mResult.expired_reason, "WaitPaymentExceedDeadline")){
                holder.mOrderCancelDes.setText(mContext.getString(R.string.pay_without_24_hour_expire));
            }else if(TextUtils.equals(mResult.expired_reason,"ActivityInfoChange")){
                holder.mOrderCancelDes.setText(mContext.getString(R.string.package_update_expire));
            }else{
                holder.mOrderCancelDes.setVisibility(View.GONE);
            }
        }else{
            // Reached for a single step that is neither cancelled nor expired, so the item renders
            // empty.
            holder.mOrderCancelLayout.setVisibility(View.GONE);
            holder.mOrderNormalLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the subtitle followed by a colored "more detail" link. Tapping the link replaces the
     * whole text with the subtitle plus the check-email hint. It also sets the TextView's movement
     * method, which ClickableSpan needs to receive taps.
     */
    @NonNull
    private SpannableStringBuilder getClickableString(final ViewHolder holder) {
        final String text = mContext.getString(R.string.order_detail_security_confirm_subtitle) + " ";
        final String moreDetail = mContext.getString(R.string.more_detail_button_click);
        final String checkEmail = mContext.getString(R.string.order_detail_check_email_further);

        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        SpannableString moreSpanableString = new SpannableString(moreDetail);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#4b6daa"));

        moreSpanableString.setSpan(span, 0, moreSpanableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.mSecurityConfirmDescTv.setMovementMethod(LinkMovementMethod.getInstance());

        // The color span and the click span cover the same range, the whole "more detail" text.
        moreSpanableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                holder.mSecurityConfirmDescTv.setText(text + checkEmail);
            }

            // Left empty so the default link styling is not applied. The color comes only from the
            // ForegroundColorSpan above.
            @Override
            public void updateDrawState(TextPaint ds) { // 去掉下划线
            }
        }, 0, moreSpanableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append(moreSpanableString);
        return builder;
    }

    /**
     * Maps a step type to its icon. Timer and Processing share the confirming icon, and Canceled,
     * Expired and UserCanceled share the cancel icon.
     */
    private int getImageRes(String type) {
        if(!TextUtils.isEmpty(type)){
            switch (type){
                case "OK":
                    return R.drawable.icon_booking_statu_order_comfirmed;
                case "Timer":
                case "Processing":
                    return R.drawable.icon_booking_statu_order_confirming;
                case "Canceled":
                case "Expired":
                case "UserCanceled":
                    return R.drawable.icon_booking_statu_order_cancel;
                case "SpecialProcessing":
                    return R.drawable.icon_booking_statu_order_security;
            }
        }
        // Null, empty and unlisted types all fall through to the empty icon.
        return R.drawable.icon_booking_statu_order_empty;
    }

    /**
     * Replaces every "Z" in the string, not just a trailing one. A null argument throws. Callers
     * other than the pay step pass status.time without an empty or null check.
     */
    public static String getDataWithZoom(String oldData){
        return oldData.replace("Z", "+00:00");
    }

    /**
     * Layout whose view ids ViewHolder.bindView looks up. Each id must exist there with the type
     * it is cast to.
     */
    @Override
    protected int getDefaultLayout() {
        return R.layout.view_order_process_item;
    }

    /**
     * Caches every view of the item once per inflated view, so bind and the step fillers can only
     * set state on it.
     */
    class ViewHolder extends EpoxyHolder {

        RelativeLayout mOrderCancelLayout;
        LinearLayout mOrderNormalLayout;
        ImageView mOrderCancelImg;
        ImageView mBankProcessingImg;
        ImageView mSecurityConfirmImg;
        TextView mBankProcessingNameTv;
        TextView mBankProcessingDescTv;
        TextView mSecurityConfirmNameTv;
        TextView mOrderCancelDes;
        TextView mOrderCancelTitleTv;
        TextView mOrderPlaceDateTv;
        TextView mPaySuccessfulDateTv;
        TextView mPaySuccessfulTv;
        TextView mOrderConfirmDateTv;
        TextView mEarnCreditDateTv;
        TextView mOrderConfirmTv;
        ImageView mOrderPlaceImg;
        ImageView mPaySuccessfulImg;
        ImageView mOrderConfirmImg;
        ImageView mEarnCreditImg;
        TextView mEarnCreditTv;
        CountdownTextView mCountdownTv;
        RelativeLayout mBankProcessingLayout;
        RelativeLayout mSecurityConfirmLayout;
        TextView mSecurityConfirmDescTv;
        LinearLayout mCountdownLayout;
        //增加对SecurityConfirmation的layout
        LinearLayout mVerifyInfoLayout;
        TextView mVerifyInfoClick;

        /**
         * Each cast must match the view type declared in the layout. A mismatch throws
         * ClassCastException when the holder is first bound.
         */
        @Override
        protected void bindView(View itemView) {
            mOrderCancelLayout = (RelativeLayout) itemView.findViewById(R.id.order_cancel_layout);
            mOrderNormalLayout = (LinearLayout) itemView.findViewById(R.id.order_normal_layout);
            mOrderCancelImg = (ImageView) itemView.findViewById(R.id.order_cancel_img);
            mBankProcessingImg = (ImageView) itemView.findViewById(R.id.bank_processing_img);
            mSecurityConfirmImg = (ImageView) itemView.findViewById(R.id.security_confirm_img);
            mBankProcessingNameTv = (TextView) itemView.findViewById(R.id.bank_processing_name_tv);
            mBankProcessingDescTv = (TextView) itemView.findViewById(R.id.bank_processing_desc_tv);
            mSecurityConfirmNameTv = (TextView) itemView.findViewById(R.id.security_confirm_tv);
            mOrderCancelDes = (TextView) itemView.findViewById(R.id.order_cancel_des);
            mOrderCancelTitleTv = (TextView) itemView.findViewById(R.id.order_cancel_title_tv);
            mOrderPlaceDateTv = (TextView) itemView.findViewById(R.id.order_place_date_tv);
            mPaySuccessfulDateTv = (TextView) itemView.findViewById(R.id.payment_successful_tv_date_tv);
            mPaySuccessfulTv = (TextView) itemView.findViewById(R.id.payment_successful_tv);
            mOrderConfirmDateTv = (TextView) itemView.findViewById(R.id.order_confirm_tv_date_tv);
            mEarnCreditDateTv = (TextView) itemView.findViewById(R.id.earn_credit_date_tv);
            mOrderConfirmTv = (TextView) itemView.findViewById(R.id.order_confirm_tv);
            mOrderPlaceImg = (ImageView) itemView.findViewById(R.id.order_place_img);
            mPaySuccessfulImg = (ImageView) itemView.findViewById(R.id.payment_successful_img);
            mOrderConfirmImg = (ImageView) itemView.findViewById(R.id.order_confirm_img);
            mEarnCreditImg = (ImageView) itemView.findViewById(R.id.earn_credit_img);
            mEarnCreditTv = (TextView) itemView.findViewById(R.id.earn_credit_tv);
            mCountdownTv = (CountdownTextView) itemView.findViewById(R.id.count_down_tv);
            mBankProcessingLayout = (RelativeLayout) itemView.findViewById(R.id.bank_processing_layout);
            mSecurityConfirmLayout = (RelativeLayout) itemView.findViewById(R.id.security_confirm_layout);
            mSecurityConfirmDescTv = (TextView) itemView.findViewById(R.id.security_confirm_desc_tv);
            mCountdownLayout = (LinearLayout) itemView.findViewById(R.id.process_countdown_layout);
            mVerifyInfoLayout = (LinearLayout) itemView.findViewById(R.id.verify_info_layout);
            mVerifyInfoClick = (TextView) itemView.findViewById(R.id.verify_info_click);
        }
    }
}
