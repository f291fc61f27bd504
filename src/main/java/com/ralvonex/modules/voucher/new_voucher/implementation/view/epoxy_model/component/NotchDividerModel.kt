/*
 * Draws a divider row made of a shadow view and a dashed line, and gives the dashed line elevation
 * only when the inherited hasShadow flag is set.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component

import android.view.View
import android.view.ViewStyleApplier

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.paris.ExtendableStyleBuilder
import com.airbnb.paris.StyleApplier
import com.airbnb.paris.extensions.elevationDp
import com.airbnb.paris.proxies.ViewProxy
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseVoucherModelWithHolder

@EpoxyModelClass
abstract class NotchDividerModel : BaseVoucherModelWithHolder<NotchDividerModel.ViewHolder>() {
    class ViewHolder : BaseEpoxyHolder() {
        val shadowView: View by bind(R.id.shadow_view)
        val dashView: View by bind(R.id.dash_line_view)
    }

    override fun getDefaultLayout(): Int = R.layout.model_natch_diveder

    override fun getShadowAndBackgroundView(holder: ViewHolder): View? = holder.shadowView

    /**
     * The elevation is set on every bind, either 2dp or 0, so a recycled view never keeps a value
     * from an earlier model. Paris applies it through a style built at runtime.
     */
    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        val applier: StyleApplier<ViewProxy, View> = ViewStyleApplier(holder.dashView)
        val builder = ExtendableStyleBuilder<View>()
        builder.elevationDp(if (hasShadow) 2 else 0)
        applier.apply(builder.build())
    }

}
