/*
 * Epoxy model for one theme option row that shows the theme name and reveals an indicator image
 * when `select` is true. Its click callback takes no arguments, so the caller's lambda has to
 * capture which theme it belongs to.
 */
package com.ralvonex.modules.fnb_module.filter_sort.epoxy_model

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.databinding.ItemFnbThemeSelectBinding

@EpoxyModelClass
abstract class FnbThemeSelectorItemModel : EpoxyModelWithHolder<FnbThemeSelectorItemModel.Holder>() {

    @EpoxyAttribute
    lateinit var name:String
    /**
     * This is not an EpoxyAttribute, so changing it alone does not alter model equality or
     * guarantee a rebind.
     */
    var select:Boolean = false
    var itemClickFun:(() -> Unit)? = null

    override fun getDefaultLayout(): Int {
        return R.layout.item_fnb_theme_select
    }

    override fun bind(holder: Holder) {
        super.bind(holder)
        val binding = holder.binding
        binding.apply {
            sortTypeTv.text = name
            // INVISIBLE keeps the image's layout space, so the text does not shift when the
            // selection changes.
            imageView.visibility = if(select) View.VISIBLE else View.INVISIBLE
            root.setOnClickListener {
                itemClickFun?.invoke()
            }
        }
    }

    class Holder : BaseEpoxyHolder() {
        lateinit var binding: ItemFnbThemeSelectBinding
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            binding = ItemFnbThemeSelectBinding.bind(itemView)
        }
    }

}
