/*
 * Epoxy model that draws the order-status timeline on the order detail screen. bind decides the
 * layout: a single step shows the cancelled, expired or cancel-confirming block through
 * bindCancelState, while longer lists are first folded by normalizeStatusList and then, if at
 * least four steps remain, drawn as four rows from steps 0 to 3 (placed, payment, confirm,
 * credit). normalizeStatusList edits orderSteps in place, and that is the same list object as
 * result.order_steps, so the result changes too. bind stores the holder and resets countingDown
 * before the rows are bound, so bindOrderPlacedRow can start the payment countdown on that holder
 * through startTimeCount, and unbind cancels it.
 */
package com.ralvonex.modules.order_detail.view.widget.pubModel;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base.business.widget.count_down_view.CountdownTextView;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.hotel_external.bean.HotelOrderDetail;
import com.dravoro.hotel_external.bean.OrderTip;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.dravoro.order_external.order_list.bean.BaseTicketBean;
import com.ralvonex.R;
import com.ralvonex.biz.HotelApiBookingBiz;
import com.ralvonex.modules.hotel.api.implementation.ui.router.RouterUtils;
import com.ralvonex.utils.deeplink.DeepLinkManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单详情，订单状态部分。
 */
public class OrderDetailProcessModel extends EpoxyModelWithHolder<OrderDetailProcessModel.ViewHolder> {
    /**
     * Used by every binder to read strings and colors, and passed on to routing and deep-link
     * calls.
     */
    public Context context;
    /**
     * Raw list of OrderDetailBean.OrderDetailStatus entries, cast on each read; it is the same
     * object as result.order_steps, so removals made here also show in the result.
     */
    public List orderSteps;
    /**
     * Kept as a string so the credit text can format it as given; bindCreditRow converts it to an
     * int only to pick between the zero and non-zero wording.
     */
    public String earnCreditAmount;
    public OrderDetailBean.Result result;
    /**
     * Cleared at the start of every bind and set only after bindOrderPlacedRow starts the payment
     * countdown; isShowCountDown reports it.
     */
    public boolean countingDown;

    /**
     * Holder from the latest bind, null before the first one; startTimeCount reads the countdown
     * view from it.
     */
    public ViewHolder holder;

    /**
     * result must be non-null, because its steps and credit amount are read here and its other
     * fields are read during bind.
     */
    public OrderDetailProcessModel(OrderDetailBean.Result result, Context context) {
        this.orderSteps = result.order_steps;
        this.earnCreditAmount = result.earn_credit_amount;
        this.result = result;
        this.context = context;
    }

    /**
     * 标准化的步骤，多于4条时：
     * 第2条是Processing、Timer或SpecialProcessing，则折叠到第1条；
     * 第3条是SpecialProcessing，则折叠到第2条。
     */
    public final void normalizeStatusList() {
        // size() is read on each pass and shrinks after a removal, so the entry that slides into
        // the removed slot is not tested against that index's rule. Example: [A, Processing, X,
        // SpecialProcessing, Y, Z] has Processing folded into A, giving [A, X, SpecialProcessing,
        // Y, Z]; at index 2 SpecialProcessing is folded into X, giving [A, X, Y, Z]. An exactly
        // four-entry list is never folded, and because the list is edited in place, later binds
        // fold again only while more than four entries remain.
        for (int index = 0; index < this.orderSteps.size(); index++) {
            OrderDetailBean.OrderDetailStatus tmp = (OrderDetailBean.OrderDetailStatus) this.orderSteps.get(index);
            // Folding only happens while the list has more than four entries, so a list that
            // arrives with the expected four rows keeps its own second step.
            if (index == 1 && orderSteps.size() > 4 && (TextUtils.equals(tmp.type, "SpecialProcessing") || TextUtils.equals(tmp.type, "Processing") || TextUtils.equals(tmp.type, "Timer"))) {
                //如果index为1，且处理中或者支付处理中，则需要折叠两者。
                OrderDetailBean.OrderDetailStatus newS = new OrderDetailBean.OrderDetailStatus();
                // Only type, name and time are copied to the sub-status; the row binders read no
                // other field of it.
                newS.type = tmp.type;
                newS.name = tmp.name;
                newS.time = tmp.time;
                ((OrderDetailBean.OrderDetailStatus) this.orderSteps.get(0)).subOrderStatus = newS;
                // remove(Object) drops the first element equal to tmp, so the folded step's row is
                // no longer drawn on its own.
                orderSteps.remove(tmp);
            }
            // tmp was fetched before any removal in this pass, and after an index-1 fold the
            // index-2 test cannot also fire, because index is still 1.
            if (index == 2 && orderSteps.size() > 4 && TextUtils.equals(tmp.type, "SpecialProcessing")) {
                //如果index为2，且是SpecialProcessing，则需要折叠两者
                OrderDetailBean.OrderDetailStatus newS = new OrderDetailBean.OrderDetailStatus();
                newS.type = tmp.type;
                newS.name = tmp.name;
                newS.time = tmp.time;
                ((OrderDetailBean.OrderDetailStatus) this.orderSteps.get(1)).subOrderStatus = newS;
                orderSteps.remove(tmp);
            }
        }
    }

    /**
     * A new, empty holder; Epoxy fills its views later through ViewHolder.bindView.
     */
    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        // Layout whose view ids ViewHolder.bindView looks up.
        return R.layout.view_order_process_item;
    }

    /**
     * 如果有可用值类型，返回。
     * 否则返回empty
     */
    public final int getStatusIcon(String type) {
        // A null or empty type, and any value outside the listed cases, falls through to the empty
        // icon; "None" maps to the same icon explicitly. Example: "Timer" shares the confirming
        // icon with "Processing", and "Expired" shares the cancel icon.
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "Processing":
                case "Timer":
                    return R.drawable.icon_booking_statu_order_confirming;
                case "SpecialProcessing":
                    return R.drawable.icon_booking_statu_order_security;
                case "UserCanceled":
                case "Canceled":
                case "Expired":
                    return R.drawable.icon_booking_statu_order_cancel;
                case "OK":
                    return R.drawable.icon_booking_statu_order_comfirmed;
                case "None":
                    return R.drawable.icon_booking_statu_order_empty;
            }
        }
        return R.drawable.icon_booking_statu_order_empty;
    }

    /**
     * 跳转到酒店详情页，带上原订单的入住信息。
     */
    public final void jumpToHotelDetail(HotelOrderDetail detail) {
        // Null check-in, check-out and ages are sent as empty strings, while hotelId, roomCount
        // and adult are put as they are; page_source is always "Others" and amount always empty.
        Map valuesMap = new HashMap<>();
        valuesMap.put("hotel_id", detail.hotelId);
        valuesMap.put("check_in", detail.checkIn == null ? "" : detail.checkIn);
        valuesMap.put("check_out", detail.checkOut == null ? "" : detail.checkOut);
        valuesMap.put("room_num", detail.roomCount);
        valuesMap.put("adult_num", detail.adult);
        valuesMap.put("age", detail.ages == null ? "" : detail.ages);
        valuesMap.put("page_source", "Others");
        valuesMap.put("amount", "");
        RouterUtils.jumpToPage(context, "dravoro-flutter://hotels/hotel_api_detail_page", valuesMap);
    }

    public boolean isShowCountDown() {
        return countingDown;
    }

    public final void bindCreditRow(ViewHolder holder) {
        // The credit row is the fourth step; bind calls this only when at least four steps remain
        // after folding.
        OrderDetailBean.OrderDetailStatus tmpStatus = (OrderDetailBean.OrderDetailStatus) orderSteps.get(3);
        holder.earnCreditImg.setImageResource(getStatusIcon(tmpStatus.type));
        // The number only chooses the wording, and the non-zero text formats the raw string.
        // Example: "12" gives 12 and the formatted text with "12"; "0" or a negative value gives
        // the zero-credit text.
        int creditAmount = StringUtils.convertToInt(earnCreditAmount, 0);
        if (TextUtils.equals(tmpStatus.type, "OK")) {
            if (creditAmount <= 0) {
                //如果OK，且是0 credit
                holder.earnCreditTv.setText(context.getString(R.string.order_detail_earn_0_credit));
            } else {
                //如果OK，且是具体的credit。
                holder.earnCreditTv.setText(String.format(context.getString(R.string.order_detail_earn_xx_credit), earnCreditAmount));
            }
            //是OK的情况下
            holder.earnCreditDateTv.setText(CommonUtil.convertDateWithLocalTimeZone(getDataWithZoom(tmpStatus.time), context));
            // An OK step always shows its date, so its time must be non-null for getDataWithZoom.
            holder.earnCreditDateTv.setVisibility(View.VISIBLE);
            holder.earnCreditTv.setTextColor(ContextCompat.getColor(context, R.color.text_gray_color));
        } else {
            // A non-OK credit step keeps the generic earn-credit text: gray while Processing, and
            // the activity_origin_price color for every other type.
            if (TextUtils.equals(tmpStatus.type, "Processing")) {
                holder.earnCreditTv.setTextColor(ContextCompat.getColor(context, R.color.text_gray_color));
            } else {
                holder.earnCreditTv.setTextColor(ContextCompat.getColor(context, R.color.activity_origin_price));
            }
            holder.earnCreditTv.setText(context.getString(R.string.order_detail_earn_credit));
            holder.earnCreditDateTv.setVisibility(View.GONE);
        }
    }

    public final void bindConfirmRow(ViewHolder holder) {
        // The confirm row is the third step.
        OrderDetailBean.OrderDetailStatus tmpStatus = (OrderDetailBean.OrderDetailStatus) orderSteps.get(2);
        holder.orderConfirmImg.setImageResource(getStatusIcon(tmpStatus.type));
        if (TextUtils.equals(tmpStatus.type, "Processing")) {
            //在等待确认的情况下
            int pending = 0;
            int confirmed = 0;
            StringBuilder confimingStatusTxt = new StringBuilder();
            if (result.tickets != null) {
                for (int index = 0; index < result.tickets.size(); index++) {
                    BaseTicketBean tmpTicket = result.tickets.get(index);
                    if (TextUtils.equals(tmpTicket.ticket_status, "Processing")) {
                        pending = pending + 1;
                    }
                    if (TextUtils.equals(tmpTicket.ticket_status, "Confirmed") || TextUtils.equals(tmpTicket.ticket_status, "VoucherOnWay")) {
                        confirmed = confirmed + 1;
                    }
                }
            }
            if (pending > 0) {
                // In English, a count of exactly one uses the singular by replacing "activities"
                // with "activity" in the resource text before formatting; every other language and
                // count uses the text unchanged.
                if (pending == 1
                        && LanguageUtils.isEnLanguage(LanguageUtils.languageService().getCurrentLanguageSymbol())) {
                    confimingStatusTxt.append(String.format(context.getString(R.string.order_detail_pending_activity).replace("activities", "activity"), pending + ""));
                } else {
                    confimingStatusTxt.append(String.format(context.getString(R.string.order_detail_pending_activity), pending + ""));
                }
            }
            if (confirmed > 0) {
                // Built first with the plural text and replaced only for the English single-ticket
                // case.
                String confirmedStr = String.format(context.getString(R.string.order_detail_confirmed_activity), confirmed + "");
                if (LanguageUtils.isEnLanguage(LanguageUtils.languageService().getCurrentLanguageSymbol())
                        && confirmed == 1) {
                    confirmedStr = String.format(context.getString(R.string.order_detail_confirmed_activity).replace("activities", "activity"), confirmed + "");
                }
                // A newline is prepended only after a pending line, so the text never starts with
                // a blank line.
                if (pending > 0) {
                    confimingStatusTxt.append("\n");
                }
                confimingStatusTxt.append(confirmedStr);
            }
            // With no pending and no confirmed tickets the builder stays empty, so the detail line
            // is hidden. Example: two pending and one confirmed in English gives two lines, the
            // second singular.
            if (!TextUtils.isEmpty(confimingStatusTxt.toString())) {
                //将详细的包裹状态信息传递过去
                holder.orderConfirmDateTv.setVisibility(View.VISIBLE);
                holder.orderConfirmDateTv.setText(confimingStatusTxt);
            } else {
                //如果上面为空，则下方的也需要显示为空
                holder.orderConfirmDateTv.setVisibility(View.GONE);
            }
            //是等待确认，是灰色
            holder.orderConfirmTv.setTextColor(ContextCompat.getColor(context, R.color.text_gray_color));
            holder.orderConfirmTv.setText(context.getString(R.string.order_detail_order_confirming_status));
        } else {

            // Only an OK step shows its date and gray color; any other non-Processing type shows
            // the same confirmed text in the activity_origin_price color with no date.
            if (TextUtils.equals(tmpStatus.type, "OK")) {
                holder.orderConfirmDateTv.setVisibility(View.VISIBLE);
                //是OK的情况下
                holder.orderConfirmDateTv.setText(CommonUtil.convertDateWithLocalTimeZone(getDataWithZoom(tmpStatus.time), context));
                //是已确认，是灰色
                holder.orderConfirmTv.setTextColor(ContextCompat.getColor(context, R.color.text_gray_color));
                holder.orderConfirmTv.setText(context.getString(R.string.order_detail_order_confirmed_status));
            } else {
                //在其他情况下，都是红色
                holder.orderConfirmTv.setText(context.getString(R.string.order_detail_order_confirmed_status));
                holder.orderConfirmTv.setTextColor(ContextCompat.getColor(context, R.color.activity_origin_price));
                holder.orderConfirmDateTv.setVisibility(View.GONE);
            }
        }
    }

    //展示下单及支付子状态相关信息
    public final void bindOrderPlacedRow(ViewHolder holder) {
        // The order-placed row is the first step; its sub-status exists only if
        // normalizeStatusList folded a second step into it.
        OrderDetailBean.OrderDetailStatus tmpStatus = (OrderDetailBean.OrderDetailStatus) orderSteps.get(0);
        holder.orderPlaceImg.setImageResource(getStatusIcon(tmpStatus.type));
        //显示接受订单
        if (TextUtils.isEmpty(tmpStatus.time) || !(TextUtils.equals(tmpStatus.type, "OK"))) {
            holder.orderPlaceDateTv.setVisibility(View.GONE);
        } else {
            holder.orderPlaceDateTv.setVisibility(View.VISIBLE);
            // Same "Z" to "+00:00" rewrite as getDataWithZoom, done inline.
            String orderPlacedTxt = tmpStatus.time.replace("Z", "+00:00");
            holder.orderPlaceDateTv.setText(CommonUtil.convertDateWithLocalTimeZone(orderPlacedTxt, context));
        }
        // Both sub-rows are reset on every bind, so a recycled holder never keeps the previous
        // order's sub-state.
        if (tmpStatus.subOrderStatus == null) {
            //如果没有细化order的状态，则隐藏。
            holder.bankProcessingLayout.setVisibility(View.GONE);
            holder.processCountdownLayout.setVisibility(View.GONE);
        } else {
            //在支付中的，需要单独展现一个子状态，如bank processing。
            holder.processCountdownLayout.setVisibility(View.GONE);
            if (TextUtils.equals(tmpStatus.subOrderStatus.name, "BankProcessing")) {
                holder.bankProcessingLayout.setVisibility(View.VISIBLE);
                holder.bankProcessingImg.setImageResource(getStatusIcon(tmpStatus.subOrderStatus.type));
                holder.bankProcessingNameTv.setText(context.getString(R.string.order_bank_processing_status));
                // Server-supplied payment tips replace the default bank-processing message when
                // they are present and non-empty.
                if (result.pay_method_tips != null && !TextUtils.isEmpty(result.pay_method_tips.tips)) {
                    holder.bankProcessingDescTv.setText(result.pay_method_tips.tips);
                } else {
                    holder.bankProcessingDescTv.setText(context.getString(R.string.bank_processing_msg));
                }
            } else if (TextUtils.equals(tmpStatus.subOrderStatus.name, "PaymentProcessing")) {
                holder.bankProcessingLayout.setVisibility(View.VISIBLE);
                holder.bankProcessingImg.setImageResource(getStatusIcon(tmpStatus.subOrderStatus.type));
                holder.bankProcessingNameTv.setText(context.getString(R.string.payment_in_process));
                // The hour count is turned into a string and put in place of the "hour"
                // placeholder in the message.
                String hours = "" + result.payment_age_hour;
                holder.bankProcessingDescTv.setText(StringUtils.getStringByPlaceHolder(context.getString(R.string.order_detail_pending_pay_hour_msg), "hour", hours));
            } else if (TextUtils.equals(tmpStatus.subOrderStatus.name, "WaitPay")) {
                holder.bankProcessingLayout.setVisibility(View.VISIBLE);
                holder.bankProcessingImg.setImageResource(getStatusIcon(tmpStatus.subOrderStatus.type));
                holder.bankProcessingNameTv.setText(context.getString(R.string.pending_payment_status));
                holder.bankProcessingDescTv.setText(context.getString(R.string.pay_on_time_title));

                // The countdown runs only while the whole order is still WaitPay and a payment
                // deadline exists; the WaitPay sub-row itself is shown either way.
                if (TextUtils.equals(result.order_status, "WaitPay") && !TextUtils.isEmpty(result.payment_deadline)) {
                    holder.processCountdownLayout.setVisibility(View.VISIBLE);
                    //存在deadline的前提下，开始倒计时
                    startTimeCount();
                    // Set after start so isShowCountDown reflects a countdown started by this
                    // bind; bind cleared it beforehand.
                    countingDown = true;
                } else {
                    holder.processCountdownLayout.setVisibility(View.GONE);
                }
            } else {
                // Unknown sub-status names hide the sub-row entirely.
                holder.bankProcessingLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces every "Z" character, so a UTC suffix "Z" becomes the offset "+00:00" that the date
     * conversion reads; a null input throws NullPointerException.
     */
    public static String getDataWithZoom(String data) {
        return data.replace("Z", "+00:00");
    }

    /**
     * 展示支付状态相关信息
     */
    public final void bindPaymentRow(ViewHolder holder) {
        // The payment row is the second step; a sub-status here comes only from folding a
        // SpecialProcessing step at index 2.
        OrderDetailBean.OrderDetailStatus tmpStatus = (OrderDetailBean.OrderDetailStatus) orderSteps.get(1);
        holder.paymentSuccessfulImg.setImageResource(getStatusIcon(tmpStatus.type));
        //展现支付后的状态信息
        if (tmpStatus.subOrderStatus == null) {
            //没有后续的信息，则采取已存在的。
            holder.securityConfirmLayout.setVisibility(View.GONE);
            if (TextUtils.equals(tmpStatus.type, "OK")) {
                holder.paymentSuccessfulTv.setTextColor(ContextCompat.getColor(context, R.color.text_gray_color));
                if (!TextUtils.isEmpty(tmpStatus.time)) {
                    holder.paymentSuccessfulDateTv.setText(CommonUtil.convertDateWithLocalTimeZone(getDataWithZoom(tmpStatus.time), context));
                    holder.paymentSuccessfulDateTv.setVisibility(View.VISIBLE);
                } else {
                    holder.paymentSuccessfulDateTv.setVisibility(View.GONE);
                }
            } else {
                holder.paymentSuccessfulTv.setTextColor(ContextCompat.getColor(context, R.color.activity_origin_price));
                holder.paymentSuccessfulDateTv.setVisibility(View.GONE);
            }
        } else {
            // With a sub-status the payment title is always gray, whatever the step's type.
            holder.paymentSuccessfulTv.setTextColor(ContextCompat.getColor(context, R.color.text_gray_color));
            if (TextUtils.equals(tmpStatus.subOrderStatus.name, "SecurityConfirming")) {
                holder.securityConfirmLayout.setVisibility(View.VISIBLE);
                holder.securityConfirmImg.setImageResource(getStatusIcon(tmpStatus.subOrderStatus.type));
                holder.securityConfirmTv.setText(context.getString(R.string.order_detail_security_confirm_status));
                // 有验证链接时，展示验证信息入口
                if (result.security_confirmation_info != null && !TextUtils.isEmpty(result.security_confirmation_info.link)) {
                    final OrderDetailBean.SecurityInfo securityInfo = result.security_confirmation_info;

                    // The deadline is formatted once and used only by the Wait text.
                    String securityDeadline = CommonUtil.conversionDateFormatNoTimeZone(com.ralvonex.utils.CommonUtil.getSubTimeWithoutZone(securityInfo.deadline), context);
                    // Wait shows the deadline tip and an active-looking button; Submitted shows a
                    // gray, processing-state button; any other status hides the button and shows
                    // the generic text.
                    if (TextUtils.equals(securityInfo.status, "Wait")) {
                        holder.securityConfirmDescTv.setText(String.format(context.getString(R.string.verify_you_info_tips), securityDeadline));
                        holder.verifyInfoLayout.setVisibility(View.VISIBLE);
                        holder.verifyInfoLayout.setBackgroundResource(R.drawable.order_voucher_click_bg);
                        holder.verifyInfoClick.setTextColor(ContextCompat.getColor(context, R.color.dialog_choice_icon_color));
                        holder.verifyInfoClick.setText(context.getString(R.string.verify_you_info_wait));
                    } else if (TextUtils.equals(securityInfo.status, "Submitted")) {
                        holder.securityConfirmDescTv.setText(context.getString(R.string.order_fraud_submit_successful_text));
                        holder.verifyInfoLayout.setVisibility(View.VISIBLE);
                        holder.verifyInfoLayout.setBackgroundResource(R.drawable.pay_result_btn_mid_gray_shape);
                        holder.verifyInfoClick.setTextColor(ContextCompat.getColor(context, R.color.activity_origin_price));
                        holder.verifyInfoClick.setText(context.getString(R.string.verify_you_info_processing));
                    } else {
                        holder.verifyInfoLayout.setVisibility(View.GONE);
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(context.getString(R.string.order_detail_security_confirm_subtitle)).append(". ").append(context.getString(R.string.order_detail_check_email_further));
                        holder.securityConfirmDescTv.setText(stringBuilder);
                    }
                    // The listener is set for every status, but the click acts only when the
                    // status is Wait at the moment of the click.
                    holder.verifyInfoClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (TextUtils.equals(securityInfo.status, "Wait")) {
                                // Writes the updated link back into the shared SecurityInfo
                                // object, so the query parameter "fraud_frocessing"=true stays in
                                // the result for later clicks and binds.
                                securityInfo.link = com.ralvonex.utils.StringUtils.appendOrReplaceQueryParameters(securityInfo.link, "fraud_frocessing", "true");
                                // contextOf reaches the model's context from inside the anonymous
                                // listener.
                                DeepLinkManager.newInstance(contextOf(OrderDetailProcessModel.this)).linkTo(securityInfo.link);
                            }
                        }
                    });
                } else {
                    holder.verifyInfoLayout.setVisibility(View.GONE);
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(context.getString(R.string.order_detail_security_confirm_subtitle)).append(". ").append(context.getString(R.string.order_detail_check_email_further));
                    holder.securityConfirmDescTv.setText(stringBuilder);
                }
            } else {
                // Any other sub-status name hides both the security row and the verify button.
                holder.verifyInfoLayout.setVisibility(View.GONE);
                holder.securityConfirmLayout.setVisibility(View.GONE);
            }
            // In the sub-status case the date depends only on time being present, not on the
            // step's type.
            holder.paymentSuccessfulDateTv.setVisibility(TextUtils.isEmpty(tmpStatus.time) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(tmpStatus.time)) {
                holder.paymentSuccessfulDateTv.setText(CommonUtil.convertDateWithLocalTimeZone(getDataWithZoom(tmpStatus.time), context));
            }
        }
    }

    public final void bindCancelState(ViewHolder holder) {
        // Only reached when orderSteps has exactly one entry, which decides between the cancelled
        // and expired states.
        OrderDetailBean.OrderDetailStatus tmpStatus = (OrderDetailBean.OrderDetailStatus) orderSteps.get(0);
        // Cancel-confirming hotel orders take priority over the step's own name; the early return
        // keeps the branches below from changing visibility again.
        if (HotelApiBookingBiz.isHotelApiCancelConfirming(result)) {
            holder.orderCancelLayout.setVisibility(View.GONE);
            holder.orderNormalLayout.setVisibility(View.GONE);
            holder.orderCancelConfirming.setVisibility(View.VISIBLE);
            holder.cancelConfirmingDesc.setText(String.format(context.getString(R.string.booking_canceled_subtitle), result.user_email));
            return;
        }
        // Both names open the cancel block, but the email description and the rebook tip appear
        // only for OrderCancel with a non-empty email; UserCanceled always hides the description.
        if (TextUtils.equals(tmpStatus.name, "OrderCancel") || TextUtils.equals(tmpStatus.name, "UserCanceled")) {
            //取消的情况
            holder.orderCancelLayout.setVisibility(View.VISIBLE);
            holder.orderNormalLayout.setVisibility(View.GONE);
            holder.orderCancelConfirming.setVisibility(View.GONE);

            holder.orderCancelImg.setImageResource(getStatusIcon(tmpStatus.type));
            holder.orderCancelTitleTv.setText(context.getString(R.string.order_cancel_title));
            if (!TextUtils.isEmpty(result.user_email) && TextUtils.equals(tmpStatus.name, "OrderCancel")) {
                holder.orderCancelDes.setVisibility(View.VISIBLE);
                holder.orderCancelDes.setText(String.format(context.getString(R.string.booking_canceled_subtitle), result.user_email));
                // The only caller of bindCancelTip.
                bindCancelTip(holder);
            } else {
                holder.orderCancelDes.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals(tmpStatus.name, "OrderExpired")) {
            //过期的情况
            holder.orderCancelLayout.setVisibility(View.VISIBLE);
            holder.orderNormalLayout.setVisibility(View.GONE);
            holder.orderCancelConfirming.setVisibility(View.GONE);

            holder.orderCancelImg.setImageResource(getStatusIcon(tmpStatus.type));
            holder.orderCancelTitleTv.setText(context.getString(R.string.booking_has_expired));
            holder.orderCancelDes.setVisibility(View.VISIBLE);
            // Both deadline-related reasons share the same message; ActivityInfoChange has its
            // own, and any other reason hides the description.
            if (TextUtils.equals(result.expired_reason, "PaymentExceedDeadline") || TextUtils.equals(result.expired_reason, "WaitPaymentExceedDeadline")) {
                holder.orderCancelDes.setText(context.getString(R.string.pay_without_24_hour_expire));
            } else if (TextUtils.equals(result.expired_reason, "ActivityInfoChange")) {
                holder.orderCancelDes.setText(context.getString(R.string.package_update_expire));
            } else {
                holder.orderCancelDes.setVisibility(View.GONE);
            }
        } else {
            // A single step with any other name hides all three blocks.
            holder.orderCancelLayout.setVisibility(View.GONE);
            holder.orderNormalLayout.setVisibility(View.GONE);
            holder.orderCancelConfirming.setVisibility(View.GONE);
        }
    }

    public final void bindCancelTip(ViewHolder holder) {
        // The hotel detail is fetched twice, and the inner null check repeats the outer one.
        if (HotelApiBookingBiz.getHotelOrderDetail(result) != null) {
            HotelOrderDetail hotelOrderDetail = HotelApiBookingBiz.getHotelOrderDetail(result);
            if (hotelOrderDetail != null) {
                OrderTip cancelTip = hotelOrderDetail.cancelTip;
                // The rebook tip needs a non-empty cancel message; otherwise its layout is hidden.
                if (cancelTip != null && !TextUtils.isEmpty(cancelTip.message)) {
                    holder.orderBookAgainLayout.setVisibility(View.VISIBLE);
                    holder.orderBookAgainDesc.setText(hotelOrderDetail.cancelTip.message);
                    // A null hotelOrderStatus is compared as "", so equals cannot throw; only
                    // cancel_book_failed and cancel_price_change show the rebook button.
                    if ((hotelOrderDetail.hotelOrderStatus == null ? "" : hotelOrderDetail.hotelOrderStatus).equals("cancel_book_failed") || (hotelOrderDetail.hotelOrderStatus == null ? "" : hotelOrderDetail.hotelOrderStatus).equals("cancel_price_change")) {
                        holder.orderBookAgain.setVisibility(View.VISIBLE);
                        // Rebooking opens the hotel detail page with the old order's stay details.
                        holder.orderBookAgain.setOnClickListener(v -> jumpToHotelDetail(hotelOrderDetail));
                    } else {
                        holder.orderBookAgain.setVisibility(View.GONE);
                    }
                } else {
                    holder.orderBookAgainLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Inner class, so each holder keeps a reference to the model that created it.
     */
    public class ViewHolder extends EpoxyHolder {

        public RelativeLayout orderCancelLayout;
        public LinearLayout orderNormalLayout;
        public ImageView orderCancelImg;
        public ImageView bankProcessingImg;
        public ImageView securityConfirmImg;
        public TextView orderCancelDes;
        public TextView orderCancelTitleTv;
        public TextView bankProcessingNameTv;
        public TextView bankProcessingDescTv;
        public TextView securityConfirmTv;
        public TextView orderPlaceDateTv;
        public TextView paymentSuccessfulDateTv;
        public TextView paymentSuccessfulTv;
        public TextView orderConfirmDateTv;
        public TextView earnCreditDateTv;
        public TextView orderConfirmTv;
        public CountdownTextView countDownTv;
        public ImageView orderPlaceImg;
        public ImageView paymentSuccessfulImg;
        public ImageView orderConfirmImg;
        public ImageView earnCreditImg;
        public RelativeLayout bankProcessingLayout;
        public RelativeLayout securityConfirmLayout;
        public LinearLayout processCountdownLayout;
        public TextView securityConfirmDescTv;
        public TextView earnCreditTv;//credit相关的文字
        public TextView verifyInfoClick;
        public LinearLayout verifyInfoLayout;

        public LinearLayout orderBookAgainLayout;
        public TextView orderBookAgainDesc;
        public TextView orderBookAgain;
        public RelativeLayout orderCancelConfirming;
        public TextView cancelConfirmingDesc;


        @Override
        public void bindView(View itemView) {
            // Each cast must match the view type in view_order_process_item, or a
            // ClassCastException is thrown here.
            orderCancelLayout = (RelativeLayout) itemView.findViewById(R.id.order_cancel_layout);
            orderNormalLayout = (LinearLayout) itemView.findViewById(R.id.order_normal_layout);
            orderCancelImg = (ImageView) itemView.findViewById(R.id.order_cancel_img);
            bankProcessingImg = (ImageView) itemView.findViewById(R.id.bank_processing_img);
            securityConfirmImg = (ImageView) itemView.findViewById(R.id.security_confirm_img);
            bankProcessingNameTv = (TextView) itemView.findViewById(R.id.bank_processing_name_tv);
            bankProcessingDescTv = (TextView) itemView.findViewById(R.id.bank_processing_desc_tv);
            securityConfirmTv = (TextView) itemView.findViewById(R.id.security_confirm_tv);
            orderCancelDes = (TextView) itemView.findViewById(R.id.order_cancel_des);
            orderCancelTitleTv = (TextView) itemView.findViewById(R.id.order_cancel_title_tv);
            orderPlaceDateTv = (TextView) itemView.findViewById(R.id.order_place_date_tv);
            paymentSuccessfulDateTv = (TextView) itemView.findViewById(R.id.payment_successful_tv_date_tv);
            paymentSuccessfulTv = (TextView) itemView.findViewById(R.id.payment_successful_tv);
            orderConfirmDateTv = (TextView) itemView.findViewById(R.id.order_confirm_tv_date_tv);
            earnCreditDateTv = (TextView) itemView.findViewById(R.id.earn_credit_date_tv);
            orderConfirmTv = (TextView) itemView.findViewById(R.id.order_confirm_tv);
            orderPlaceImg = (ImageView) itemView.findViewById(R.id.order_place_img);
            paymentSuccessfulImg = (ImageView) itemView.findViewById(R.id.payment_successful_img);
            orderConfirmImg = (ImageView) itemView.findViewById(R.id.order_confirm_img);
            earnCreditImg = (ImageView) itemView.findViewById(R.id.earn_credit_img);
            earnCreditTv = (TextView) itemView.findViewById(R.id.earn_credit_tv);
            countDownTv = (CountdownTextView) itemView.findViewById(R.id.count_down_tv);
            bankProcessingLayout = (RelativeLayout) itemView.findViewById(R.id.bank_processing_layout);
            securityConfirmLayout = (RelativeLayout) itemView.findViewById(R.id.security_confirm_layout);
            securityConfirmDescTv = (TextView) itemView.findViewById(R.id.security_confirm_desc_tv);
            processCountdownLayout = (LinearLayout) itemView.findViewById(R.id.process_countdown_layout);

            verifyInfoLayout = (LinearLayout) itemView.findViewById(R.id.verify_info_layout);
            verifyInfoClick = (TextView) itemView.findViewById(R.id.verify_info_click);

            orderBookAgainLayout = (LinearLayout) itemView.findViewById(R.id.order_book_again_layout);
            orderBookAgainDesc = (TextView) itemView.findViewById(R.id.order_book_again_desc);
            orderBookAgain = (TextView) itemView.findViewById(R.id.order_book_again);

            orderCancelConfirming = (RelativeLayout) itemView.findViewById(R.id.order_cancel_confirming);
            cancelConfirmingDesc = (TextView) itemView.findViewById(R.id.cancel_confirming_desc);
        }
    }

    /**
     * Does nothing before the first bind or without a result; bind stores the holder before the
     * row binders, so the countdown starts on the holder being bound.
     */
    public void startTimeCount() {
        if (this.holder != null && this.result != null) {
            //开始支付倒计时
            this.holder.countDownTv.setCountdownDeadlineTime(this.result.payment_deadline).start();
        }
    }

    /**
     * Static accessor used by the click listener in bindPaymentRow to get the model's context.
     */
    public static Context contextOf(OrderDetailProcessModel model) {
        return model.context;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // Reset before binding so a countdown from an earlier bind is not reported for this one.
        countingDown = false;
        // Must come before the row binders, because startTimeCount reads this.holder.
        this.holder = holder;
        // Size is checked before folding: one step means cancelled or expired. An empty list takes
        // the else path, folds nothing and, being under four, binds no rows.
        if (orderSteps.size() == 1) {
            bindCancelState(holder);
        } else {
            normalizeStatusList();
            holder.orderCancelLayout.setVisibility(View.GONE);
            holder.orderNormalLayout.setVisibility(View.VISIBLE);
            // Checked after folding. Example: five steps with a Processing second step fold to
            // four, and all four rows bind.
            if (orderSteps.size() >= 4) {//正常应该是4条数据，避免异常情况
                //展示轨迹的几个状态
                bindOrderPlacedRow(holder);

                bindPaymentRow(holder);

                bindConfirmRow(holder);

                bindCreditRow(holder);
            }
        }
    }

    @Override
    public void unbind(ViewHolder holder) {
        super.unbind(holder);
        // Stops the countdown view when Epoxy releases the holder, whether or not this bind
        // started one.
        holder.countDownTv.cancel();
    }
}
