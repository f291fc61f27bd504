/*
 * Supplies an Epoxy list row that inflates the itinerary info header layout; with no fields to
 * bind, each instance shows the layout's static content.
 */
package com.ralvonex.modules.order_detail.view.widget.content.ttd

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder

//header
@EpoxyModelClass
abstract class ItineraryInfoHeaderModel : EpoxyModelWithHolder<ItineraryInfoHeaderModel.ViewHolder>() {
    class ViewHolder : BaseEpoxyHolder()

    override fun getDefaultLayout(): Int {
        return R.layout.model_itinerary_info
    }


    override fun bind(holder: ViewHolder) {
        super.bind(holder)
    }
}
