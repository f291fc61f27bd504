/*
 * Draws a blank spacer row that spans the full width, with a height in dp taken from heightDp (12
 * by default).
 */
package com.ralvonex.modules.voucher.offline_redeem.epoxy_model

import android.view.ViewGroup
import android.view.ViewStyleApplier

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.paris.ExtendableStyleBuilder
import com.airbnb.paris.extensions.layoutHeightDp
import com.airbnb.paris.extensions.layoutWidth
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder

import android.view.View

@EpoxyModelClass
abstract class OfflineSectionModel : EpoxyModelWithHolder<OfflineSectionModel.ViewHolder>() {

    /**
     * Not an EpoxyAttribute, so changing it alone does not cause Epoxy's diff to rebind the row.
     */
    var heightDp = 12

    override fun getDefaultLayout(): Int {
        return R.layout.model_offline_section
    }

    override fun bind(holder: OfflineSectionModel.ViewHolder) {
        super.bind(holder)
        // The size is applied in code through Paris on every bind, replacing the width and height
        // set in the layout.
        ViewStyleApplier(holder.itemView).apply(
                ExtendableStyleBuilder<View>().apply {
                    layoutHeightDp(heightDp)
                    layoutWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                }.build()
        )
    }

    class ViewHolder : BaseEpoxyHolder()
}
