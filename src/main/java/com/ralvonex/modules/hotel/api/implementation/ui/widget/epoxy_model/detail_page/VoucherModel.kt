/*
 * createView builds the row once: picture, then a text column of name, tags, price and booked
 * count. bind fills these by child index, so the getChildAt indexes must follow that order. bind
 * needs voucherInfo; while it is unset, the views keep what an earlier bind set. props lists only
 * voucherInfo, not the callback.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dravoro.R
import com.dravoro.hotel_external.bean.HotelVoucherInfo
import com.ralvonex.modules.hotel.api.implementation.HotelApiBiz

/**
 * One hotel voucher of the detail page's voucher section: picture, name, tags, price and booked count; a sold-out voucher
 * is greyed. A tap opens the voucher ([onVoucherClick]).
 */
open class VoucherModel : CodeBuiltModel<VoucherModel>() {

    private var voucherInfo: HotelVoucherInfo? = null
    private var onVoucherClick: ((HotelVoucherInfo) -> Unit)? = null

    fun voucherInfo(voucherInfo: HotelVoucherInfo): VoucherModel = apply { this.voucherInfo = voucherInfo }

    fun onVoucherClick(onVoucherClick: ((HotelVoucherInfo) -> Unit)?): VoucherModel = apply { this.onVoucherClick = onVoucherClick }

    override fun createView(context: Context): View = context.rowBox(8f, LinearLayout.HORIZONTAL).apply {
        gravity = Gravity.CENTER_VERTICAL
        addView(context.rowIcon(64f))
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(context.dp(12f), 0, 0, 0)
            addView(context.rowText(14f, bold = true))                                     // name
            addView(context.rowText(12f, colorAttr = R.attr.color_brand_primary))          // tags
            addView(context.rowText(16f, bold = true))                                     // price
            addView(context.rowText(12f, colorAttr = R.attr.color_text_secondary))         // booked
        }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
    }

    override fun bind(view: View) {
        super.bind(view)
        // Returns early without changing the views, so the text, alpha and click handler of any
        // earlier bind stay.
        val info = voucherInfo ?: return
        val box = view as LinearLayout
        (box.getChildAt(0) as ImageView).loadUrl(info.image)
        // The price line joins formatPrice(price, currency) and priceDes with a space and drops
        // blank parts, so a blank priceDes leaves only the formatted price.
        val texts = box.getChildAt(1) as LinearLayout
        (texts.getChildAt(0) as TextView).text = info.name
        (texts.getChildAt(1) as TextView).apply {
            // Joins tag names with a middle dot. An empty tagList gives empty text, and the next
            // line hides it.
            text = info.tagList.joinToString(" \u00b7 ") { it.tagName }
            visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
        }
        (texts.getChildAt(2) as TextView).text = listOf(HotelApiBiz.formatPrice(info.price, info.currency), info.priceDes)
                .filter { it.isNotBlank() }.joinToString(" ")
        (texts.getChildAt(3) as TextView).apply {
            text = info.booked
            // The booked line is hidden when the text is blank, so a recycled row never shows an
            // empty gap.
            visibility = if (info.booked.isBlank()) View.GONE else View.VISIBLE
        }
        // A sold-out voucher dims the whole row to 40% opacity but stays clickable. Any other
        // voucher gets alpha 1, so a recycled row loses old dimming.
        view.alpha = if (info.isSoldOut) 0.4f else 1f
        // The lambda captures this bind's info, so a tap reports the voucher on screen, and
        // onVoucherClick is read at tap time.
        view.setOnClickListener { onVoucherClick?.invoke(info) }
    }

    override fun props(): List<Any?> = listOf(voucherInfo)
}

/** The model as the voucher list builds it. */
class VoucherModel_ : VoucherModel()
