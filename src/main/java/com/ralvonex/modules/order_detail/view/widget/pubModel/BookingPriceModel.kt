/*
 * Renders an order's total booking price and a payment-detail link built from its first ticket.
 * bind takes the cash amount when present and otherwise the booking amount, prefixes the currency
 * symbol from KCurrencyService, and writes the styled label into priceView. It then sets
 * paymentDetailTv's visibility from has_payment_detail, the ticket's reference number and, for
 * hotel API or combo templates, the hotel order type. A click on the link opens
 * PaymentDetailActivity with that reference.
 */
package com.ralvonex.modules.order_detail.view.widget.pubModel

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.base.business.constant.ActivityTemplateIdConstants
import com.dravoro.base_platform.router.KRouter
import com.dravoro.currency.external.KCurrencyService
import com.dravoro.order_external.order_detail.bean.OrderDetailBean
import com.dravoro.string_i18n.manager.resource.getStyleString
import com.dravoro.widget.price.PriceView
import com.ralvonex.R
import com.ralvonex.activity.payment_detail.PaymentDetailActivity
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.biz.HotelApiBookingBiz
import java.text.MessageFormat

@EpoxyModelClass
abstract class BookingPriceModel : EpoxyModelWithHolder<BookingPriceModel.ViewHolder>() {
    /**
     * bind reads this without a check, so binding before it is set throws
     * UninitializedPropertyAccessException.
     */
    @EpoxyAttribute
    lateinit var result: OrderDetailBean.Result

    override fun getDefaultLayout(): Int {
        return R.layout.model_booking_price
    }

    override fun bind(holder: ViewHolder) {
        val context = holder.priceView.context
        super.bind(holder)
        // cash_booking_actual_amount wins whenever it is non-null, even if empty, and the same
        // test picks the cash label resource below.
        var totalFinalFee: String?
        if (result.cash_booking_actual_amount != null) {
            totalFinalFee = result.cash_booking_actual_amount
        } else {
            totalFinalFee = result.booking_actual_amount
        }
        KRouter.get().getService(KCurrencyService::class.java, "KCurrencyService").run {
            // One space follows the symbol, so symbol "HK$" and amount "120" give the placeholder
            // value "HK$ 120".
            val currencySymbol = MessageFormat.format("{0} ", getCurrencyKeySymbol(result.prefer_currency))
            val result = if (result.cash_booking_actual_amount != null) {
                context.getStyleString(R.string._44219, placeHolder2ParamsMap = mapOf("currency_amount" to "${currencySymbol}$totalFinalFee")).toString()
            } else {
                context.getStyleString(R.string._44217, placeHolder2ParamsMap = mapOf("currency_amount" to "${currencySymbol}${totalFinalFee}")).toString()
            }
            holder.priceView.setText(result)
        }
        // 支付信息显示
        result.tickets?.let {
            it.firstOrNull()?.let { ticket ->

                if(result.has_payment_detail){
                    // Shown only when the order has a payment detail and the ticket carries a
                    // non-empty reference number, which the click handler passes on.
                    holder.paymentDetailTv.visibility = if (TextUtils.isEmpty(ticket.booking_reference_no)) View.GONE else View.VISIBLE
                }else{
                    holder.paymentDetailTv.visibility = View.GONE
                }
                // 按订单类型选择文案
                holder.paymentDetailTv.text = if (ActivityTemplateIdConstants.isHotelApiOrCombo(ticket.activity_template_id)) {
                    val hotelOrderType = HotelApiBookingBiz.getHotelOrderType(ticket)
                    // A non-null hotel order type overrides the choice above: "voucher" hides the
                    // link and any other value shows it. A null type keeps the earlier choice.
                    hotelOrderType?.apply {
                        if (this == "voucher") holder.paymentDetailTv.visibility = View.GONE else holder.paymentDetailTv.visibility = View.VISIBLE
                    }
                    holder.paymentDetailTv.context.getText(R.string.hotel_payment_detail)
                } else {
                    holder.paymentDetailTv.context.getText(R.string.order_payment_detail_title)
                }
                holder.paymentDetailTv.setOnClickListener { PaymentDetailActivity.start(it.context, ticket.booking_reference_no) }
            } ?: run {
                holder.paymentDetailTv.visibility = View.GONE
            }
        } ?: run {
            holder.paymentDetailTv.visibility = View.GONE
        }
    }

    class ViewHolder : BaseEpoxyHolder() {
        val priceView: PriceView by bind(R.id.booking_price_view)
        val paymentDetailTv: TextView by bind(R.id.payment_detail_tv)
    }

}
