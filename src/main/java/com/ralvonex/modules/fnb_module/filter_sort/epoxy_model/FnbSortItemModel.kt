/*
 * Epoxy model for one sort option row that shows the sort type's name and a trailing done icon
 * when it is selected. A tap anywhere on the row passes the SortType to `itemClickFun`.
 */
package com.ralvonex.modules.fnb_module.filter_sort.epoxy_model

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.databinding.ItemFnbSortBinding
import com.ralvonex.modules.fnb_module.filter_sort.bean.FnbVerticalOptionPageBean

@EpoxyModelClass
abstract class FnbSortItemModel : EpoxyModelWithHolder<FnbSortItemModel.Holder>() {

    @EpoxyAttribute
    lateinit var entity: FnbVerticalOptionPageBean.Result.SortType
    /**
     * This is not an EpoxyAttribute, so flipping only `select` leaves the model equal to its
     * previous state, and Epoxy may not rebind to show the new icon.
     */
    var select:Boolean = false
    var itemClickFun:((entity:FnbVerticalOptionPageBean.Result.SortType) -> Unit)? = null

    override fun getDefaultLayout(): Int {
        return R.layout.item_fnb_sort
    }

    override fun bind(holder: Holder) {
        super.bind(holder)
        val binding = holder.binding
        binding.apply {
            sortTypeTv.text = entity.name
            // The icon goes in the end (right) drawable slot.
            if (select) {
                sortTypeTv.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_done,0)
            }else {
                // The drawables are cleared explicitly because recycled views would otherwise keep
                // the done icon from an earlier selected row.
                sortTypeTv.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
            }
            root.setOnClickListener {
                itemClickFun?.invoke(entity)
            }
        }
    }

    class Holder : BaseEpoxyHolder() {
        lateinit var binding: ItemFnbSortBinding

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            binding = ItemFnbSortBinding.bind(itemView)
        }
    }

}
