/*
 * Renders one nearby-hotel card on the map page from a NearbyDefine, writing into the views of a
 * ModelHotelMapCardNewBinding that the Holder creates once per item view. Epoxy calls bind each
 * time a recycled holder is reused, so bind sets the visibility of every section it touches on
 * both branches and clears the dynamically added star and description views before adding new
 * ones. The hotelInfo part fills title, image, stars, score and location. The pricing part shows
 * either the price with an optional tax line or a sold-out label. Card taps go to the caller's
 * listener, and the navigation button opens an external deep link.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.near_by_map_page

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.base_platform.util.getDp
import com.dravoro.hotel_external.bean.NearbyDefine
import com.dravoro.router.Cable
import com.dravoro.widget.image.KImageView
import com.dravoro.widget.image.request.LoadStrategy
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.databinding.ModelHotelMapCardNewBinding
import com.ralvonex.modules.hotel.api.implementation.utils.getLink

/**
 * Epoxy generates a concrete subclass from this abstract model; nearbyDefine must be set before
 * bind, since reading an unset lateinit property throws.
 */
@SuppressLint("NonConstantResourceId")
@EpoxyModelClass
abstract class HotelDetailMapNearbyNewCardModel : EpoxyModelWithHolder<HotelDetailMapNearbyNewCardModel.Holder>() {

    @EpoxyAttribute
    lateinit var nearbyDefine: NearbyDefine

    var clickListener: View.OnClickListener? = null

    var selected = false

    override fun getDefaultLayout(): Int = R.layout.model_hotel_map_card_new

    /**
     * Both outcomes of each check set visibility because the holder may still show the previous
     * card's state; selected only decides which of the two border views is visible.
     */
    @SuppressLint("SetTextI18n")
    override fun bind(holder: Holder) {
        super.bind(holder)
        val binding = holder.binding
        if(selected) {
            binding.nearbyCardBorderNotSelected.visibility = View.GONE
            binding.nearbyCardBorderSelected.visibility = View.VISIBLE
        } else {
            binding.nearbyCardBorderNotSelected.visibility = View.VISIBLE
            binding.nearbyCardBorderSelected.visibility = View.GONE
        }
        //hotelInfo部分
        nearbyDefine.hotelInfo?.let { hotelInfo ->
            binding.titleHotelMapCard.text = hotelInfo.name
            // Only the first entry of imageList is loaded into the card image.
            if (hotelInfo.imageList.isNotEmpty()) {
                binding.imageHotelMapCard.load(hotelInfo.imageList.first(), object : LoadStrategy() {
                    override fun isLoadFullSize(): Boolean
                        = false
                    override val thumbnailSizeMultiplier: Float
                        get() = 0f
                })
            }
            //星级、城堡
            binding.stayImageHotelMapCard.removeAllViews()
            // Clearing first keeps stars and the description tag from piling up across rebinds;
            // the row hides only when there is neither a positive star count nor a non-blank
            // description.
            if (hotelInfo.star <= 0 && hotelInfo.desc.isBlank()) {
                binding.stayImageHotelMapCard.visibility = View.GONE
            } else {
                binding.stayImageHotelMapCard.visibility = View.VISIBLE
                //星级
                if ((hotelInfo.star > 0) && hotelInfo.starIconUrl.isNotBlank()) {
                    // One 12dp KImageView per star, all loading the same starIconUrl, so star = 3
                    // adds three icons in order; stars are skipped when the URL is blank even if
                    // star is positive.
                    for (i in 0 until hotelInfo.star) {
                        val starImage = KImageView(holder.binding.stayImageHotelMapCard.context)
                        starImage.layoutParams = ViewGroup.LayoutParams(
                            12.getDp(),
                            12.getDp()
                        )
                        starImage.load(hotelInfo.starIconUrl, object : LoadStrategy() {
                            override fun isLoadFullSize(): Boolean
                                = false
                            override val thumbnailSizeMultiplier: Float
                                get() = 0f
                        })
                        holder.binding.stayImageHotelMapCard.addView(starImage)
                    }
                }
                //城堡
                if (hotelInfo.desc.isNotBlank()) {
                    // The description view is inflated without a parent and given wrap-content
                    // params with a 4dp left margin, so it sits after any star icons in the row.
                    val hotelMapCardBuildInView = View.inflate(binding.stayImageHotelMapCard.context, R.layout.view_hotel_map_card_build_in, null)
                    val hotelMapCardBuildInViewLayoutParams = ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT)
                    hotelMapCardBuildInViewLayoutParams.setMargins(4.getDp(), 0, 0, 0)
                    hotelMapCardBuildInView.layoutParams = hotelMapCardBuildInViewLayoutParams
                    hotelMapCardBuildInView.findViewById<TextView>(R.id.tv_build_in).text = hotelInfo.desc
                    binding.stayImageHotelMapCard.addView(hotelMapCardBuildInView)
                }
            }
            //score
            if (hotelInfo.avgScore.toDoubleOrNull() ?: 0.0 > 0.0 &&
                    hotelInfo.maxScore.toDoubleOrNull() ?: 0.0 > 0.0) {
                // Reached only when both strings parse to numbers above zero; a blank or
                // non-numeric value becomes null, falls back to 0.0 and hides the block, e.g.
                // avgScore "8.6" with maxScore "10" shows, "N/A" hides; the raw strings, not the
                // parsed numbers, are displayed.
                binding.scoreLLHotelMapCard.visibility = View.VISIBLE
                if(hotelInfo.scoreDesc.isNotBlank()){
                    binding.commentHotelMapCard.visibility = View.VISIBLE
                } else {
                    binding.commentHotelMapCard.visibility = View.GONE
                }
                if(hotelInfo.reviewNumDesc.isNotBlank()){
                    binding.reviewNumHotelMapCard.visibility = View.VISIBLE
                } else {
                    binding.reviewNumHotelMapCard.visibility = View.GONE
                }
                binding.scoreHotelMapCard.text = hotelInfo.avgScore
                binding.standardScoreHotelMapCard.text = hotelInfo.maxScore
                binding.commentHotelMapCard.text = hotelInfo.scoreDesc
                binding.reviewNumHotelMapCard.text = hotelInfo.reviewNumDesc
            } else {
                binding.scoreLLHotelMapCard.visibility = View.GONE
            }

            //位置信息
            if (hotelInfo.location?.desc.isNullOrEmpty()) {
                // A null location or an empty desc hides the row; inside it the icon has its own
                // check, so the row can show text without an icon.
                binding.bookingNumHotelMapCard.visibility = View.GONE
            } else {
                binding.bookingNumHotelMapCard.visibility = View.VISIBLE
                if (hotelInfo.location?.icon.isNullOrEmpty()) {
                    binding.iconBookingNumHotelMapCard.visibility = View.GONE
                } else {
                    binding.iconBookingNumHotelMapCard.visibility = View.VISIBLE
                    binding.iconBookingNumHotelMapCard.load(hotelInfo.location?.icon)
                }
                binding.contentBookingNumHotelMapCard.text = hotelInfo.location?.desc
            }
        }
        // Without hotelInfo, the title, star row and score block are reset here so a recycled
        // holder does not keep the previous hotel's values.
        if (nearbyDefine.hotelInfo == null) {
            binding.titleHotelMapCard.text = ""
            binding.stayImageHotelMapCard.removeAllViews()
            binding.stayImageHotelMapCard.visibility = View.GONE
            binding.scoreLLHotelMapCard.visibility = View.GONE
        }
        //Pricing部分
        nearbyDefine.pricing?.let { pricing ->
            //默认先隐藏，在按需显示
            binding.currencyHotelMapCard.visibility = View.GONE
            binding.format1HotelMapCard.visibility = View.GONE
            binding.priceHotelMapCard.visibility = View.GONE
            binding.format2HotelMapCard.visibility = View.GONE
            binding.soldOutHotelMapCard.visibility = View.GONE
            binding.descFLHotelMapCard.visibility = View.GONE
            // In stock shows the currency symbol and formatted price; the tax block appears only
            // when taxDesc is non-blank, while the post-tax view's own visibility follows
            // postFormatTaxPrice.
            if (pricing.hasStock) {
                binding.currencyHotelMapCard.text = pricing.currencySymbol
                binding.currencyHotelMapCard.visibility = View.VISIBLE
                binding.priceHotelMapCard.text = pricing.formatPrice
                binding.priceHotelMapCard.visibility = View.VISIBLE
                if (pricing.postFormatTaxPrice.isNotBlank()) {
                    binding.postFormatTaxPriceTVHotelMapCard.visibility = View.VISIBLE
                } else {
                    binding.postFormatTaxPriceTVHotelMapCard.visibility = View.GONE
                }
                if (pricing.taxDesc.isNotBlank()) {
                    binding.descFLHotelMapCard.visibility = View.VISIBLE
                    binding.taxDescTVHotelMapCard.text = pricing.taxDesc
                    // The currency symbol is prefixed to the post-tax price, e.g. "$" and "120"
                    // give "$120".
                    binding.postFormatTaxPriceTVHotelMapCard.text = "${pricing.currencySymbol}${pricing.postFormatTaxPrice}"
                }
            } else {
                binding.soldOutHotelMapCard.visibility = View.VISIBLE
            }
        }
        // The same reset as at the start of the pricing branch, applied when there is no pricing
        // at all.
        if (nearbyDefine.pricing == null) {
            binding.currencyHotelMapCard.visibility = View.GONE
            binding.format1HotelMapCard.visibility = View.GONE
            binding.priceHotelMapCard.visibility = View.GONE
            binding.format2HotelMapCard.visibility = View.GONE
            binding.soldOutHotelMapCard.visibility = View.GONE
            binding.descFLHotelMapCard.visibility = View.GONE
        }
        // The listener reads nearbyDefine when tapped rather than at bind time, and passes the
        // link that getLink builds from deepLink to Cable's openExternal with the button's
        // context.
        binding.navigationHotelMapCard.setOnClickListener{
            Cable.get().openExternal(binding.navigationHotelMapCard.context, getLink(nearbyDefine.deepLink))
        }
        // A null clickListener replaces any listener an earlier bind left on the root.
        binding.root.setOnClickListener(clickListener)
    }

    override fun createNewHolder(parent: ViewParent) = Holder()

    /**
     * createNewHolder makes the Holder empty; Epoxy's bindView then hands it the inflated item
     * view, and only from that point is binding initialised.
     */
    class Holder : BaseEpoxyHolder() {
        lateinit var binding: ModelHotelMapCardNewBinding
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            binding = ModelHotelMapCardNewBinding.bind(itemView)
        }
    }

}
