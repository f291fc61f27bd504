/*
 * Epoxy model for one option in the hotel list sort menu. bind shows the option's title and shows
 * a check icon only when selected is true. A click on the title flips the icon right away and then
 * passes the click on.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.hotel_list_page

import android.view.View

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.hotel_external.bean.HotelSortFilter
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.databinding.LayoutSortItemBinding

@EpoxyModelClass
abstract class HotelFilterSortItemModel : EpoxyModelWithHolder<HotelFilterSortItemModel.Holder>() {
    @EpoxyAttribute
    lateinit var fliterItem: HotelSortFilter
    /**
     * Left out of the model hash, so a new listener instance on each build doesn't mark the model
     * as changed.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var onClickListener: View.OnClickListener
    /**
     * Not an Epoxy attribute, so changing only this field doesn't make Epoxy rebind the row.
     */
    var selected: Boolean = false

    override fun getDefaultLayout(): Int {
        return R.layout.layout_sort_item
    }

    override fun bind(holder: Holder) {
        super.bind(holder)
        val binding = holder.binding
        binding.title.text = fliterItem.title
        binding.imgSelected.visibility = if (selected) View.VISIBLE else View.GONE
        // Shows the inverse of selected as it stood at bind time. The selected field itself is not
        // changed here.
        binding.title.setOnClickListener { view -> 
            binding.imgSelected.visibility = if (selected) View.GONE else View.VISIBLE
            onClickListener.onClick(view)
        }
    }

    class Holder : BaseEpoxyHolder() {
        lateinit var binding: LayoutSortItemBinding

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            binding = LayoutSortItemBinding.bind(itemView)
        }
    }
}
