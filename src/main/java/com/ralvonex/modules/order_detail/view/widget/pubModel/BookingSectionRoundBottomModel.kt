/*
 * Draws a full-width strip using the round-bottom layout, with its height set from heightDp. bind
 * resizes the item view through Paris, so a recycled view takes this model's height.
 */
package com.ralvonex.modules.order_detail.view.widget.pubModel

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.view.ViewStyleApplier
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.paris.ExtendableStyleBuilder
import com.airbnb.paris.extensions.layoutHeightDp
import com.airbnb.paris.extensions.layoutWidth
import com.airbnb.paris.proxies.ViewProxy
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder

@SuppressLint("NonConstantResourceId")
@EpoxyModelClass
abstract class BookingSectionRoundBottomModel : EpoxyModelWithHolder<BookingSectionRoundBottomModel.ViewHolder>() {
    var heightDp = 3

    override fun getDefaultLayout(): Int {
        return R.layout.model_booking_section_round_bottom
    }

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        ViewStyleApplier(holder.itemView).apply(ExtendableStyleBuilder<android.view.View>().also {
            it.layoutHeightDp(heightDp)
            // This sets the width to MATCH_PARENT on every bind, regardless of the width in the
            // layout file.
            it.layoutWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        }.build())
    }

    class ViewHolder : BaseEpoxyHolder()
}
