/*
 * Binds a function entry with an icon, a title and an optional tag, and sets the click listener on
 * the whole row. By default it spans a full grid row. The second and third variants reuse these
 * fields, this bind and this holder, changing only the layout and the span. Their layouts must
 * therefore contain views with the IDs this binding class looks up.
 */
package com.ralvonex.modules.fnb_module.vertical.view.widget.epoxy_model

import android.view.View
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.databinding.ModelFnbVerticalFunctionFirstItemLayoutBinding

@EpoxyModelClass
abstract class FnbVerticalFunctionFirstItemModel : EpoxyModelWithHolder<FnbVerticalFunctionFirstItemModel.Holder>() {

    /**
     * A drawable resource ID passed to setImageResource on each bind.
     */
    var icon: Int = 0

    var title: String? = null

    var tag: String? = null

    var itemClickListener: View.OnClickListener? = null

    override fun getDefaultLayout(): Int {
        return R.layout.model_fnb_vertical_function_first_item_layout
    }

    override fun bind(holder: Holder) {
        super.bind(holder)

        holder.binding.apply {
            titleTv.text = title
            functionIcon.setImageResource(icon)
            // Only null hides the tag; an empty string keeps it visible with no text.
            if (tag != null) {
                tagTv.visibility = View.VISIBLE
                tagTv.text = tag
            } else {
                tagTv.visibility = View.GONE
            }
            root.setOnClickListener(itemClickListener)
        }
    }

    /**
     * Takes every span, so this item always fills its own row.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    class Holder : BaseEpoxyHolder() {
        lateinit var binding: ModelFnbVerticalFunctionFirstItemLayoutBinding

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            binding = ModelFnbVerticalFunctionFirstItemLayoutBinding.bind(itemView)
        }
    }
}
