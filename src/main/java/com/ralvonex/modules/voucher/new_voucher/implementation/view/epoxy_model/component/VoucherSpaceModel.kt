/*
 * Adds vertical space to the list: each bind restyles the holder's root view through Paris, giving
 * it heightDp of height and full width, but only when heightDp is positive.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component

import android.view.View
import android.view.ViewGroup
import android.view.ViewStyleApplier
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.paris.ExtendableStyleBuilder
import com.airbnb.paris.extensions.layoutHeightDp
import com.airbnb.paris.extensions.layoutWidth
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseVoucherModelWithHolder

@EpoxyModelClass
abstract class VoucherSpaceModel : BaseVoucherModelWithHolder<VoucherSpaceModel.ViewHolder>() {

    /**
     * The default of -1, and any value of zero or less, leaves the size from model_voucher_space.
     * For example, 12 gives a 12dp-high row that matches the parent's width.
     */
    var heightDp: Int = -1

    override fun getDefaultLayout(): Int {
        return R.layout.model_voucher_space
    }

    override fun getShadowAndBackgroundView(holder: ViewHolder): View? {
        return holder.shadowView
    }

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        // The style goes on itemView, the root view of the inflated layout.
        ViewStyleApplier(holder.itemView).apply(
            ExtendableStyleBuilder<View>().apply {
                if (heightDp > 0) {
                    layoutHeightDp(heightDp)
                    layoutWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                }
            }.build()
        )
    }

    class ViewHolder : BaseEpoxyHolder() {
        val shadowView by bind<View>(R.id.shadow_view)
    }

}
