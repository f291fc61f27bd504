/*
 * Builds a two-entry row whose reservation and nearby backgrounds each get their own click
 * listener. Epoxy inflates the layout and creates a Holder, which looks up both views. It then
 * calls bind to attach the listeners.
 */
package com.ralvonex.modules.fnb_module.vertical.view.widget.epoxy_model

import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R

class FnbVerticalInletDoubleModel(
    private val clickListenerReserve: View.OnClickListener?,
    private val clickListenerNearby: View.OnClickListener?
) : EpoxyModelWithHolder<FnbVerticalInletDoubleModel.Holder>() {
    override fun createNewHolder(parent: ViewParent): Holder {
        return Holder()
    }

    override fun getDefaultLayout(): Int {
        return R.layout.model_fnb_vertical_inlet_double
    }

    override fun bind(holder: Holder) {
        super.bind(holder)
        // Each bind replaces any listener an earlier model left on a reused holder, and a null
        // listener leaves the view without one.
        holder.reserve.setOnClickListener(clickListenerReserve)
        holder.nearby.setOnClickListener(clickListenerNearby)
    }

    class Holder : EpoxyHolder() {

        lateinit var reserve: View
        lateinit var nearby: View

        override fun bindView(itemView: View) {
            reserve = itemView.findViewById(R.id.bg_reservation)
            nearby = itemView.findViewById(R.id.bg_nearby)
        }
    }
}
