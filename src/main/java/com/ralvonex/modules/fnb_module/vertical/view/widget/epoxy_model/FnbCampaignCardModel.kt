/*
 * Shows a campaign banner card with a title and an image, and runs a listener when tapped. Epoxy's
 * processor generates the concrete subclass and its setters from the @EpoxyAttribute fields. bind
 * copies those values onto the binding the Holder creates.
 */
package com.ralvonex.modules.fnb_module.vertical.view.widget.epoxy_model

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.widget.image.KImageView
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.databinding.ModelFnbCampaignCardBinding

/**
 * [Banner卡]
 */
@EpoxyModelClass
abstract class FnbCampaignCardModel : EpoxyModelWithHolder<FnbCampaignCardModel.Holder>() {
    override fun getDefaultLayout(): Int = R.layout.model_fnb_campaign_card

    @EpoxyAttribute
    var title: String? = null

    @EpoxyAttribute
    var imageUrl: String? = null

    @EpoxyAttribute
    var listener: View.OnClickListener? = null

    /**
     * The attributes take part in the generated equals and hashCode, so a change to any of them
     * makes Epoxy rebind this card.
     */
    override fun bind(holder: Holder) {
        super.bind(holder)
        val binding = holder.binding
        binding.campaignTitleTv.text = title
        binding.campaignIv.load(imageUrl)
        binding.root.setOnClickListener(listener)
    }

    class Holder : BaseEpoxyHolder() {
        /**
         * Set in bindView, which Epoxy calls before bind reads it.
         */
        lateinit var binding: ModelFnbCampaignCardBinding
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            binding = ModelFnbCampaignCardBinding.bind(itemView)
        }
    }
}
