/*
 * Renders a "must try" dishes section: dishes in picList become cards in a horizontal carousel,
 * and dishes in noPicList are shown only by name in one text line. When picList has fewer than
 * three dishes, horizontal item models at half-screen width are used. Otherwise vertical item
 * models are used, and a width is computed only for exactly three. One listener serves the "view
 * all" text and every card. An empty or null list hides its own part of the section.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model

import android.view.View
import androidx.core.view.isVisible
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_library.utils.ScreenUtil
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.databinding.ModelFnbEventDetailsBestDishesBinding
import com.ralvonex.modules.fnb_module.event_detail.model.FnbDishBean

@EpoxyModelClass
abstract class FnbEventDetailsMustTryModel : EpoxyModelWithHolder<FnbEventDetailsMustTryModel.Holder>() {
    /**
     * Dishes drawn as carousel cards; null or empty hides the carousel.
     */
    @EpoxyAttribute
    var picList: List<FnbDishBean>? = null

    /**
     * Dishes listed by name only, in otherDishesTv.
     */
    @EpoxyAttribute
    var noPicList: List<FnbDishBean>? = null

    /**
     * The same callback is passed to "view all" and to every carousel item, so they all lead to
     * one action.
     */
    @EpoxyAttribute
    var listener: (() -> Unit)? = null

    override fun getDefaultLayout(): Int {
        return R.layout.model_fnb_event_details_best_dishes
    }

    override fun bind(holder: Holder) {
        super.bind(holder)
        val binding = holder.binding
        binding.viewAllTv.setOnClickListener {
            listener?.invoke()
        }

        picList?.takeIf { it.isNotEmpty() }?.let {
            binding.picCarousel.visibility = View.VISIBLE
            binding.picCarousel.setPadding(Carousel.Padding.dp(16, 0, 16, 0, 6))
            // With one or two dishes, each card takes about half the usable width instead of a
            // third.
            if (it.size < 3) {
                binding.picCarousel.withModels {
                    val context = binding.picCarousel.context
                    // With a 1080px screen and 70dp converting to 210px, each card is (1080 - 210)
                    // / 2 = 435px.
                    val itemWidth =
                        (ScreenUtil.getScreenWidth(context) - CommonUtil.dip2px(context, 70f)) / 2
                    // Ids are the list index, so they stay unique within this carousel and are
                    // rebuilt on every bind.
                    it.forEachIndexed { index, fnbDishBean ->
                        FnbEventDetailMustTryHorizontalItemModel_()
                            .id(index)
                            .dishBean(fnbDishBean)
                            .itemWidth(itemWidth)
                            .listener(listener)
                            .addTo(this)
                    }

                }
            } else {
                binding.picCarousel.withModels {
                    val context = binding.picCarousel.context
                    val itemWidth =
                        if (it.size == 3) (ScreenUtil.getScreenWidth(context) - CommonUtil.dip2px(context, 76f)) / 3 else 0
                    it.forEachIndexed { index, fnbDishBean ->
                        FnbEventDetailMustTryVerticalItemModel_()
                            .id(index)
                            .dishBean(fnbDishBean)
                            .itemWidth(itemWidth)
                            .listener(listener)
                            .addTo(this)
                    }

                }
            }
        } ?: run {
            binding.picCarousel.visibility = View.GONE
        }

        noPicList?.takeIf { it.isNotEmpty() }?.let {
            binding.otherDishesTv.isVisible = true
            // The "other dishes" heading appears only when a pictured carousel sits above it.
            binding.otherDishesTitleTv.isVisible = picList?.isNotEmpty() ?: false
            // Each name prefers a non-empty title and falls back to localTitle; names are joined
            // with a spaced middle dot.
            binding.otherDishesTv.text = it.map { it.title?.takeIf { it.isNotEmpty() } ?: it.localTitle }.joinToString("  \u00b7  ")
        } ?: run {
            binding.otherDishesTv.isVisible = false
            binding.otherDishesTitleTv.isVisible = false
        }
    }

    class Holder : BaseEpoxyHolder() {
        lateinit var binding: ModelFnbEventDetailsBestDishesBinding

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            binding = ModelFnbEventDetailsBestDishesBinding.bind(itemView)
        }
    }
}
