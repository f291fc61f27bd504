package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.hotel_list_page

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.base_library.views.banner.KBanner
import com.dravoro.hotel_external.bean.HotelSimpleInfo
import com.ralvonex.R
import com.ralvonex.databinding.ModelHotelMapCardBinding
import com.ralvonex.modules.hotel.api.implementation.HotelApiBiz

/**
 * One hotel card of the x-sell section, drawn on the app's hotel card (model_hotel_map_card):
 * picture, name, score "display / total" with its wording, and the night's price or "sold out".
 * A tap on the card goes to [clickListener]; a tap on the picture goes to [bannerDelegate] (the
 * card shows the first of the hotel's pictures, position 0).
 */
class HotelContentModel : EpoxyModel<View>() {

    private var hotel: HotelSimpleInfo? = null
    private var clickListener: View.OnClickListener? = null
    private var bannerDelegate: KBanner.OnBannerItemClickListener<View, String>? = null

    override fun id(key: CharSequence?): HotelContentModel = apply { super.id(key) }

    fun hotel(hotel: HotelSimpleInfo): HotelContentModel = apply { this.hotel = hotel }

    fun clickListener(clickListener: View.OnClickListener?): HotelContentModel = apply { this.clickListener = clickListener }

    fun bannerDelegate(bannerDelegate: KBanner.OnBannerItemClickListener<View, String>?): HotelContentModel =
        apply { this.bannerDelegate = bannerDelegate }

    override fun getDefaultLayout(): Int = R.layout.model_hotel_map_card

    override fun bind(view: View) {
        super.bind(view)
        val info = hotel ?: return
        val binding = bindHotelCard(view, info)
        val picture = (info.imageList?.firstOrNull() ?: info.picUrl).takeIf { it.isNotBlank() }
        binding.imageHotelMapCard.setOnClickListener { v -> bannerDelegate?.onBannerItemClick(null, v, picture, 0) }
        view.setOnClickListener(clickListener)
    }

    override fun unbind(view: View) {
        super.unbind(view)
        view.setOnClickListener(null)
        ModelHotelMapCardBinding.bind(view).imageHotelMapCard.setOnClickListener(null)
    }
}

/**
 * Draws [info] on the app's hotel card (model_hotel_map_card): first picture, name, score
 * "display / total" with its wording (rated hotels only), and the night's floor price — or "sold
 * out" when the quote has no stock, as the map marker shows it.
 */
internal fun bindHotelCard(view: View, info: HotelSimpleInfo): ModelHotelMapCardBinding {
    val binding = ModelHotelMapCardBinding.bind(view)
    val imageUrl = (info.imageList?.firstOrNull() ?: info.picUrl).takeIf { it.isNotBlank() }
    if (imageUrl != null) binding.imageHotelMapCard.load(imageUrl) else binding.imageHotelMapCard.setImageDrawable(null)
    binding.titleHotelMapCard.text = info.name
    binding.distanceHotelMapCard.visibility = View.GONE
    binding.navigationHotelMapCard.visibility = View.GONE

    val estimate = info.estimateOutline
    if (estimate.score > 0 && estimate.total > 0) {
        binding.scoreLLHotelMapCard.visibility = View.VISIBLE
        binding.scoreHotelMapCard.text = estimate.display.ifBlank { estimate.score.toString() }
        binding.standardScoreHotelMapCard.text = "/" + estimate.total.toString()
        binding.commentHotelMapCard.text = estimate.scoreDescription.orEmpty()
        binding.commentHotelMapCard.visibility = if (estimate.scoreDescription.isNullOrBlank()) View.GONE else View.VISIBLE
    } else {
        binding.scoreLLHotelMapCard.visibility = View.GONE
    }

    val quote = info.quote
    binding.format1HotelMapCard.visibility = View.GONE
    binding.format2HotelMapCard.visibility = View.GONE
    if ((quote.inventory ?: 1) <= 0) {
        binding.priceLLHotelMapCard.visibility = View.GONE
        binding.soldOutHotelMapCard.visibility = View.VISIBLE
        binding.soldOutHotelMapCard.text = view.context.getString(R.string.hotel_api_detail_bottom_indicator_sold_out)
    } else {
        binding.soldOutHotelMapCard.visibility = View.GONE
        binding.priceLLHotelMapCard.visibility = if (quote.floor.isBlank()) View.GONE else View.VISIBLE
        binding.priceHotelMapCard.text = if (quote.floor.isBlank()) "" else HotelApiBiz.formatPrice(quote.floor, quote.currency)
    }
    return binding
}
