package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.booking

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dravoro.R
import com.dravoro.hotel_external.bean.SpecialOfferContent
import com.ralvonex.modules.hotel.api.external.model.HotelRoomPricesInfo
import com.ralvonex.modules.hotel.api.implementation.HotelApiBiz
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.CodeBuiltModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.dp
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.loadUrl
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.rowBox
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.rowIcon
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.rowText
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.themeColor

/**
 * The suppliers' rates of the booked package on the booking confirmation, one line each: supplier icon, total price,
 * special offer (a tap on it shows its description: [specialOfferTipsListener]) and a details link ([viewDetailListener]).
 * The rate in [hotelQuoteInfo] is the chosen one (brand colour, bold); a tap on another line chooses it ([selectTabListener]).
 */
class SupplierListModel : CodeBuiltModel<SupplierListModel>() {

    private var roomPricesList: List<HotelRoomPricesInfo> = emptyList()
    private var hotelQuoteInfo: HotelRoomPricesInfo? = null
    private var selectTabListener: ((HotelRoomPricesInfo) -> Unit)? = null
    private var viewDetailListener: ((HotelRoomPricesInfo) -> Unit)? = null
    private var specialOfferTipsListener: ((SpecialOfferContent) -> Unit)? = null

    fun roomPricesList(roomPricesList: List<HotelRoomPricesInfo>?): SupplierListModel = apply { this.roomPricesList = roomPricesList.orEmpty() }

    fun hotelQuoteInfo(hotelQuoteInfo: HotelRoomPricesInfo?): SupplierListModel = apply { this.hotelQuoteInfo = hotelQuoteInfo }

    fun selectTabListener(listener: (HotelRoomPricesInfo) -> Unit): SupplierListModel = apply { selectTabListener = listener }

    fun viewDetailListener(listener: (HotelRoomPricesInfo) -> Unit): SupplierListModel = apply { viewDetailListener = listener }

    fun specialOfferTipsListener(listener: (SpecialOfferContent) -> Unit): SupplierListModel = apply { specialOfferTipsListener = listener }

    override fun createView(context: Context): View = context.rowBox(8f)

    private fun isChosen(info: HotelRoomPricesInfo): Boolean {
        val chosen = hotelQuoteInfo ?: return false
        return chosen.rateId == info.rateId && chosen.quote.supplierId == info.quote.supplierId
    }

    override fun bind(view: View) {
        super.bind(view)
        val context = view.context
        val box = view as LinearLayout
        box.removeAllViews()
        roomPricesList.forEach { info ->
            val chosen = isChosen(info)
            box.addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(0, context.dp(8f), 0, context.dp(8f))
                addView(LinearLayout(context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER_VERTICAL
                    addView(context.rowIcon(24f).apply { scaleType = ImageView.ScaleType.FIT_CENTER; loadUrl(info.quote.supplierIcon) })
                    addView(context.rowText(16f, bold = chosen, colorAttr = if (chosen) R.attr.color_brand_primary else R.attr.color_text_primary).apply {
                        text = HotelApiBiz.formatPrice(info.totalPrice.ifBlank { info.quote.floor }, info.quote.currency)
                        setPadding(context.dp(8f), 0, 0, 0)
                    }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
                    addView(context.rowText(12f, bold = true, colorAttr = R.attr.color_brand_primary).apply {
                        setText(R.string.hotel_api_vertical_view_more)
                        setOnClickListener { viewDetailListener?.invoke(info) }
                    })
                })
                info.specialOffer?.contentList?.filterNotNull()?.forEach { content ->
                    addView(context.rowText(12f, colorAttr = if (content.important) R.attr.color_brand_primary else R.attr.color_text_secondary).apply {
                        text = content.name
                        if (content.important) setTypeface(typeface, Typeface.BOLD)
                        setOnClickListener { specialOfferTipsListener?.invoke(content) }
                    })
                }
                if (chosen) setBackgroundColor(context.themeColor(R.attr.color_divider_solid_normal))
                setOnClickListener { if (!isChosen(info)) selectTabListener?.invoke(info) }
            })
        }
    }

    override fun props(): List<Any?> = listOf(roomPricesList, hotelQuoteInfo)
}
