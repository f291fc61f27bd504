/*
 * Binds one time-slot chip. When a slot is present, it compares maxReserveCount with the slot's
 * inventory to pick an enabled or disabled look, shows or hides a discount badge, and writes the
 * time text. The badge is made visible first, so each branch only has to hide it. The click
 * listener is attached to the root even when no slot is set.
 */
package com.ralvonex.modules.fnb_module.vertical.view.widget.epoxy_model

import android.view.View
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.ui.color.getColorFromAttr
import com.dravoro.ui.textview.TextView
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.databinding.ModelFnbScheduledTimeItemBinding
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListBean

@EpoxyModelClass
abstract class FnbScheduledTimeItemModel : EpoxyModelWithHolder<FnbScheduledTimeItemModel.Holder>() {

    /**
     * A value of -1 always gives the disabled look. The default of 0 enables any slot, since a
     * null inventory counts as 0.
     */
    var maxReserveCount: Int = 0

    var timeSlot: FnbActivityCardListBean.Result.ActivityCard.TimeSlot? = null

    var listener: View.OnClickListener? = null

    override fun getDefaultLayout(): Int {
        return R.layout.model_fnb_scheduled_time_item
    }

    override fun bind(holder: Holder) {
        super.bind(holder)
        timeSlot?.let { timeSlot ->
            holder.binding.apply {
                discountTv.visibility = View.VISIBLE
                // Enabled only when the count is not -1 and fits within the inventory. For
                // example, a count of 2 with inventory 5 is enabled, while a count of 6 with
                // inventory 5, or a count of 1 with null inventory, is disabled.
                if (maxReserveCount != -1 && maxReserveCount <= (timeSlot.inventory ?: 0)) {
                    // A null or zero discount hides the badge, leaving only the enabled
                    // background.
                    if (timeSlot.discount != null && (timeSlot.discount ?: 0) > 0) {
                        // The doubled percent prints a literal percent sign, so a discount of 15
                        // shows as -15%.
                        discountTv.text = String.format("-%s%%", timeSlot.discount)
                        root.setBackgroundResource(R.drawable.bg_fnb_scheduled_time_item)
                        discountTv.setBackgroundResource(R.drawable.bg_fnb_scheduled_time_item_discount)
                        discountTv.setTextColor(discountTv.context.getColorFromAttr(R.attr.color_common_white))
                    } else {
                        root.setBackgroundResource(R.drawable.bg_fnb_scheduled_time_item)
                        discountTv.visibility = View.GONE
                    }
                } else {
                    // The disabled branch shows this slot's own discount, if any, and hides the
                    // badge otherwise. Only its background and colour change.
                    if ((timeSlot.discount ?: 0) > 0) {
                        discountTv.text = String.format("-%s%%", timeSlot.discount)
                    } else {
                        discountTv.visibility = View.GONE
                    }
                    // The disabled look clears the badge background and greys its text, whether or
                    // not a discount is shown.
                    root.setBackgroundResource(R.drawable.bg_fnb_scheduled_time_item_disable)
                    discountTv.background = null
                    discountTv.setTextColor(discountTv.context.getColorFromAttr(R.attr.color_text_disabled))
                }
                timeTv.text = timeSlot.timeSlotPoint
            }
        }
        // This sits outside the let block, so the listener is set even when timeSlot is null.
        holder.binding.root.setOnClickListener(listener)
    }

    class Holder : BaseEpoxyHolder() {
        lateinit var binding: ModelFnbScheduledTimeItemBinding

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            binding = ModelFnbScheduledTimeItemBinding.bind(itemView)
        }
    }
}
