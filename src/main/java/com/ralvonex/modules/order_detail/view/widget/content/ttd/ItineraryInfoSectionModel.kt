/*
 * Supplies an Epoxy list row that inflates the itinerary info section layout; it carries no data,
 * so each instance looks the same as the layout file.
 */
package com.ralvonex.modules.order_detail.view.widget.content.ttd

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder

//section
@EpoxyModelClass
abstract class ItineraryInfoSectionModel : EpoxyModelWithHolder<ItineraryInfoSectionModel.ViewHolder>() {
    class ViewHolder : BaseEpoxyHolder()

    override fun getDefaultLayout(): Int {
        return R.layout.model_itinerary_info_section
    }


    override fun bind(holder: ViewHolder) {
        super.bind(holder)
    }
}
