/*
 * Shows an event venue as an Epoxy row with up to two address lines and a "view map" action. Its
 * holder looks up its three text views once, and bind then fills the two address rows and attaches
 * the map click listener. The coordinates are read only when the map action is tapped, so bad
 * coordinates stop the map from opening but do not stop the row from rendering.
 */
package com.ralvonex.modules.order_detail.view.widget.content.event

import android.content.Context
import android.view.View
import android.view.ViewParent
import android.widget.TextView
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.base.business.map.start_params.FullMapStartParams
import com.dravoro.base_platform.router.KRouter
import com.dravoro.base_platform.router.StartPageConfig
import com.dravoro.order_external.order_detail.bean.EventDetailBean
import com.ralvonex.R

/**
 * Keeps the Context it is given so the click listener can start the map page later.
 */
open class EventLocationModel constructor(val context: Context, private val location: EventDetailBean.VenueInfo) :
    EpoxyModelWithHolder<EventLocationModel.ViewHolder>() {
    override fun createNewHolder(parent: ViewParent) = ViewHolder()

    override fun getDefaultLayout(): Int = R.layout.view_order_detail_event_location

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        // Address rows are shown when the name or address is present and hidden when it is blank.
        if (!location.venue_name.isNullOrBlank()) {
            holder.address.text = location.venue_name
            holder.address.visibility = View.VISIBLE
        } else {
            // Clearing the text as well as hiding the row means a recycled holder never keeps text
            // from an earlier venue.
            holder.address.text = ""
            holder.address.visibility = View.GONE
        }
        if (!location.venue_address.isNullOrBlank()) {
            holder.addressSecond.visibility = View.VISIBLE
            holder.addressSecond.text = location.venue_address
        } else {
            holder.addressSecond.text = ""
            holder.addressSecond.visibility = View.GONE
        }
        // The listener is set again on every bind, so it always uses this model's location.
        holder.viewMap.setOnClickListener {
            val fullMapStartParams = FullMapStartParams()
            // The coordinates are parsed when the row is tapped. For example, "31.23" becomes
            // 31.23. If either value is null or not a number, such as "abc", the listener returns
            // early and no page opens.
            fullMapStartParams.lat = location.venue_latitude?.toDoubleOrNull() ?: return@setOnClickListener
            fullMapStartParams.lon = location.venue_longitude?.toDoubleOrNull() ?: return@setOnClickListener
            // The map name is taken from venue_address, not from venue_name.
            fullMapStartParams.name = location.venue_address
            fullMapStartParams.place_id = ""
            // Starts the "map/fullMap" route, using the constructor's context and passing the
            // parameters built above.
            KRouter.get().startPage(
                StartPageConfig.with(context, "map/fullMap").startParam(fullMapStartParams).build()
            )
        }
    }

    inner class ViewHolder : EpoxyHolder() {
        lateinit var address: TextView

        lateinit var addressSecond: TextView

        lateinit var viewMap: TextView

        /**
         * Runs once per holder. The three lookups must match the ids in
         * view_order_detail_event_location.
         */
        override fun bindView(itemView: View) {
            address = itemView.findViewById(R.id.event_location)
            addressSecond = itemView.findViewById(R.id.event_location_second)
            viewMap = itemView.findViewById(R.id.event_location_map)
        }
    }
}
