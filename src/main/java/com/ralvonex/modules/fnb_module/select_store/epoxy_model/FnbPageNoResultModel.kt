/*
 * Epoxy model for an empty-result row: it binds the layout through a view-binding holder, shows
 * the content text, and shows a re-search button only when a click listener is set.
 */
package com.ralvonex.modules.fnb_module.select_store.epoxy_model

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.databinding.LayoutFnbPageNoResultsFoundBinding

@EpoxyModelClass
abstract class FnbPageNoResultModel : EpoxyModelWithHolder<FnbPageNoResultModel.Holder>() {

    @EpoxyAttribute
    var content: String? = null
    @EpoxyAttribute
    var listener: View.OnClickListener? = null

    override fun getDefaultLayout(): Int {
        return R.layout.layout_fnb_page_no_results_found
    }

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.binding.run {
            contentTv.text = content
            // Visibility is set in both branches because recycled views can still carry the
            // previous row's state; a null listener hides the button entirely.
            listener?.let {
                reSearch.visibility = View.VISIBLE
                reSearch.setOnClickListener(it)
            } ?: run {
                reSearch.visibility = View.GONE
            }
        }
    }

    class Holder : BaseEpoxyHolder() {
        lateinit var binding: LayoutFnbPageNoResultsFoundBinding

        /**
         * binding is lateinit and is valid only after bindView runs, so the model's bind must not
         * touch it before then.
         */
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            this.binding = LayoutFnbPageNoResultsFoundBinding.bind(itemView)
        }
    }
}
