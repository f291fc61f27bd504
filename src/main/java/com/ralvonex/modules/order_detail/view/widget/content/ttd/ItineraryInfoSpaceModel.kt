/*
 * Supplies an Epoxy spacer row whose height is set per instance through heightDp and applied as a
 * layout style each time the row is bound.
 */
package com.ralvonex.modules.order_detail.view.widget.content.ttd

import android.view.View
import android.view.ViewGroup
import android.view.ViewStyleApplier
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.paris.ExtendableStyleBuilder
import com.airbnb.paris.StyleApplier
import com.airbnb.paris.extensions.layoutHeightDp
import com.airbnb.paris.extensions.layoutWidth
import com.airbnb.paris.proxies.ViewProxy
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder

@EpoxyModelClass
abstract class ItineraryInfoSpaceModel : EpoxyModelWithHolder<ItineraryInfoSpaceModel.ViewHolder>() {
    /**
     * Height in dp applied on bind; left at 0 the row has zero height, while 16 gives a 16dp gap.
     */
    var heightDp: Int = 0

    class ViewHolder : BaseEpoxyHolder()

    override fun getDefaultLayout(): Int {
        return R.layout.model_itinerary_info_space
    }


    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        // Applied in code so a recycled view takes this model's height, with width always matching
        // the parent.
        val applier: StyleApplier<ViewProxy, View> = ViewStyleApplier(holder.itemView)
        val builder = ExtendableStyleBuilder<View>()
        builder.layoutHeightDp(heightDp)
        builder.layoutWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        applier.apply(builder.build())
    }
}
