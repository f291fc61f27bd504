package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.dravoro.R

/** The top edge of an opened room's package list (a hairline under the room card, then its packages). */
open class RoomCardDescModel : CodeBuiltModel<RoomCardDescModel>() {

    override fun createView(context: Context): View = FrameLayout(context).apply {
        setPadding(context.dp(16f), 0, context.dp(16f), context.dp(4f))
        addView(View(context).apply { setBackgroundColor(context.themeColor(R.attr.color_divider_solid_normal)) },
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, context.dp(0.5f).coerceAtLeast(1)))
    }
}

/** The model as the room list builds it. */
class RoomCardDescModel_ : RoomCardDescModel()

/** The head of an opened room's package list on the special-offer tab: the room's lowest price. */
open class RoomCardSpecialOfferDescModel : CodeBuiltModel<RoomCardSpecialOfferDescModel>() {

    private var lowestPrices: String = ""

    fun lowestPrices(lowestPrices: String): RoomCardSpecialOfferDescModel = apply { this.lowestPrices = lowestPrices }

    override fun createView(context: Context): View = context.rowText(14f, bold = true, colorAttr = R.attr.color_brand_primary).apply {
        setPadding(context.dp(16f), context.dp(4f), context.dp(16f), context.dp(4f))
    }

    override fun bind(view: View) {
        super.bind(view)
        (view as TextView).text = lowestPrices
        view.visibility = if (lowestPrices.isBlank()) View.GONE else View.VISIBLE
    }

    override fun props(): List<Any?> = listOf(lowestPrices)
}

/** The model as the room list builds it. */
class RoomCardSpecialOfferDescModel_ : RoomCardSpecialOfferDescModel()
