/*
 * Builds the Epoxy model list for a payment detail screen from a PaymentDetailBean. bindData puts
 * a booking price summary first. Airport transfers then get a single model. Other templates get an
 * optional package-name row, the main package's price item sections and then each add-on ticket's
 * sections. addPriceItems writes, for each price item, a header, one PaymentUnitModel per price
 * detail with dash rows between them, and a PriceRuleModel when hasPriceDifference finds differing
 * prices. Price details are changed in place (currencies, numbered or passenger names) before they
 * are handed to the unit models, so those models read values set here.
 */
package com.ralvonex.adapter.paymentDetail;

import android.content.Context;
import android.text.TextUtils;

import com.airbnb.epoxy.EpoxyAdapter;
import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.dravoro.hotel_external.bean.RoomPayment;
import com.ralvonex.bean.PaymentDetailBean;
import com.ralvonex.biz.HotelApiBookingBiz;
import com.ralvonex.biz.OrderBiz;

import java.util.List;

public class PaymentDetailAdapter extends EpoxyAdapter {

    /**
     * Models are appended to whatever the adapter already holds. A null result adds nothing at
     * all, not even the summary model.
     */
    public void bindData(Context context, PaymentDetailBean paymentDetailBean) {
        if (paymentDetailBean.result == null) {
            return;
        }
        List<PaymentDetailBean.PriceItem> priceItems = paymentDetailBean.result.price_items;

        // Added before the airport-transfer and price-item branches, so the summary heads the list
        // whenever result is non-null.
        addModel(new BookingPriceDetailModel_().result(paymentDetailBean.result));

        List<RoomPayment> roomPayments = null;
        // Room payments are looked up only for hotel API or combo templates. For other templates
        // roomPayments stays null, and addPriceItems takes its non-hotel header path for them
        // anyway.
        if (ActivityTemplateIdConstants.isHotelApiOrCombo(paymentDetailBean.result.activity_template_id)) {
            roomPayments = HotelApiBookingBiz.getHotelPaymentDetail(paymentDetailBean.result);
        }

        // Airport transfers return right after their own model, so their price items and add-on
        // tickets are not listed here even when present.
        if (ActivityTemplateIdConstants.isAirportTransfer(paymentDetailBean.result.activity_template_id)) {
            addModel(new AirportTransferPaymentDetailModel(paymentDetailBean, context));
            return;
        }
        // With null price_items nothing more is added, and that includes add-on tickets, since
        // they are only reached inside this block.
        if (priceItems != null) {

            // hotel orders with isOrdSrv set get no price item models here
            if (ActivityTemplateIdConstants.isHotelApiOrCombo(paymentDetailBean.result.activity_template_id)
                    && paymentDetailBean.result.other_fields != null
                    && paymentDetailBean.result.other_fields.hotel_api != null
                    && paymentDetailBean.result.other_fields.hotel_api.orderDetail != null
                    && paymentDetailBean.result.other_fields.hotel_api.orderDetail.isOrdSrv) {
                return;
            }

            if (!TextUtils.isEmpty(paymentDetailBean.result.package_name)) {
                addModel(new PackageNameModel(paymentDetailBean.result.package_name));
            }
            // The main package's items are paired with the room payments fetched above from the
            // main result.
            addPriceItems(context, paymentDetailBean, priceItems, roomPayments);
            List<PaymentDetailBean.Result> addonTickets = paymentDetailBean.result.addon_tickets;
            // An empty or null add-on list adds no models.
            if (addonTickets != null && addonTickets.size() > 0) {
                addAddonTickets(context, paymentDetailBean, paymentDetailBean.result.addon_tickets, roomPayments);
            }
        }
    }

    /**
     * Null tickets are skipped, and so are tickets without price items, so a ticket with only a
     * package name shows just that header. Each ticket's price items are paired with that ticket's
     * own room payments, not with the main package's rooms.
     */
    public final void addAddonTickets(Context context, PaymentDetailBean paymentDetailBean, List<PaymentDetailBean.Result> addonTickets, List<RoomPayment> roomPayments) {
        for (int i = 0; i < addonTickets.size(); i++) {
            PaymentDetailBean.Result ticketResult = addonTickets.get(i);
            if (ticketResult != null) {
                if (!TextUtils.isEmpty(ticketResult.package_name)) {
                    addModel(new PackageNameModel(ticketResult.package_name));
                }
                List<PaymentDetailBean.PriceItem> priceItems = ticketResult.price_items;
                if (priceItems != null && priceItems.size() > 0) {
                    // The whole bean is passed rather than ticketResult, so the template checks
                    // inside addPriceItems read the main order's activity_template_id,
                    // pay_currency and prefer_currency.
                    addPriceItems(context, paymentDetailBean, ticketResult.price_items, HotelApiBookingBiz.getHotelPaymentDetail(ticketResult));
                }
            }
        }
    }


    /**
     * 添加各个price
     */
    public final void addPriceItems(Context context, PaymentDetailBean paymentDetailBean, List<PaymentDetailBean.PriceItem> items, List<RoomPayment> roomPayments) {
        // For hotel templates, the room payment at index i supplies the header title and is handed
        // to every unit of item i, so the two lists are matched by position. With null
        // roomPayments a hotel item gets no header, and its units get a null room payment, which
        // makes PaymentUnitModel show the plain price name.
        for (int i = 0; i < items.size(); i++) {
            RoomPayment roomPayment = null;
            // hotel orders take their headers from the room payments
            if (ActivityTemplateIdConstants.isHotelApiOrCombo(paymentDetailBean.result.activity_template_id)) {
                if (roomPayments != null) {
                    roomPayment = roomPayments.get(i);
                    addModel(new UnitCountHeaderModel(roomPayments.get(i).title));
                }

            } else {
                if (!TextUtils.isEmpty(items.get(i).package_name)) {
                    addModel(new PackageNameModel(items.get(i).package_name));
                }

                // Non-hotel sections are headed by the item's participants text.
                addModel(new UnitCountHeaderModel(items.get(i).participants));
            }

            // A price item without details gets no unit rows, and the items after it are still
            // drawn.
            List<PaymentDetailBean.PriceDetail> priceDetails = items.get(i).details;
            if (priceDetails == null) {
                continue;
            }
            for (int j = 0; j < priceDetails.size(); j++) {
                // For China rail, each detail's name is replaced by the passenger found through
                // its unit_detail_no, which is why the numbering step below skips China rail.
                if (ActivityTemplateIdConstants.isChinaRail(paymentDetailBean.result.activity_template_id)
                        && paymentDetailBean.result.other_fields != null
                        && paymentDetailBean.result.other_fields.rail_china != null) {
                    String passengerName = OrderBiz.getPassengerNameByDetailNo(priceDetails.get(j).unit_detail_no, paymentDetailBean.result.other_fields.rail_china.passengers);
                    priceDetails.get(j).price_name = passengerName;
                }
                // Currencies are copied from the order onto each detail so PaymentUnitModel can
                // compare and format them from the detail alone.
                priceDetails.get(j).pay_currency = paymentDetailBean.result.pay_currency;
                priceDetails.get(j).prefer_currency = paymentDetailBean.result.prefer_currency;


                if (!ActivityTemplateIdConstants.isChinaRail(paymentDetailBean.result.activity_template_id)) {
                    // Numbering example: three details named Adult become Adult 1, Adult 2 and
                    // Adult 3, while a single detail keeps its name. The suffix is written into
                    // the bean itself.
                    if (priceDetails.size() > 1)
                        priceDetails.get(j).price_name = priceDetails.get(j).price_name + " " + (j + 1);
                }
                addModel(new PaymentUnitModel(priceDetails.get(j), roomPayment, paymentDetailBean.result.activity_template_id, context, paymentDetailBean.result.ord_tag_type));
                // Dashes go only between units: two details give unit, dash, unit.
                if (j < priceDetails.size() - 1) {
                    addModel(new DashModel());
                }
            }

            // Checked after the units so the rule row closes the item's section.
            if (hasPriceDifference(items.get(i))) {
                addModel(new PriceRuleModel(context));
            }
        }
    }


    /**
     * Neighbouring details are compared as strings with TextUtils.equals, so two nulls count as
     * equal while "10" and "10.0" count as different. Example: actual prices "10", "10", "12"
     * return true at the second pair. Wallet prices are checked only if all actual prices match,
     * and null or one-element lists give false.
     */
    public final boolean hasPriceDifference(PaymentDetailBean.PriceItem priceItem) {
        List<PaymentDetailBean.PriceDetail> priceDetails = priceItem.details;
        if (priceDetails != null) {
            for (int i = 0; i < priceDetails.size(); i++) {
                if ((i + 1 < priceDetails.size()) && !TextUtils.equals(priceDetails.get(i).prefer_actual_price, priceDetails.get(i + 1).prefer_actual_price)) {
                    return true;
                }
            }
            for (int i = 0; i < priceDetails.size(); i++) {
                if ((i + 1 < priceDetails.size()) && !TextUtils.equals(priceDetails.get(i).prefer_wallet_price, priceDetails.get(i + 1).prefer_wallet_price)) {
                    return true;
                }
            }
        }
        return false;
    }

}
