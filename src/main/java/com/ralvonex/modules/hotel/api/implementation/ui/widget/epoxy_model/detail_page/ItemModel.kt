/*
 * createView builds the card once, with its children in a fixed order: picture, name, score line,
 * price. bind fills them by position, so every getChildAt index must follow that order. bind needs
 * hotel to be set; without it the views keep what an earlier bind put there, click listener
 * included. props lists only hotel.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dravoro.R
import com.dravoro.hotel_external.bean.HotelSimpleInfo
import com.ralvonex.modules.hotel.api.implementation.HotelApiBiz

/**
 * One card of the similar-hotels carousel: picture, name, review score and price from (sold out when the quote has no
 * inventory); a tap opens the hotel ([clickListener]). The carousel sets the card's width.
 */
class ItemModel : CodeBuiltModel<ItemModel>() {

    private var hotel: HotelSimpleInfo? = null
    private var clickListener: View.OnClickListener? = null

    fun hotel(hotel: HotelSimpleInfo): ItemModel = apply { this.hotel = hotel }

    fun clickListener(clickListener: View.OnClickListener?): ItemModel = apply { this.clickListener = clickListener }

    override fun createView(context: Context): View = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        // Child 0 is the picture: full card width, 120 dp high, cropped to fill.
        addView(ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP },
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, context.dp(120f)))
        addView(context.rowText(14f, bold = true).apply { maxLines = 2; ellipsize = TextUtils.TruncateAt.END; setPadding(0, context.dp(8f), 0, 0) })
        addView(context.rowText(12f, colorAttr = R.attr.color_text_secondary))
        addView(context.rowText(16f, bold = true))
    }

    override fun bind(view: View) {
        super.bind(view)
        val info = hotel ?: return
        // Child 2 shows the score only when reviewCount is above 0: display and scoreDescription
        // joined by a space, with nulls dropped. With no reviews it shows noScoreDes, or empty
        // text when that is null.
        val box = view as LinearLayout
        (box.getChildAt(0) as ImageView).loadUrl(info.picUrl)
        (box.getChildAt(1) as TextView).text = info.name
        (box.getChildAt(2) as TextView).text = info.estimateOutline.let { outline ->
            if (outline.reviewCount > 0) listOfNotNull(outline.display, outline.scoreDescription).joinToString(" ") else outline.noScoreDes.orEmpty()
        }
        (box.getChildAt(3) as TextView).apply {
            val quote = info.quote
            // Zero inventory or a blank floor shows the sold-out text; otherwise
            // HotelApiBiz.formatPrice formats floor in the quote's currency.
            if (quote.inventory == 0 || quote.floor.isBlank()) {
                setText(R.string.hotel_api_detail_room_state_sold_out)
            } else {
                text = HotelApiBiz.formatPrice(quote.floor, quote.currency)
            }
        }
        // Set on every bind, so a null clickListener also clears any earlier listener.
        view.setOnClickListener(clickListener)
    }

    override fun props(): List<Any?> = listOf(hotel)
}
