/*
 * Displays a single optional description in descriptionTv, using a view binding created once in
 * Holder.bindView and reused on every bind. A null description sets null text, which a TextView
 * shows as empty, so a recycled view does not keep the previous text.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model

import android.view.View
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.databinding.ModelFnbEventDetailsWhyShouldTryBinding

@EpoxyModelClass
abstract class FnbEventDetailsWhyShouldTryModel : EpoxyModelWithHolder<FnbEventDetailsWhyShouldTryModel.Holder>() {

    var description: String? = null

    override fun getDefaultLayout(): Int = R.layout.model_fnb_event_details_why_should_try

    class Holder : BaseEpoxyHolder() {

        lateinit var binding: ModelFnbEventDetailsWhyShouldTryBinding
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            binding = ModelFnbEventDetailsWhyShouldTryBinding.bind(itemView)
        }
    }

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.binding.descriptionTv.text = description
    }
}
