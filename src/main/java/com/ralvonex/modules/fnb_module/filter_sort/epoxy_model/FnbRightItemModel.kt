/*
 * Epoxy model for one filter row that shows an entity's name and count next to a checkbox. The
 * `select` and `enable` attributes set the checkbox's checked and enabled state, and `enable` also
 * greys out the title. A tap on the checkbox hands the entity to `itemClickFun`. The Holder must
 * inflate its binding in `bindView` before `bind` reads it.
 */
package com.ralvonex.modules.fnb_module.filter_sort.epoxy_model

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.databinding.LayoutFnbNewFilterRightItemBinding
import com.ralvonex.modules.fnb_module.filter_sort.FnbFilterAndSortBarView
import com.ralvonex.modules.fnb_module.filter_sort.entityCount
import com.ralvonex.modules.fnb_module.filter_sort.entityName

@EpoxyModelClass
abstract class FnbRightItemModel : EpoxyModelWithHolder<FnbRightItemModel.Holder>() {

    @EpoxyAttribute
    lateinit var entity:FnbFilterAndSortBarView.IFilterEntity

    /**
     * An EpoxyAttribute, so a change here alters the model's equality and triggers a rebind.
     */
    @EpoxyAttribute
    var select:Boolean = false

    @EpoxyAttribute
    var enable:Boolean = false

    /**
     * This is not an EpoxyAttribute, so replacing only the callback does not change model equality
     * or force a rebind. When it is null, taps do nothing.
     */
    var itemClickFun:((entity:FnbFilterAndSortBarView.IFilterEntity) -> Unit)? = null

    override fun getDefaultLayout(): Int {
        return R.layout.layout_fnb_new_filter_right_item
    }

    override fun bind(holder: Holder) {
        super.bind(holder)
        val binding = holder.binding
        binding.apply {
            // For example, an entity with name "Pizza" and count 12 shows "Pizza (12)".
            titleTv.text = "${entity.entityName} (${entity.entityCount})"
            titleTv.isEnabled = enable
            checkBox.isChecked = select
            checkBox.isEnabled = enable
            // Only the checkbox gets the listener, so taps elsewhere on the row do not reach
            // `itemClickFun`.
            checkBox.setOnClickListener {
                itemClickFun?.invoke(entity)
            }
        }
    }

    class Holder: BaseEpoxyHolder() {
        lateinit var binding: LayoutFnbNewFilterRightItemBinding
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            // `bind` depends on this assignment, because `binding` stays uninitialized until Epoxy
            // calls `bindView`.
            binding = LayoutFnbNewFilterRightItemBinding.bind(itemView)
        }
    }

}
