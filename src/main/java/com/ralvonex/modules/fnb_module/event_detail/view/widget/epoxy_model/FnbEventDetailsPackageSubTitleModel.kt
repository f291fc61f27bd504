/*
 * Shows a subtitle row inside the package section; bind copies only the title into titleTv, and a
 * null title leaves the text empty.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.databinding.ModelFnbEventDetailsPackageSubTitleBinding

@EpoxyModelClass
abstract class FnbEventDetailsPackageSubTitleModel : EpoxyModelWithHolder<FnbEventDetailsPackageSubTitleModel.Holder>() {
    @EpoxyAttribute
    var imageUrl: String? = null

    @EpoxyAttribute
    var title: String? = null

    override fun getDefaultLayout() = R.layout.model_fnb_event_details_package_sub_title

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.binding.titleTv.text = title
    }

    /**
     * Holds the view binding, created once in bindView and reused by every later bind of this row.
     */
    class Holder : BaseEpoxyHolder() {
        lateinit var binding: ModelFnbEventDetailsPackageSubTitleBinding

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            binding = ModelFnbEventDetailsPackageSubTitleBinding.bind(itemView)
        }
    }
}
