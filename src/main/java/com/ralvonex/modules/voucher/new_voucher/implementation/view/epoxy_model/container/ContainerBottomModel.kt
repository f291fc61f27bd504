/*
 * Draws the bottom cap of a container. bind sets the shadow view's elevation to 2dp when hasShadow
 * is true and to 0dp otherwise, so a reused view also loses an earlier shadow.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.container

import android.view.View
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.paris.extensions.elevationDp
import com.airbnb.paris.extensions.style
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder

@EpoxyModelClass
abstract class ContainerBottomModel : EpoxyModelWithHolder<ContainerBottomModel.ViewHolder>() {

    /**
     * This is a plain field that must be set before binding.
     */
    var hasShadow = false

    override fun getDefaultLayout(): Int = R.layout.model_container_bottom

    override fun bind(holder: ViewHolder) {
        super.bind(holder)

        holder.shadowView.style {
            elevationDp(if (hasShadow) 2 else 0)
        }
    }

    class ViewHolder : BaseEpoxyHolder() {
        val shadowView  by bind<View>(R.id.shadow_view)
    }
}
