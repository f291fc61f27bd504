/*
 * Epoxy row showing a no-results message with an optional clear-filters action. bind() copies
 * noResultTip into the content text, and shows the clear-filters text only when a listener is set,
 * attaching that listener to it.
 */
package com.ralvonex.modules.fnb_module.filter_sort.epoxy_model

import android.view.View
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.databinding.LayoutFnbNoMoreResultsBinding

@EpoxyModelClass
public abstract class FnbNoResultModel : EpoxyModelWithHolder<FnbNoResultModel.Holder>() {

    public var noResultTip: String? = null

    public var listener: View.OnClickListener? = null

    override fun getDefaultLayout() = R.layout.layout_fnb_no_more_results

    override fun bind(holder: Holder) {
        super.bind(holder)
        // A null noResultTip leaves the content text empty.
        holder.binding.content.text = noResultTip
        // Both branches set visibility, so a recycled view never keeps the action from an earlier
        // bind; GONE also frees its layout space.
        if (listener != null) {
            holder.binding.clearFiltersTv.visibility = View.VISIBLE
            holder.binding.clearFiltersTv.setOnClickListener(listener)
        } else {
            holder.binding.clearFiltersTv.visibility = View.GONE
        }
    }

    public class Holder : BaseEpoxyHolder() {

        lateinit var binding: LayoutFnbNoMoreResultsBinding

        public override fun bindView(itemView: View) {
            super.bindView(itemView)
            binding = LayoutFnbNoMoreResultsBinding.bind(itemView)
        }
    }
}
