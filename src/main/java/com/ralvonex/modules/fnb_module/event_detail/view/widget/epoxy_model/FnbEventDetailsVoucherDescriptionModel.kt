/*
 * Renders a voucher description card from an ActivityTagContent: an optional "view more" link, an
 * icon, a title with an optional colour, a subtitle and a card background. Colour strings go
 * through Color.parseColor, which throws IllegalArgumentException for unknown formats, so each
 * parse is wrapped in a try block. Exposure and item tracking are attached only for one specific
 * tag key.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model

import android.graphics.Color
import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.router.Cable
import com.dravoro.tracker.external.KTracker
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.databinding.ModelFnbEventDetailsVoucherDescriptionBinding
import com.ralvonex.modules.fnb_module.event_detail.model.FnbActivityInfo

@EpoxyModelClass
abstract class FnbEventDetailsVoucherDescriptionModel : EpoxyModelWithHolder<FnbEventDetailsVoucherDescriptionModel.Holder>() {

    @EpoxyAttribute
    lateinit var tagContent: FnbActivityInfo.ActivityTagContent

    override fun getDefaultLayout(): Int = R.layout.model_fnb_event_details_voucher_description

    class Holder : BaseEpoxyHolder() {

        lateinit var binding: ModelFnbEventDetailsVoucherDescriptionBinding
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            binding = ModelFnbEventDetailsVoucherDescriptionBinding.bind(itemView)
        }
    }

    override fun bind(holder: Holder) {
        super.bind(holder)
        val binding = holder.binding

        binding.viewMoreTv.run {
            // A null, empty or whitespace-only deeplink hides the link; otherwise a click passes
            // the deeplink to Cable for opening.
            val deeplink = tagContent.deeplink?.takeIf { it.isNotBlank() }
            if (deeplink == null) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                setOnClickListener { Cable.get().openExternal(context, deeplink) }
            }
        }

        binding.icon.load(tagContent.imageUrl)
        binding.titleTv.run {
            text = tagContent.title
            // A blank or missing title colour leaves the current text colour unchanged; an
            // unparseable one falls back to the fixed colour below instead of throwing.
            tagContent.titleColor?.takeIf { it.isNotBlank() }?.let { titleColor ->
                try {
                    setTextColor(Color.parseColor(titleColor))
                } catch (ex: IllegalArgumentException) {
                    setTextColor(Color.parseColor("#E4004D"))
                }
            }
        }
        binding.subTitleTv.text = tagContent.subTitle
        // Without a background colour, or with an unparseable one, the layout colour is kept.
        tagContent.backgroundColorPrimary?.takeIf { it.isNotBlank() }?.let { backgroundColor ->
            try {
                binding.cardView.setCardBackgroundColor(Color.parseColor(backgroundColor))
            } catch (ex: IllegalArgumentException) {
                // Keep the layout colour.
            }
        }

        // Tracking depends on one tag value; cards with any other tag bind the same views without
        // module exposure or item tracking.
        if (tagContent.tagKey == "guolv_voucher") {
            KTracker.trackModule(binding.root, "Tips_Guolv").trackExposure()
            KTracker.trackItem(binding.viewMoreTv, "Introduction")
        }
    }
}
