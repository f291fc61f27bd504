/*
 * Renders the header of the payment result page: status icon, title and notice text, plus optional
 * panels for a payment-method tip, a rail confirmation timeline, an airport transfer and a car
 * rental. bind reads the order from payResult and picks exactly one status branch. It then adds
 * the transfer and car-rental panels independently, based on the first ticket's template id. The
 * bind helpers all write into the same holder views, so the order of calls decides which text
 * wins. Some helpers format with the model's context and others with the holder view's context.
 */
package com.ralvonex.adapter.PaymentResult;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base.business.util.UrlUtils;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.router.Cable;
import com.dravoro.router.RouterRequest;
import com.ralvonex.R;
import com.ralvonex.biz.HotelApiBookingBiz;
import com.ralvonex.modules.airport_transfer.common.biz.AirportTransferBiz;
import com.ralvonex.modules.car_rental.implementation.model.bean.CarRentalPayResult;
import com.ralvonex.modules.pay.view.widget.CountdownSecondTextView;
import com.ralvonex.net.netbeans.PayResultBean;
import com.ralvonex.net.paybean.PayAirportTransferBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentStateModel extends EpoxyModelWithHolder<PaymentStateModel.ViewHolder> {

    public static String TAG = PaymentStateModel.class.getSimpleName();
    public Context context;
    public PayResultBean payResult;
    /**
     * This order payment_status selects the offline-payment message in bind; status 1 (bank
     * processing) is compared inline there.
     */
    public final static int PAYMENT_STATUS_OFFLINE = 5;

    public PaymentStateModel(PayResultBean payResult, Context context) {
        this.payResult = payResult;
        this.context = context;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.view_pay_result_state;
    }

    /**
     * Sets the title and icon for an order that is still being confirmed; bind pairs it with
     * bindConfirmNotice for the notice line.
     */
    public final void bindConfirm(ViewHolder viewHolder) {
        viewHolder.nameText.setText(R.string.payresult_confirm);
        viewHolder.iconImage.setImageResource(R.drawable.order_confirmation_icon);
    }

    public final void bindBankProcessing(ViewHolder viewHolder){
        viewHolder.iconImage.setImageResource(R.drawable.order_confirmation_icon);
        viewHolder.nameText.setText(R.string.order_bank_processing_status);
        viewHolder.noticeText.setText(R.string.bank_processing_msg);
    }

    /**
     * Reveals the tip panel only when the result carries non-empty tips text; otherwise the
     * panel's visibility stays as the layout set it.
     */
    public final void bindPayMethodTips(ViewHolder viewHolder){
        PayResultBean.PayMethodTipsBean pay_method_tips = payResult.result.pay_method_tips;
        if (pay_method_tips != null && !TextUtils.isEmpty(pay_method_tips.tips)){
            viewHolder.momoTipText.setText(payResult.result.pay_method_tips.tips);
            viewHolder.momoTipsLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void bindPaymentAge(ViewHolder viewHolder){
        viewHolder.iconImage.setImageResource(R.drawable.order_confirmation_icon);
        viewHolder.nameText.setText(R.string.dragon_pay_result_title);
        // Fills the "hour" placeholder of the message with the order's payment_age_hour.
        viewHolder.noticeText.setText(StringUtils.getStringByPlaceHolder(context,R.string.pay_result_online_hour_msg,"hour",payResult.result.order.payment_age_hour));
    }

    public final void bindConfirmNotice(ViewHolder viewHolder){
        viewHolder.noticeText.setText(R.string.payresult_confirm_notice);
    }

    /**
     * Null data leaves all car-rental fields untouched. The name line is written only when
     * activity_name is non-empty, joined to the package name with a middle dot, e.g. "City Tour ·
     * Full Day". The pick-up and drop-off lines add a localized prefix and a space before the shop
     * name. Both times go through CommonUtil's no-time-zone date formatter.
     */
    public final void bindCarRental(ViewHolder viewHolder, CarRentalPayResult carRentalPayResult){
        if (carRentalPayResult != null){
            if (!TextUtils.isEmpty(carRentalPayResult.activity_name)){
                viewHolder.carRentalCarNameText.setText(carRentalPayResult.activity_name + " \u00b7 " + carRentalPayResult.package_name);
            }
            viewHolder.carRentalPickLocText.setText(context.getString(R.string.car_rental_checkout_pick_up_prefix) + " " + carRentalPayResult.pickup_shop_name);
            viewHolder.carRentalPickTimeText.setText(CommonUtil.conversionDateFormatNoTimeZone(carRentalPayResult.pickup_date_time, context));
            viewHolder.carRentalDropLocText.setText(context.getString(R.string.car_rental_checkout_drop_off_prefix) + " " + carRentalPayResult.return_shop_name);
            viewHolder.carRentalDropTimeText.setText(CommonUtil.conversionDateFormatNoTimeZone(carRentalPayResult.return_date_time, context));
        }
    }

    /**
     * Chooses the title and notice for a successful payment. The checks run in order: hotel API or
     * combo template, new hotel voucher template, all tickets instant, and otherwise the generic
     * success text; the first match wins. After that, a travel-pass key in the first ticket's
     * biz_data replaces only the title, and the success icon is always set. Example: two tickets
     * both marked _instant with a non-hotel template give the "confirmed" title and the confirm
     * notice with the email in bold.
     */
    public final void bindSuccess(List<PayResultBean.Ticket> ticketList, ViewHolder viewHolder) {
        //status success
        Context viewContext = viewHolder.nameText.getContext();
        String email = payResult.result.order.email;
        // An order without a ticket list has template id 0.
        int templateId = ticketList != null ? HotelApiBookingBiz.getTemplateId(ticketList) : 0;
        if (ActivityTemplateIdConstants.isHotelApiOrCombo(templateId)){
            viewHolder.noticeText.setText(StringUtils.getStringByPlaceHolder(context,R.string.hotel_api_payment_successful_indication,"0",email));
            viewHolder.nameText.setText(R.string.payresult_success);
        }else if (ActivityTemplateIdConstants.isHotelVoucherNew(templateId)){
            viewHolder.noticeText.setText(R.string.hotel_voucher_payment_result_tip);
            viewHolder.nameText.setText(R.string.payresult_success);
        }else if (ticketList != null && areAllInstant(ticketList)) {
            viewHolder.noticeText.setText(getBoldString(viewContext.getString(R.string.payresult_success_notice_confirm, email), email));
            viewHolder.nameText.setText(R.string.payresult_confirmed);
        } else {
            viewHolder.noticeText.setText(getBoldString(viewContext.getString(R.string.payresult_success_notice, email), email));
            viewHolder.nameText.setText(R.string.payresult_success);
        }
        if (ticketList != null && !ticketList.isEmpty() && ticketList.get(0).biz_data != null
                && ticketList.get(0).biz_data.containsKey("travel_pass_reservation_deep_link")) {
            // travel pass
            viewHolder.nameText.setText(R.string._45477);
        }
        viewHolder.iconImage.setImageResource(R.drawable.icon_successful_40);
    }

    /**
     * Returns false at the first ticket whose _instant flag is false, and true otherwise. A null
     * list would throw, so its caller checks for null first.
     */
    public final boolean areAllInstant(List<PayResultBean.Ticket> ticketList) {
        //an empty list counts as all instant
        boolean isAllInstant = true;
        for (PayResultBean.Ticket item: ticketList) {
            if (!item._instant) {
                return false;
            }
        }
        return isAllInstant;
    }

    /**
     * Only the first ticket's template_id decides the classification; a null or empty list is
     * never China rail. isAirportTransfer and isCarRental below follow the same rule with their
     * own template check.
     */
    public final boolean isChinaRail(List<PayResultBean.Ticket> ticketList) {
        if (ticketList == null) {
            return false;
        }
        if (ticketList.isEmpty()) {
            return false;
        }
        int template_id = ticketList.get(0).template_id;
        return ActivityTemplateIdConstants.isChinaRail(template_id);
    }

    public final boolean isAirportTransfer(List<PayResultBean.Ticket> ticketList) {
        if (ticketList == null) {
            return false;
        }
        if (ticketList.isEmpty()) {
            return false;
        }
        int template_id = ticketList.get(0).template_id;
        return ActivityTemplateIdConstants.isAirportTransfer(template_id);
    }

    public final boolean isCarRental(List<PayResultBean.Ticket> ticketList){
        if (ticketList == null) {
            return false;
        }
        if (ticketList.isEmpty()) {
            return false;
        }
        int template_id = ticketList.get(0).template_id;
        return ActivityTemplateIdConstants.isCarRental(template_id);
    }

    /**
     * Opposite test to areAllInstant: true when no ticket is instant, and also for a null or empty
     * list. Example: tickets with _instant false and true give false, so an order with
     * order_status 1 takes the confirming branch in bind.
     */
    public static boolean isAllUninstantTicket(List<PayResultBean.Ticket> ticketList) {
        if (ticketList == null) {
            return true;
        }
        else {
            //For confirming case, We check all tickets in list.
            for (PayResultBean.Ticket ticket : ticketList) {
                if (ticket._instant) {
                    //If one of the tickets is instant, we return false.
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Fills the rail confirmation timeline, which has payment, confirmation and pick-up rows; the
     * payment row shows paymentTime through the app CommonUtil's local-time converter. A confirmed
     * ticket shows its confirmation time and the generic success notice. A ticket with rail data
     * shows either a night-order countdown or a later-ticketing message. With neither, the three
     * timeline rows are hidden.
     */
    public final void bindRailChina(ViewHolder viewHolder, String paymentTime, PayResultBean.Ticket ticket) {
        Context viewContext = viewHolder.nameText.getContext();
        String email = payResult.result.order.email;
        viewHolder.nameText.setText(R.string.payresult_success);
        viewHolder.iconImage.setImageResource(R.drawable.icon_successful_40);
        viewHolder.paymentSuccessLayout.setVisibility(View.VISIBLE);
        viewHolder.confirmLayout.setVisibility(View.VISIBLE);
        viewHolder.pickUpLayout.setVisibility(View.VISIBLE);
        viewHolder.orderPlaceDateText.setText(com.ralvonex.utils.CommonUtil.convertDateFromRf3339WithLocalTime(paymentTime,viewContext));
        if (ticket.ticket_status == 4) { // 4: ticket confirmed
            viewHolder.confirmImage.setImageResource(R.drawable.icon_booking_statu_order_comfirmed);
            viewHolder.confirmCountdownText.setCountdownText(viewContext.getString(R.string.payresult_confirmed));
            viewHolder.confirmDateText.setText(com.ralvonex.utils.CommonUtil.convertDateWithTimeZone(ticket.confirm_time,viewContext));
            viewHolder.confirmImage.setImageResource(R.drawable.icon_booking_statu_order_comfirmed);
            viewHolder.creditImage.setImageResource(R.drawable.icon_booking_statu_order_confirming);
            viewHolder.noticeText.setText(getBoldString(viewContext.getString(R.string.payresult_success_notice, email), email));
        } else if (ticket.other_fields != null && ticket.other_fields.rail_china != null) {
            if (ticket.other_fields.rail_china.is_night_order == 1) {
                int timeAfterConfirm = ticket.other_fields.rail_china.time_after_confirm;
                // Night orders count down from time_after_confirm, passed with the placeholder key
                // "times", and use the night-order notice that names the email.
                viewHolder.confirmCountdownText.setCountdownText(viewContext.getString(R.string.china_rail_pay_ticket_time), timeAfterConfirm, "times");
                viewHolder.confirmDateText.setText(R.string.china_rail_pay_tickets_will_later);
                viewHolder.noticeText.setText(StringUtils.getStringByPlaceHolder(viewContext, R.string.china_rail_pay_sucessful_night_msg, "email", email));
            }else {
                viewHolder.confirmImage.setImageResource(R.drawable.icon_booking_statu_order_comfirmed);
                viewHolder.confirmCountdownText.setCountdownText(viewContext.getString(R.string.china_rail_pay_tickets_will_later));
                viewHolder.confirmDateText.setText("");
                viewHolder.noticeText.setText(getBoldString(viewContext.getString(R.string.payresult_success_notice, email), email));
            }
            // This runs after both rail sub-branches, so whatever icon was set above, a rail
            // ticket that is not yet confirmed ends with the confirming icon and an empty credit
            // icon.
            viewHolder.confirmImage.setImageResource(R.drawable.icon_booking_statu_order_confirming);
            viewHolder.creditImage.setImageResource(R.drawable.icon_booking_statu_order_empty);
        }else {
            viewHolder.paymentSuccessLayout.setVisibility(View.GONE);
            viewHolder.confirmLayout.setVisibility(View.GONE);
            viewHolder.pickUpLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the transfer panel with origin, destination and one line combining pickup time and
     * passenger count, built by the transfer helper. It then sets the generic success notice with
     * the email in bold.
     */
    public final void bindAirportTransfer(ViewHolder viewHolder, PayAirportTransferBean transferAirport) {
        viewHolder.transferLayout.setVisibility(View.VISIBLE);
        viewHolder.fromPlaceText.setText(transferAirport.from_place);
        viewHolder.toPlaceText.setText(transferAirport.to_place);
        Context viewContext = viewHolder.nameText.getContext();
        CharSequence timeAndPassenger = AirportTransferBiz.getAirportTransferDateTimePassenger(viewContext, transferAirport.pickup_time, transferAirport.passenger_number);
        viewHolder.pickupTimeText.setText(timeAndPassenger);
        String email = payResult.result.order.email;
        viewHolder.noticeText.setText(getBoldString(viewContext.getString(R.string.payresult_success_notice, email), email));
    }

    /**
     * Bolds the first occurrence of contentString in sourceString. Example: source "Receipt sent
     * to you" and content "you" give start 16 and end 19. end is computed before the -1 check but
     * is used only when a match exists.
     */
    public static CharSequence getBoldString(String sourceString, String contentString) {
        SpannableString spannableString = new SpannableString(sourceString);
        int start = spannableString.toString().indexOf(contentString);
        int end = start + contentString.length();

        // if can't find match string ,ignore it!
        if (start == -1) {
            return spannableString;
        }
        // EXCLUSIVE_INCLUSIVE makes text inserted later right after the match bold as well, but
        // not text inserted before it.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE );
        return spannableString;
    }

    @Override
    public void bind(final PaymentStateModel.ViewHolder viewHolder) {
        super.bind(viewHolder);
        PayResultBean.Order order = payResult.result.order;
        int payment_status = order.payment_status;
        if (payment_status == PAYMENT_STATUS_OFFLINE){
            bindPaymentAge(viewHolder);
        }else if (payment_status == 1) {
            bindBankProcessing(viewHolder);
            bindPayMethodTips(viewHolder);
        }
        else if (order.order_status == 1 && !isAllUninstantTicket(order.tickets)) {
            bindConfirm(viewHolder);
            bindConfirmNotice(viewHolder);
            GTMUtils.pushEvent(ScreenConstant.ORDER_SUMMARY_SCREEN, "Fraud Message Appeared");
        } else if (isChinaRail(order.tickets)) {
            PayResultBean.Ticket ticket = order.tickets.get(0);
            if (ticket.ticket_status != 4) {
                if (ticket.other_fields != null && ticket.other_fields.rail_china != null){
                    bindRailChina(viewHolder,order.payment_time_utc, ticket);
                }
            } else {
                bindRailChina(viewHolder,order.payment_time_utc, ticket);
            }
        } else {
            //status success
            bindSuccess(order.tickets, viewHolder);
        }

        // The transfer and car-rental panels are added after the status branch and independently
        // of it. Each needs its own data object on the first ticket and is skipped when that
        // object is missing.
        if (order.tickets != null && !order.tickets.isEmpty() && isAirportTransfer(order.tickets)) {
            PayResultBean.OtherFieldsBean otherFields = order.tickets.get(0).other_fields;
            if (otherFields != null) {
                PayAirportTransferBean transferAirport = otherFields.transfer_airport;
                if (transferAirport != null) {
                    bindAirportTransfer(viewHolder, transferAirport);

                }
            }
        }

        if (order.tickets != null && !order.tickets.isEmpty() && isCarRental(order.tickets)) {
            PayResultBean.Ticket ticket = order.tickets.get(0);
            PayResultBean.OtherFieldsBean otherFields = ticket.other_fields;
            if (otherFields != null && otherFields.car_rental != null) {
                // The car-rental panel is made visible here, not in bindCarRental, and only when
                // the data exists.
                viewHolder.carRentalLayout.setVisibility(View.VISIBLE);
                bindCarRental(viewHolder, ticket.other_fields.car_rental);
            }
        }
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes the full row width of the grid.
        return totalSpanCount;
    }

    /**
     * Non-static so the click listener below can use the model's context. Epoxy runs bindView when
     * the holder is created for a view, so the lookups here serve all the bind helpers on later
     * binds.
     */
    public class ViewHolder extends EpoxyHolder {
        public TextView noticeText;
        public ImageView iconImage;
        public KTextView nameText;

        public RelativeLayout paymentSuccessLayout;
        public RelativeLayout confirmLayout;
        public RelativeLayout pickUpLayout;
        public TextView orderPlaceDateText;
        public ImageView confirmImage;
        public CountdownSecondTextView confirmCountdownText;
        public TextView confirmDateText;
        public ImageView creditImage;
        public TextView creditDateText;
        public LinearLayout momoTipsLayout;
        public TextView momoTipText;
        public LinearLayout transferLayout;
        public TextView fromPlaceText;
        public TextView toPlaceText;
        public TextView pickupTimeText;

        public LinearLayout carRentalLayout;
        public TextView carRentalPickLocText;
        public TextView carRentalPickTimeText;
        public TextView carRentalDropLocText;
        public TextView carRentalDropTimeText;
        public TextView carRentalCarNameText;

        @Override
        public void bindView(View itemView) {
            noticeText = itemView.findViewById(R.id.payresult_tv_notice);
            iconImage = itemView.findViewById(R.id.payresult_iv_icon);
            nameText = itemView.findViewById(R.id.payresult_tv_name);

            paymentSuccessLayout = itemView.findViewById(R.id.pay_result_payment_success_layout);
            confirmLayout = itemView.findViewById(R.id.pay_result_confirm_layout);
            pickUpLayout = itemView.findViewById(R.id.pay_result_pick_up_layout);
            orderPlaceDateText = itemView.findViewById(R.id.order_place_date_tv);
            confirmImage = itemView.findViewById(R.id.order_confirm_img);
            confirmCountdownText = itemView.findViewById(R.id.order_confirm_tv);
            confirmDateText = itemView.findViewById(R.id.order_confirm_tv_date_tv);
            creditImage = itemView.findViewById(R.id.earn_credit_img);
            creditDateText = itemView.findViewById(R.id.earn_credit_date_tv);

            momoTipsLayout = itemView.findViewById(R.id.ll_momopay_tips);
            momoTipText = itemView.findViewById(R.id.tv_momopay_tip);

            transferLayout = itemView.findViewById(R.id.payresult_transfer_layout);
            fromPlaceText = itemView.findViewById(R.id.from_place_tv);
            toPlaceText = itemView.findViewById(R.id.to_place_tv);
            pickupTimeText = itemView.findViewById(R.id.pickup_time_passengers);

            carRentalLayout = itemView.findViewById(R.id.payresult_car_rental_layout);
            carRentalPickLocText = itemView.findViewById(R.id.car_rental_pick_loc_tv);
            carRentalPickTimeText = itemView.findViewById(R.id.car_rental_pick_time_tv);
            carRentalDropLocText = itemView.findViewById(R.id.car_rental_drop_loc_tv);
            carRentalDropTimeText = itemView.findViewById(R.id.car_rental_drop_time_tv);
            carRentalCarNameText = itemView.findViewById(R.id.car_rental_car_name);

            // Tapping the credit-row date opens the rail pick-up guide. The mobile web base URL
            // plus the guide path, switched to the current app language, is passed as the "url"
            // extra to the router's H5 webview route.
            creditDateText.setOnClickListener(view -> {
                String url = UrlUtils.changeUrl2CurLanguage(context, UrlUtils.getMobileWebBaseUrl() + "china-train-ticket/how_to_pick_up");
                RouterRequest.Builder builder = new RouterRequest.Builder(view.getContext(), "dravoro-h5://webview");
                Map<String, Object> params = new HashMap<>();
                params.put("url", url);
                builder.extraParams(params);
                Cable.get().openInternal(builder.build());
            });

        }
    }

}
