/*
 * Epoxy row for one applied filter: it shows the filter's name and treats a tap anywhere on the
 * row as removal, calling deleteListener. The Holder caches the view binding, so bind() only sets
 * the text and the click handler.
 */
package com.ralvonex.modules.fnb_module.filter_sort.epoxy_model

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.databinding.ModelFnbFilterSelectedItemBinding

/**
 * Description : 附加的选中的filter item
 */
@EpoxyModelClass
public abstract class FnbFilterSelectItemModel : EpoxyModelWithHolder<FnbFilterSelectItemModel.Holder>() {

    /**
     * An Epoxy attribute, so it takes part in the model's equality for diffing; it must be set
     * before bind, or lateinit access throws.
     */
    @field:EpoxyAttribute
    public lateinit var name: String

    public var deleteListener: (() -> Unit)? = null

    override fun getDefaultLayout() = R.layout.model_fnb_filter_selected_item

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.binding.name.text = name
        holder.binding.root.setOnClickListener {
            // Read when the row is tapped, not at bind time; null means the tap has no effect.
            deleteListener?.invoke()
        }
    }

    public class Holder : BaseEpoxyHolder() {

        lateinit var binding: ModelFnbFilterSelectedItemBinding

        public override fun bindView(itemView: View) {
            super.bindView(itemView)
            binding = ModelFnbFilterSelectedItemBinding.bind(itemView)
        }
    }
}
