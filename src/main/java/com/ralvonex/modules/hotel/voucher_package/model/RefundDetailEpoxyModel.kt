package com.ralvonex.modules.hotel.voucher_package.model

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.ralvonex.R
import com.ralvonex.modules.hotel.voucher_package.extermal.model.HotelVoucherRefundDetail

/**
 * One refund of a hotel voucher order on the refund detail page (model_refund_unit, the order
 * refund detail's unit row): status, refund date, the refunded count and the refunded amount
 * (the paid price refunded in the payment currency when the server sends it, else the amount
 * text).
 */
class RefundDetailEpoxyModel : EpoxyModel<View>() {

    private var refundInfo: HotelVoucherRefundDetail? = null

    fun refundInfo(refundInfo: HotelVoucherRefundDetail) = apply { this.refundInfo = refundInfo }

    override fun getDefaultLayout(): Int = R.layout.model_refund_unit

    override fun bind(view: View) {
        super.bind(view)
        val info = refundInfo ?: return
        view.findViewById<TextView>(R.id.refund_status_tv).text = info.refundStatus
        view.findViewById<TextView>(R.id.refund_time_tv).text = info.refundDate
        view.findViewById<TextView>(R.id.refund_unit_tv).text = info.refundCountDesc
        val message = info.refundMessage
        val payPrice = message?.payPriceInfo?.refundPrice
        view.findViewById<TextView>(R.id.refund_message_tv).text =
            if (message != null && !payPrice.isNullOrEmpty()) "${message.userPayCurrency} $payPrice" else info.refundGuolvAmount
        // the order refund flow's per-unit widgets have no data here
        view.findViewById<View>(R.id.refund_status_image).visibility = View.GONE
        view.findViewById<View>(R.id.refund_unit_detail_view).visibility = View.GONE
        view.findViewById<View>(R.id.refund_unit_layout).visibility = View.GONE
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RefundDetailEpoxyModel || !super.equals(other)) return false
        return refundInfo == other.refundInfo
    }

    override fun hashCode(): Int = 31 * super.hashCode() + (refundInfo?.hashCode() ?: 0)
}
