package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.near_by_map_page

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.hotel_external.bean.HotelNearByDetailInfo
import com.ralvonex.R

/**
 * One place of the hotel's surroundings list under the near-by map (model_hotel_near_by_info): its
 * name, drawn bold in the selected colour while it is the place shown on the map; no divider under
 * the last row. A tap goes to [clickListener] (the page selects the place and moves the map to it).
 */
class NearByInfoEpoxyModel : EpoxyModel<View>() {

    private var nearbyInfo: HotelNearByDetailInfo? = null
    private var isSelected: Boolean = false
    private var isLastItem: Boolean = false
    private var clickListener: View.OnClickListener? = null

    override fun id(key: CharSequence?): NearByInfoEpoxyModel = apply { super.id(key) }

    fun nearbyInfo(nearbyInfo: HotelNearByDetailInfo): NearByInfoEpoxyModel = apply { this.nearbyInfo = nearbyInfo }

    fun isSelected(isSelected: Boolean): NearByInfoEpoxyModel = apply { this.isSelected = isSelected }

    fun isLastItem(isLastItem: Boolean): NearByInfoEpoxyModel = apply { this.isLastItem = isLastItem }

    fun clickListener(clickListener: View.OnClickListener?): NearByInfoEpoxyModel = apply { this.clickListener = clickListener }

    override fun getDefaultLayout(): Int = R.layout.model_hotel_near_by_info

    override fun bind(view: View) {
        super.bind(view)
        view.findViewById<TextView>(R.id.near_by_name).apply {
            text = nearbyInfo?.name.orEmpty()
            setTextColor(if (isSelected) ContextCompat.getColor(context, R.color.orange) else Color.parseColor("#de000000"))
            setTypeface(null, if (isSelected) Typeface.BOLD else Typeface.NORMAL)
        }
        view.findViewById<View>(R.id.near_by_divider).visibility = if (isLastItem) View.GONE else View.VISIBLE
        view.setOnClickListener(clickListener)
    }

    override fun unbind(view: View) {
        super.unbind(view)
        view.setOnClickListener(null)
    }

    override fun equals(other: Any?): Boolean = other is NearByInfoEpoxyModel && super.equals(other) &&
        nearbyInfo == other.nearbyInfo && isSelected == other.isSelected && isLastItem == other.isLastItem

    override fun hashCode(): Int =
        31 * (31 * (31 * super.hashCode() + (nearbyInfo?.hashCode() ?: 0)) + isSelected.hashCode()) + isLastItem.hashCode()
}
