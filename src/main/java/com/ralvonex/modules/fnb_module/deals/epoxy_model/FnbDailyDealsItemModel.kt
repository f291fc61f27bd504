/*
 * Renders one restaurant deal card from a FnbRestaurant. The holder binds the view binding once
 * per view, and bind then copies the fields into it each time Epoxy shows the model, hiding rows
 * whose text is blank.
 */
package com.ralvonex.modules.fnb_module.deals.epoxy_model

import android.view.View
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.databinding.ModelFnbDailyDealsBinding
import com.ralvonex.modules.fnb_module.external.model.FnbRestaurant

@EpoxyModelClass
abstract class FnbDailyDealsItemModel : EpoxyModelWithHolder<FnbDailyDealsItemModel.Holder>() {

    var data: FnbRestaurant? = null

    var cityId: String? = null

    var itemClickListener: View.OnClickListener? = null

    override fun getDefaultLayout(): Int = R.layout.model_fnb_daily_deals

    /**
     * Every branch sets both the text and the visibility, so a recycled view never keeps the
     * district, score or discount of a previous restaurant.
     */
    override fun bind(holder: Holder) {
        super.bind(holder)
        val binding = holder.binding
        binding.root.setOnClickListener(itemClickListener)
        binding.image.load(data?.imageUrl)
        binding.districtTv.run {
            val district = data?.district
            if (district.isNullOrBlank()) {
                visibility = View.GONE
            } else {
                text = data?.district
                visibility = View.VISIBLE
            }
        }
        binding.scoreLL.run {
            val score = data?.score
            // A null or blank score hides the whole scoreLL container, not only the scoreTv inside
            // it.
            if (score.isNullOrBlank()) {
                visibility = View.GONE
            } else {
                binding.scoreTv.text = data?.score
                visibility = View.VISIBLE
            }
        }
        binding.titleTv.text = data?.title
        binding.highlightTv.text = data?.highlight
        binding.discountTv.run {
            val maxDiscount = data?.maxDiscount
            // INVISIBLE rather than GONE keeps the badge's space, so the layout does not shift; a
            // maxDiscount of "30" shows "30% OFF".
            if (maxDiscount.isNullOrBlank()) {
                visibility = View.INVISIBLE
            } else {
                text = data?.maxDiscount + "% OFF"
                visibility = View.VISIBLE
            }
        }
        binding.averagePriceTv.text = data?.averagePriceFormat
    }

    class Holder : BaseEpoxyHolder() {

        /**
         * Set in bindView, and reading it before that throws.
         */
        lateinit var binding: ModelFnbDailyDealsBinding

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            binding = ModelFnbDailyDealsBinding.bind(itemView)
        }
    }
}
