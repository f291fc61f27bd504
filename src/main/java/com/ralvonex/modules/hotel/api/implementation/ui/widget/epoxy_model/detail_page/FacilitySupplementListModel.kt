/*
 * Shows the supplementary facilities one to a line in a vertical box, rebuilt from the set list on
 * each bind. Each line reads "name: value", or just the name when there is no value, and is struck
 * through when stress equals STRESS_LINE.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.dravoro.hotel_external.bean.HotelFacility

/** The supplementary facilities ("name: value"), one to a line; the page shows the first few of them. */
class FacilitySupplementListModel : CodeBuiltModel<FacilitySupplementListModel>() {

    private var facilityList: List<HotelFacility> = emptyList()

    fun facilityList(facilityList: List<HotelFacility>): FacilitySupplementListModel = apply { this.facilityList = facilityList }

    override fun createView(context: Context): View = context.rowBox(4f)

    override fun bind(view: View) {
        super.bind(view)
        val context = view.context
        val box = view as LinearLayout
        // Clears the rows a recycled view kept from its previous list.
        box.removeAllViews()
        facilityList.forEach { facility ->
            val text = if (facility.value.isNullOrBlank()) facility.name else "${facility.name}: ${facility.value}"
            box.addView(context.iconTextLine(facility.iconUrl, text, strike = facility.stress == HotelFacility.STRESS_LINE))
        }
    }

    override fun props(): List<Any?> = listOf(facilityList)
}
