/*
 * createView builds a fixed two-column row, and bind fills it by child index. The left column
 * holds the name, up to three contents and the "+n" link to other prices; the right column holds
 * the original price, the floor price and the book button. Both prices come from the first entry
 * of packageQuoteList. roomPackageInfo must be set before bind. Listeners are attached on every
 * bind, so null ones clear earlier listeners.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page

import android.content.Context
import android.graphics.Paint
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dravoro.R
import com.dravoro.hotel_external.bean.RoomPackageInfo
import com.dravoro.hotel_external.bean.RoomPackagePriceInfo
import com.ralvonex.modules.hotel.api.implementation.HotelApiBiz

/**
 * One package (rate) of an opened room: its name and first rate contents (a tap shows the package's details:
 * [showPackageInfoListener]), the price per night (original price struck through when discounted), other suppliers'
 * prices when it has more than one quote ([viewMorePriceClickListener]) and the book button ([goBookingClickListener]).
 */
open class RoomPackageModel : CodeBuiltModel<RoomPackageModel>() {

    /**
     * Readable from outside but set only through roomPackageInfo(); reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var roomPackageInfo: RoomPackageInfo
        private set
    private var basePriceInfo: RoomPackagePriceInfo? = null
    private var isLastItem: Boolean = false
    private var isSpecialOffer: Boolean = false
    private var showPackageInfoListener: View.OnClickListener? = null
    private var goBookingClickListener: View.OnClickListener? = null
    private var viewMorePriceClickListener: View.OnClickListener? = null

    fun roomPackageInfo(roomPackageInfo: RoomPackageInfo): RoomPackageModel = apply { this.roomPackageInfo = roomPackageInfo }

    fun basePriceInfo(basePriceInfo: RoomPackagePriceInfo?): RoomPackageModel = apply { this.basePriceInfo = basePriceInfo }

    fun isLastItem(isLastItem: Boolean): RoomPackageModel = apply { this.isLastItem = isLastItem }

    fun isSpecialOffer(isSpecialOffer: Boolean): RoomPackageModel = apply { this.isSpecialOffer = isSpecialOffer }

    fun showPackageInfoListener(listener: View.OnClickListener?): RoomPackageModel = apply { showPackageInfoListener = listener }

    fun goBookingClickListener(listener: View.OnClickListener?): RoomPackageModel = apply { goBookingClickListener = listener }

    fun viewMorePriceClickListener(listener: View.OnClickListener?): RoomPackageModel = apply { viewMorePriceClickListener = listener }

    override fun createView(context: Context): View = context.rowBox(8f, LinearLayout.HORIZONTAL).apply {
        gravity = Gravity.CENTER_VERTICAL
        // This column has zero width and weight 1, so it takes all the width the price column
        // leaves.
        addView(LinearLayout(context).apply {                                                   // 0 name + contents
            orientation = LinearLayout.VERTICAL
            addView(context.rowText(14f, bold = true))
            addView(context.rowText(12f, colorAttr = R.attr.color_text_secondary))
            addView(context.rowText(12f, bold = true, colorAttr = R.attr.color_brand_primary))  // other prices
        }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        addView(LinearLayout(context).apply {                                                   // 1 price + book
            orientation = LinearLayout.VERTICAL
            // Aligns the prices and the button to the row's end edge.
            gravity = Gravity.END
            addView(context.rowText(12f, colorAttr = R.attr.color_text_secondary))             // original
            addView(context.rowText(16f, bold = true))                                          // floor
            addView(context.rowText(14f, bold = true, colorAttr = R.attr.color_common_white).apply {
                setText(R.string.china_rail_book_now)
                setBackgroundColor(context.themeColor(R.attr.color_brand_primary))
                setPadding(context.dp(12f), context.dp(6f), context.dp(12f), context.dp(6f))
            })
        })
    }

    override fun bind(view: View) {
        super.bind(view)
        val context = view.context
        val info = roomPackageInfo
        // Only the first quote is used for prices. With an empty list this is null, so the
        // original line is hidden and the floor line is empty.
        val quote = info.packageQuoteList.firstOrNull()?.quote
        val box = view as LinearLayout
        val left = box.getChildAt(0) as LinearLayout
        (left.getChildAt(0) as TextView).text = info.rateName
        (left.getChildAt(1) as TextView).text = info.rateContentList.take(3).joinToString("\n") { it.name }
        (left.getChildAt(2) as TextView).apply {
            // Shown only when there are two or more quotes: three quotes show "+2". The text is
            // set even while hidden, so one quote gives a hidden "+0".
            visibility = if (info.packageQuoteList.size > 1) View.VISIBLE else View.GONE
            text = "+${info.packageQuoteList.size - 1}"
            setOnClickListener(viewMorePriceClickListener)
        }
        // The whole left column, not only the name, opens the package details.
        left.setOnClickListener(showPackageInfoListener)
        // Child 1 of this column shows floor, or original if floor is blank, in the quote's
        // currency; it is empty when there is no quote.
        val right = box.getChildAt(1) as LinearLayout
        (right.getChildAt(0) as TextView).apply {
            // A price counts as discounted when original is not blank and differs from floor as a
            // string: original "120" with floor "99" shows 120 struck through.
            val discounted = quote != null && quote.original.isNotBlank() && quote.original != quote.floor
            visibility = if (discounted) View.VISIBLE else View.GONE
            // discounted is true only for a non-null quote, which the !! relies on.
            text = if (discounted) HotelApiBiz.formatPrice(quote!!.original, quote.currency) else ""
            // OR-ing keeps the paint's other flags, and adding the strike flag again on each bind
            // changes nothing.
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        (right.getChildAt(1) as TextView).text = quote?.let { HotelApiBiz.formatPrice(it.floor.ifBlank { it.original }, it.currency) }.orEmpty()
        right.getChildAt(2).setOnClickListener(goBookingClickListener)
        // Bottom padding is 16 dp on the last package and 8 dp otherwise; it is reset on every
        // bind.
        view.setPadding(context.dp(16f), context.dp(8f), context.dp(16f), context.dp(if (isLastItem) 16f else 8f))
    }

    /**
     * Lists the data and flags but none of the three listeners.
     */
    override fun props(): List<Any?> = listOf(roomPackageInfo, basePriceInfo, isLastItem, isSpecialOffer)
}

/** The model as the room list builds it. */
class RoomPackageModel_ : RoomPackageModel()
