/*
 * Shows a single title string in a list row. The holder binds the view once, and each bind writes
 * the title.
 */
package com.ralvonex.modules.fnb_module.vertical.view.widget.epoxy_model

import android.view.View
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.databinding.LayoutFnbSelectPackageUnavailableTitleBinding

@EpoxyModelClass
abstract class FnbSelectPackageUnavailableTitleModel : EpoxyModelWithHolder<FnbSelectPackageUnavailableTitleModel.Holder>() {

    var title: String? = null

    override fun getDefaultLayout(): Int {
        return R.layout.layout_fnb_select_package_unavailable_title
    }

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.binding.apply {
            // A null title leaves the text view empty.
            unavailableTitleTv.text = title
        }
    }

    class Holder : BaseEpoxyHolder() {
        lateinit var binding: LayoutFnbSelectPackageUnavailableTitleBinding

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            binding = LayoutFnbSelectPackageUnavailableTitleBinding.bind(itemView)
        }
    }
}
