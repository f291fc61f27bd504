/*
 * Shows a "view more" row under the package list; the click handler is attached to viewMoreTv
 * only, so taps elsewhere in the row do nothing.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.databinding.ModelFnbEventDetailsPackageViewMoreBinding

@EpoxyModelClass
abstract class FnbEventDetailsPackageViewMoreModel : EpoxyModelWithHolder<FnbEventDetailsPackageViewMoreModel.Holder>() {
    @EpoxyAttribute
    var itemClickListener: View.OnClickListener? = null

    override fun getDefaultLayout() = R.layout.model_fnb_event_details_package_view_more

    override fun bind(holder: Holder) {
        super.bind(holder)
        // Passing a null listener clears any handler left from an earlier bind of a recycled view.
        holder.binding.viewMoreTv.setOnClickListener(itemClickListener)
    }

    /**
     * Caches the view binding once per inflated view, so bind only has to set the listener.
     */
    class Holder : BaseEpoxyHolder() {
        lateinit var binding: ModelFnbEventDetailsPackageViewMoreBinding

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            binding = ModelFnbEventDetailsPackageViewMoreBinding.bind(itemView)
        }
    }
}
