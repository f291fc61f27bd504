/*
 * Epoxy model for one dish card in a horizontal must-try list, showing the dish image and title
 * and forwarding taps to listener. The holder receives itemWidth at creation and remembers the
 * layout's own width. Each bind applies itemWidth when it is positive and restores that remembered
 * width otherwise, so a recycled view never keeps a width set for another model.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model

import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.databinding.ModelFnbEventDetailsMustTryHorizontalItemBinding
import com.ralvonex.modules.fnb_module.event_detail.model.FnbDishBean

@EpoxyModelClass
abstract class FnbEventDetailMustTryHorizontalItemModel : EpoxyModelWithHolder<FnbEventDetailMustTryHorizontalItemModel.Holder>() {
    @EpoxyAttribute
    lateinit var dishBean: FnbDishBean

    /**
     * Applied when a holder is created and again on every bind, so recycled holders take this
     * model's width.
     */
    var itemWidth: Int = 0

    var listener: (() -> Unit)? = null

    /**
     * Passes itemWidth into the holder so the width is applied in bindView and again in bind.
     */
    override fun createNewHolder(parent: ViewParent): Holder {
        return Holder(itemWidth)
    }

    override fun getDefaultLayout(): Int = R.layout.model_fnb_event_details_must_try_horizontal_item

    override fun bind(holder: Holder) {
        super.bind(holder)
        with(holder.binding) {
            root.layoutParams.width = if (itemWidth > 0) itemWidth else holder.layoutWidth
            dishImageView.load(dishBean.image)
            // A null or empty title falls back to localTitle.
            dishTitleTv.text = if (!dishBean.title.isNullOrEmpty()) dishBean.title else dishBean.localTitle
            root.setOnClickListener {
                listener?.invoke()
            }
        }
    }

    class Holder (val itemWidth: Int = 0) : BaseEpoxyHolder() {
        /**
         * Kept from bindView so bind reuses it instead of binding the views again.
         */
        lateinit var binding: ModelFnbEventDetailsMustTryHorizontalItemBinding
        var layoutWidth: Int = 0
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            binding = ModelFnbEventDetailsMustTryHorizontalItemBinding.bind(itemView).apply {
                dishImageView.errorRes = R.drawable.fnb_dishes_pic_null
            }
            // Read before the override below, so it holds the width the layout was inflated with.
            layoutWidth = itemView.layoutParams.width
            if (itemWidth > 0) itemView.layoutParams.width = itemWidth
        }
    }
}
