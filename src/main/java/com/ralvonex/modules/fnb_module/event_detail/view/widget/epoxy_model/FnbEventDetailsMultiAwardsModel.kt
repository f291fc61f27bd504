/*
 * Shows up to three award names in three text slots, plus a "more" control that reports taps
 * through listener. Slots fill from the last one backwards, so with fewer awards the names stay
 * aligned to the third slot. "More" appears when awards were cut off or when any award is too wide
 * to fit, and only then is the award area clickable.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model

import android.view.View
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.base_platform.util.getDp
import com.dravoro.base_platform.util.DisplayUtils.getScreenWidth
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.databinding.ModelFnbEventDetailsMultiAwardsBinding

@EpoxyModelClass
abstract class FnbEventDetailsMultiAwardsModel : EpoxyModelWithHolder<FnbEventDetailsMultiAwardsModel.Holder>() {
    override fun getDefaultLayout(): Int = R.layout.model_fnb_event_details_multi_awards

    var listener: (() -> Unit)? = null

    @EpoxyAttribute
    lateinit var awardList: List<String>

    override fun bind(holder: Holder) {
        super.bind(holder)
        val binding = holder.binding

        // Shadows the attribute with its first three entries; the full list is still read as
        // this.awardList further down.
        val awardList = awardList.take(3)

        // One award uses only the third slot, two use the second and third, and three use all of
        // them; for example, [A, B] puts A in the second slot and B in the third.
        when (awardList.size) {
            1 -> {
                binding.awardOneTv.isVisible = false
                binding.awardTowTv.isVisible = false
                binding.awardThreeTv.isVisible = true
                binding.awardThreeTv.text = awardList.getOrNull(0)
            }
            2 -> {
                binding.awardOneTv.isVisible = false
                binding.awardTowTv.isVisible = true
                binding.awardThreeTv.isVisible = true
                binding.awardTowTv.text = awardList.getOrNull(0)
                binding.awardThreeTv.text = awardList.getOrNull(1)
            }
            3 -> {
                binding.awardOneTv.isVisible = true
                binding.awardTowTv.isVisible = true
                binding.awardThreeTv.isVisible = true
                binding.awardOneTv.text = awardList.getOrNull(0)
                binding.awardTowTv.text = awardList.getOrNull(1)
                binding.awardThreeTv.text = awardList.getOrNull(2)
            }
        }

        // Width is measured with the third slot's paint against the screen width minus 104 dp; for
        // example, five awards show three names plus "more" even if every name fits.
        binding.awardsMoreTv.isVisible = this.awardList.size > 3 || this.awardList.any {
            binding.awardThreeTv.paint.measureText(it) > getScreenWidth() - 104.getDp()
        }

        // The click listener is set while "more" is shown and cleared otherwise, so a recycled
        // view does not keep a listener from an earlier bind.
        if (binding.awardsMoreTv.isVisible) {
            binding.awardLayout.setOnClickListener {
                listener?.invoke()
            }
        } else {
            binding.awardLayout.setOnClickListener(null)
            // Needed because Android's setOnClickListener marks the view clickable, even when it
            // is passed null.
            binding.awardLayout.isClickable = false
        }
    }

    class Holder : BaseEpoxyHolder() {
        lateinit var binding: ModelFnbEventDetailsMultiAwardsBinding

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            binding = ModelFnbEventDetailsMultiAwardsBinding.bind(itemView)
        }
    }
}
