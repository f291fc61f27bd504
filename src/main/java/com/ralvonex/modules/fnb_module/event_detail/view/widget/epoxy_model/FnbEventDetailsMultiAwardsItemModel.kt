/*
 * Shows one award name in a text view; since it uses a plain BaseEpoxyHolder, bind creates the
 * view binding from the holder's itemView on every bind instead of caching it.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.databinding.ModelFnbEventDetailsMultiAwardsItemBinding

@EpoxyModelClass
abstract class FnbEventDetailsMultiAwardsItemModel : EpoxyModelWithHolder<BaseEpoxyHolder>() {
    override fun getDefaultLayout(): Int = R.layout.model_fnb_event_details_multi_awards_item

    /**
     * The only attribute, so a change in the award text is what lets Epoxy's diff re-bind this
     * row.
     */
    @EpoxyAttribute
    lateinit var awards: String

    override fun bind(holder: BaseEpoxyHolder) {
        super.bind(holder)
        val binding = ModelFnbEventDetailsMultiAwardsItemBinding.bind(holder.itemView)
        binding.awardsTv.text = awards
    }
}
