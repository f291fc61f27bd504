/*
 * One TextView is the whole row. bind writes a bullet and the name, then sets padding whose bottom
 * depends on isLastItem. props lists both values.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page

import android.content.Context
import android.view.View
import android.widget.TextView
import com.dravoro.hotel_external.bean.HotelNearByDetailInfo

/** One nearby attraction of the nearby section; the last one keeps the section's bottom spacing. */
class NearbyItemModel : CodeBuiltModel<NearbyItemModel>() {

    private var nearbyInfo: HotelNearByDetailInfo? = null
    private var isLastItem: Boolean = false

    fun nearbyInfo(nearbyInfo: HotelNearByDetailInfo): NearbyItemModel = apply { this.nearbyInfo = nearbyInfo }

    fun isLastItem(isLastItem: Boolean): NearbyItemModel = apply { this.isLastItem = isLastItem }

    override fun createView(context: Context): View = context.rowText(14f)

    override fun bind(view: View) {
        super.bind(view)
        // If nearbyInfo is unset the row still binds and shows only the bullet.
        val context = view.context
        (view as TextView).text = "\u2022  ${nearbyInfo?.name.orEmpty()}"
        // Bottom padding is 16 dp for the last item and 4 dp otherwise. All four sides are set on
        // each bind, so a recycled row drops its old spacing.
        view.setPadding(context.dp(16f), context.dp(4f), context.dp(16f), context.dp(if (isLastItem) 16f else 4f))
    }

    override fun props(): List<Any?> = listOf(nearbyInfo, isLastItem)
}
