/*
 * Draws one discount filter chip. bind sets the title, then uses the orange text and selected
 * background when selected is true, or the dark text and plain background otherwise, and attaches
 * the click listener to the root.
 */
package com.ralvonex.modules.fnb_module.deals.epoxy_model

import android.view.View
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.databinding.ModelFnbDealsDiscountFilterItemLayoutBinding

@EpoxyModelClass
abstract class FnbDealsDiscountFilterItemModel : EpoxyModelWithHolder<FnbDealsDiscountFilterItemModel.Holder>() {

    var title: String? = null

    var selected: Boolean = false

    var itemClickListener: View.OnClickListener? = null

    override fun getDefaultLayout(): Int = R.layout.model_fnb_deals_discount_filter_item_layout

    override fun bind(holder: Holder) {
        super.bind(holder)
        val binding = holder.binding
        binding.titleTv.run {
            text = title
            // Both branches set the colour and the background, because a reused chip could
            // otherwise keep the selected look of an earlier model.
            if (selected) {
                setTextColor(ContextCompat.getColor(context, R.color.orange))
                setBackgroundResource(R.drawable.bg_fnb_deals_filter_item_selected)
            } else {
                setTextColor(ContextCompat.getColor(context, R.color.color_333333))
                setBackgroundResource(R.drawable.bg_fnb_deals_filter_item)
            }
        }
        // A null listener clears any listener left on the recycled root.
        binding.root.setOnClickListener(itemClickListener)
    }

    class Holder : BaseEpoxyHolder() {

        lateinit var binding: ModelFnbDealsDiscountFilterItemLayoutBinding

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            binding = ModelFnbDealsDiscountFilterItemLayoutBinding.bind(itemView)
        }
    }
}
