/*
 * Renders a list of promotions into one container, with one inflated line per event, and rebuilds
 * that container from scratch on every bind. The Holder creates the view binding once for each
 * created view. bind fills the binding and sets the click listener on the root. unbind removes
 * that listener, so a recycled view no longer calls the previous page's listener.
 */
package com.ralvonex.modules.activity_detail.view.model

import android.view.LayoutInflater
import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.databinding.ItemActivityDetailPromoEventBinding
import com.ralvonex.databinding.ModelActivityDetailPromotionsBinding
import com.ralvonex.modules.activity_detail.model.bean.ActivityDetailPromotion

/**
 * Promotions entrance of the things-to-do detail page (model_activity_detail_promotions): one
 * item_activity_detail_promo_event line per promotion event (the promotion's title as the tag, the
 * event's title as the name); a tap anywhere goes to onClick (the page opens the promotions sheet).
 */
class PromotionsModel : EpoxyModelWithHolder<PromotionsModel.Holder>() {

    /**
     * Defaults to an empty list, so a model built without promotions() binds an empty container.
     */
    private var promotions: List<ActivityDetailPromotion> = emptyList()
    private var onClick: View.OnClickListener? = null

    override fun id(key: CharSequence?): PromotionsModel = apply { super.id(key) }

    fun promotions(promotions: List<ActivityDetailPromotion>): PromotionsModel = apply { this.promotions = promotions }

    fun onClick(onClick: View.OnClickListener?): PromotionsModel = apply { this.onClick = onClick }

    override fun getDefaultLayout(): Int = R.layout.model_activity_detail_promotions

    override fun createNewHolder(parent: ViewParent): Holder = Holder()

    /**
     * The container is cleared and refilled on each bind. For example, promotions with 2, 0 and 3
     * events give 5 lines in that order.
     */
    override fun bind(holder: Holder) {
        super.bind(holder)
        val container = holder.binding.promoEventLayout
        // A recycled view still holds the lines of its previous bind; without this step the lines
        // would pile up on each rebind.
        container.removeAllViews()
        val inflater = LayoutInflater.from(container.context)
        promotions.forEach { promotion ->
            promotion.data?.events?.forEach { event ->
                val line = ItemActivityDetailPromoEventBinding.inflate(inflater, container, false)
                line.discountTag.text = promotion.data.title
                // A null or empty title hides only the tag; the event name still shows.
                line.discountTag.visibility = if (promotion.data.title.isNullOrEmpty()) View.GONE else View.VISIBLE
                line.name.text = event.title
                container.addView(line.root)
            }
        }
        // A null onClick leaves the root with no click listener.
        holder.binding.root.setOnClickListener(onClick)
    }

    override fun unbind(holder: Holder) {
        super.unbind(holder)
        holder.binding.root.setOnClickListener(null)
    }

    class Holder : EpoxyHolder() {
        /**
         * Set in bindView, which Epoxy calls before bind, so bind and unbind can read it.
         */
        lateinit var binding: ModelActivityDetailPromotionsBinding

        override fun bindView(itemView: View) {
            binding = ModelActivityDetailPromotionsBinding.bind(itemView)
        }
    }
}
