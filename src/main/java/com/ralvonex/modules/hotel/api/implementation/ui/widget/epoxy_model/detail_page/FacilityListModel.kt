/*
 * Shows the hotel's facility labels in a vertical box, two to a row; each bind clears the box and
 * builds the rows again from the list set through the setter. The list is the only entry in
 * props(), and a label whose stress equals STRESS_LINE is drawn struck through.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.dravoro.hotel_external.bean.HotelFacility

/** The hotel's facility labels (icon + name), two to a line. */
class FacilityListModel : CodeBuiltModel<FacilityListModel>() {

    private var facilityList: List<HotelFacility> = emptyList()

    fun facilityList(facilityList: List<HotelFacility>): FacilityListModel = apply { this.facilityList = facilityList }

    override fun createView(context: Context): View = context.rowBox(4f)

    override fun bind(view: View) {
        super.bind(view)
        val context = view.context
        val box = view as LinearLayout
        // A recycled view still holds the rows of the last list it showed, so they are removed
        // before new ones are added.
        box.removeAllViews()
        // chunked(2) pairs the facilities in order, so 5 facilities give rows of 2, 2 and 1, and
        // an empty list adds no rows.
        facilityList.chunked(2).forEach { pair ->
            box.addView(LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                pair.forEach { facility ->
                    addView(context.iconTextLine(facility.iconUrl, facility.name, strike = facility.stress == HotelFacility.STRESS_LINE),
                            LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
                }
                // A lone last facility gets an empty weight-1 spacer, so it keeps half the width
                // instead of stretching across the row.
                if (pair.size == 1) addView(View(context), LinearLayout.LayoutParams(0, 0, 1f))
            })
        }
    }

    override fun props(): List<Any?> = listOf(facilityList)
}
