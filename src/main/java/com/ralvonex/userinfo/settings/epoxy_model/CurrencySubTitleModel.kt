/*
 * Epoxy model that shows one subtitle line in a list. Epoxy inflates item_currency_sub_title, and
 * Holder.bindView creates the view binding once for each view. bind then copies content into that
 * binding's text view.
 */
package com.ralvonex.userinfo.settings.epoxy_model

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.databinding.ItemCurrencySubTitleBinding

@EpoxyModelClass
abstract class CurrencySubTitleModel: EpoxyModelWithHolder<CurrencySubTitleModel.Holder>() {
    /**
     * This must be set before bind runs, because reading an uninitialized lateinit property
     * throws.
     */
    @EpoxyAttribute
    lateinit var content:String

    override fun getDefaultLayout(): Int = R.layout.item_currency_sub_title

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.binding.content.text = content
    }

    class Holder: BaseEpoxyHolder(){
        lateinit var binding: ItemCurrencySubTitleBinding

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            binding = ItemCurrencySubTitleBinding.bind(itemView)
        }
    }
}
