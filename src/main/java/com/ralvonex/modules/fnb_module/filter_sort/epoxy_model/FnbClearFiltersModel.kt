/*
 * Epoxy row that inflates the no-more-results layout and forwards taps on its clear-filters text
 * to a callback. The Holder binds the view binding once per view, and bind() sets the click
 * handler each time the model is bound.
 */
package com.ralvonex.modules.fnb_module.filter_sort.epoxy_model

import android.view.View
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.databinding.ModelFnbNoMoreResultsViewBinding

@EpoxyModelClass
public abstract class FnbClearFiltersModel : EpoxyModelWithHolder<FnbClearFiltersModel.Holder>() {


    /**
     * Plain field, not an Epoxy attribute; the click handler reads it at tap time, so a null value
     * makes the tap do nothing.
     */
    public var listener: (() -> Unit)? = null

    override fun getDefaultLayout() = R.layout.model_fnb_no_more_results_view

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.binding.clearFiltersTv.setOnClickListener {
            listener?.invoke()
        }
    }

    public class Holder : BaseEpoxyHolder() {

        lateinit var binding: ModelFnbNoMoreResultsViewBinding

        public override fun bindView(itemView: View) {
            super.bindView(itemView)
            binding = ModelFnbNoMoreResultsViewBinding.bind(itemView)
        }
    }
}
