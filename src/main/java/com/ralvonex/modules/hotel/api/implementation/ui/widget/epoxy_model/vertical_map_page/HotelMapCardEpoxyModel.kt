package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.vertical_map_page

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.hotel_external.bean.HotelSimpleInfo
import com.ralvonex.R
import com.ralvonex.databinding.ModelHotelMapCardBinding
import com.ralvonex.modules.hotel.api.implementation.HotelApiBiz

/**
 * A hotel card under the hotel map (model_hotel_map_card): picture, name, score and the night's price, or "sold out" as
 * the map marker shows it. A tap selects the card (its hotel is highlighted on the map); a tap on the selected card opens
 * the hotel. The selected card is raised.
 */
class HotelMapCardEpoxyModel : EpoxyModel<View>() {

    private var simpleInfo: HotelSimpleInfo? = null
    private var select: Boolean = false
    private var itemClickListener: (() -> Unit)? = null
    private var detailListener: (() -> Unit)? = null

    fun simpleInfo(simpleInfo: HotelSimpleInfo?): HotelMapCardEpoxyModel = apply { this.simpleInfo = simpleInfo }

    fun select(select: Boolean): HotelMapCardEpoxyModel = apply { this.select = select }

    fun itemClickListener(itemClickListener: () -> Unit): HotelMapCardEpoxyModel = apply { this.itemClickListener = itemClickListener }

    fun detailListener(detailListener: () -> Unit): HotelMapCardEpoxyModel = apply { this.detailListener = detailListener }

    override fun id(id: CharSequence?): HotelMapCardEpoxyModel = apply { super.id(id) }

    override fun getDefaultLayout(): Int = R.layout.model_hotel_map_card

    override fun bind(view: View) {
        super.bind(view)
        val binding = ModelHotelMapCardBinding.bind(view)
        val context = view.context
        val hotel = simpleInfo ?: return

        val imageUrl = (hotel.imageList?.firstOrNull() ?: hotel.picUrl).takeIf { it.isNotBlank() }
        if (imageUrl != null) binding.imageHotelMapCard.load(imageUrl) else binding.imageHotelMapCard.setImageDrawable(null)
        binding.titleHotelMapCard.text = hotel.name
        binding.distanceHotelMapCard.visibility = View.GONE
        binding.navigationHotelMapCard.visibility = View.GONE

        // score: shown only for a rated hotel, as "score / total" with its wording
        val estimate = hotel.estimateOutline
        if (estimate.score > 0 && estimate.total > 0) {
            binding.scoreLLHotelMapCard.visibility = View.VISIBLE
            binding.scoreHotelMapCard.text = estimate.display.ifBlank { estimate.score.toString() }
            binding.standardScoreHotelMapCard.text = "/" + estimate.total.toString()
            binding.commentHotelMapCard.text = estimate.scoreDescription.orEmpty()
            binding.commentHotelMapCard.visibility = if (estimate.scoreDescription.isNullOrBlank()) View.GONE else View.VISIBLE
        } else {
            binding.scoreLLHotelMapCard.visibility = View.GONE
        }

        // price: as the map marker — no stock -> sold out; a blank floor price -> no price
        val quote = hotel.quote
        binding.format1HotelMapCard.visibility = View.GONE
        binding.format2HotelMapCard.visibility = View.GONE
        if ((quote.inventory ?: 1) <= 0) {
            binding.priceLLHotelMapCard.visibility = View.GONE
            binding.soldOutHotelMapCard.visibility = View.VISIBLE
            binding.soldOutHotelMapCard.text = context.getString(R.string.hotel_api_detail_bottom_indicator_sold_out)
        } else {
            binding.soldOutHotelMapCard.visibility = View.GONE
            binding.priceLLHotelMapCard.visibility = if (quote.floor.isBlank()) View.GONE else View.VISIBLE
            binding.priceHotelMapCard.text = if (quote.floor.isBlank()) "" else HotelApiBiz.formatPrice(quote.floor, quote.currency)
        }

        binding.cvHotelMapCard.cardElevation = CommonUtil.dip2px(context, if (select) 8f else 2f).toFloat()
        view.setOnClickListener {
            if (select) detailListener?.invoke() else itemClickListener?.invoke()
        }
    }

    override fun unbind(view: View) {
        super.unbind(view)
        view.setOnClickListener(null)
    }

    // the listeners are left out, as Epoxy leaves out DoNotHash attributes
    override fun equals(other: Any?): Boolean =
            other is HotelMapCardEpoxyModel && super.equals(other) && simpleInfo == other.simpleInfo && select == other.select

    override fun hashCode(): Int = 31 * (31 * super.hashCode() + (simpleInfo?.hashCode() ?: 0)) + select.hashCode()
}
