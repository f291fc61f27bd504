/*
 * Gathers helpers that read hotel booking data from the hotel_api sub-object under other_fields,
 * on order tickets, order results, payment-detail results and voucher info. Every lookup uses safe
 * calls, so a missing link anywhere in that chain yields null instead of throwing. The status
 * checks compare raw strings against "cancel_confirming" and "Canceled". One method shows a dialog
 * with a special offer's name and description.
 */
package com.ralvonex.biz

import android.content.Context
import android.text.TextUtils
import android.view.View

import com.afollestad.materialdialogs.MaterialDialog
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.hotel_external.bean.HotelAddOnData
import com.dravoro.hotel_external.bean.HotelOrderDetail
import com.dravoro.hotel_external.bean.PaymentDetail
import com.dravoro.hotel_external.bean.RoomPayment
import com.dravoro.hotel_external.bean.SpecialOfferContent
import com.dravoro.order_external.order_detail.bean.OrderDetailBean
import com.ralvonex.R
import com.ralvonex.bean.PaymentDetailBean
import com.ralvonex.bean.VoucherInfoBean
import com.ralvonex.net.netbeans.PayResultBean

object HotelApiBookingBiz {

    @JvmStatic
    fun getHotelOrderDetail(ticket: OrderDetailBean.Ticket): HotelOrderDetail? {
        return ticket.other_fields?.hotel_api?.orderDetail
    }

    @JvmStatic
    fun getHotelOrderDetailRecommend(ticket: OrderDetailBean.Ticket): HotelAddOnData? {
        return ticket.other_fields?.hotel_api?.addOn
    }

    @JvmStatic
    fun getHotelOrderType(ticket: OrderDetailBean.Ticket): String? {
        return ticket.other_fields?.hotel_api?.orderType
    }

    @JvmStatic
    fun getHotelPaymentDetail(ticket: OrderDetailBean.Ticket): PaymentDetail? {
        return ticket.other_fields?.hotel_api?.paymentDetail
    }

    @JvmStatic
    fun getTemplateId(tickets: List<PayResultBean.Ticket>): Int {
        // An empty list gives 0 instead of throwing, and only the first ticket's template_id is
        // used.
        if (tickets.isNotEmpty()) {
            return tickets[0].template_id
        }
        return 0
    }

    @JvmStatic
    fun getTicketGUID(result: OrderDetailBean.Result): String {
        // A null or empty ticket list returns an empty string; otherwise only the first ticket's
        // GUID is returned.
        val tickets = result.tickets?.takeIf { it.isNotEmpty() } ?: return ""
        return tickets[0].ticket_guid
    }

    @JvmStatic
    fun isHotelApiCancelConfirming(result: OrderDetailBean.Result): Boolean {
        // The block runs only when the first ticket's order detail is non-null. The status is then
        // read again along that same first-ticket path, so a missing detail returns false.
        getHotelOrderDetail(result)?.apply {
            val status = result.tickets?.get(0)?.other_fields?.hotel_api?.orderDetail?.hotelOrderStatus
            return TextUtils.equals(status, "cancel_confirming")
        }

        return false
    }

    @JvmStatic
    fun isHotelApiOrderCancel(ticketStatus: String, hotelApiOrderStatus: String): Boolean {
        // Either condition is enough. For example, ("Confirmed", "cancel_confirming") gives true,
        // and ("Canceled", null) also gives true.
        return TextUtils.equals(ticketStatus, "Canceled") || TextUtils.equals(hotelApiOrderStatus, "cancel_confirming")
    }

    fun showSpecialOfferDesDialog(context: Context, specialOfferContent: SpecialOfferContent) {
        DravoroMaterialDialog.Builder(context)
                .title(specialOfferContent.name)
                .content(specialOfferContent.desc)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .positiveButton(context.getString(R.string.hotel_api_action_ok), ::onOkClicked)
                .build()
                .show()
    }

    // No extra action on OK.
    private fun onOkClicked(dialog: MaterialDialog, view: View) {
    }

    @JvmStatic
    fun getHotelOrderDetail(result: OrderDetailBean.Result): HotelOrderDetail? {
        // Reads only the first element of tickets, by index.
        return result.tickets[0]?.other_fields?.hotel_api?.orderDetail
    }

    @JvmStatic
    fun getHotelPaymentDetail(result: PaymentDetailBean.Result): List<RoomPayment>? {
        // Returns null both when the detail is missing and when its payments list is empty, so a
        // non-null result always holds at least one payment.
        return if (result.other_fields?.hotel_api?.paymentDetail != null && result.other_fields?.hotel_api?.paymentDetail?.payments?.isNotEmpty() == true) {
            result.other_fields?.hotel_api?.paymentDetail?.payments as List<RoomPayment>?
        } else {
            null
        }
    }

    @JvmStatic
    fun getHotelOrderDetail(result: VoucherInfoBean): HotelOrderDetail? {
        return result.other_fields?.hotel_api?.orderDetail
    }


    @JvmStatic
    fun isHotelApiCancelConfirming(ticket: OrderDetailBean.Ticket): Boolean {
        // TextUtils.equals treats a null status as unequal, so a missing order detail gives false.
        val hotelOrderStatus: String? = ticket.other_fields?.hotel_api?.orderDetail?.hotelOrderStatus
        return TextUtils.equals(hotelOrderStatus, "cancel_confirming")
    }

}
