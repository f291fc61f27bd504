/*
 * Epoxy model for one dish card in a vertical must-try list, matching the horizontal variant
 * except that bind builds a fresh view binding each time instead of storing one in the holder. A
 * positive itemWidth sets the card width, otherwise the width recorded from the inflated layout is
 * put back, and taps go to listener.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model

import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.databinding.ModelFnbEventDetailsMustTryVerticalItemBinding
import com.ralvonex.modules.fnb_module.event_detail.model.FnbDishBean

@EpoxyModelClass
abstract class FnbEventDetailMustTryVerticalItemModel : EpoxyModelWithHolder<FnbEventDetailMustTryVerticalItemModel.Holder>() {
    @EpoxyAttribute
    lateinit var dishBean: FnbDishBean

    /**
     * Applied when a holder is created and again on every bind, so recycled holders take this
     * model's width.
     */
    var itemWidth: Int = 0

    var listener: (() -> Unit)? = null

    /**
     * Hands the creating model's itemWidth to the holder so bindView can size the view before the
     * first bind.
     */
    override fun createNewHolder(parent: ViewParent): Holder {
        return Holder(itemWidth)
    }

    override fun getDefaultLayout(): Int = R.layout.model_fnb_event_details_must_try_vertical_item

    override fun bind(holder: Holder) {
        super.bind(holder)
        val binding = ModelFnbEventDetailsMustTryVerticalItemBinding.bind(holder.itemView)
        holder.itemView.layoutParams.width = if (itemWidth > 0) itemWidth else holder.layoutWidth
        binding.dishImageView.load(dishBean.image)
        binding.dishImageView.load(dishBean.image)
        // Falls back to localTitle when title is null or empty.
        binding.dishTitleTv.text = (if (!dishBean.title.isNullOrEmpty()) dishBean.title else dishBean.localTitle)
        holder.itemView.setOnClickListener {
            listener?.invoke()
        }
    }

    class Holder (val itemWidth: Int = 0) : BaseEpoxyHolder() {
        var layoutWidth: Int = 0
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            // The binding is discarded here; only the error drawable set on the image view carries
            // over to bind's own binding.
            val binding = ModelFnbEventDetailsMustTryVerticalItemBinding.bind(itemView).apply {
                dishImageView.errorRes = R.drawable.fnb_dishes_pic_null
            }
            layoutWidth = itemView.layoutParams.width
            if (itemWidth > 0) itemView.layoutParams.width = itemWidth
        }
    }
}
