/*
 * Renders one nearby-hotel card for a map page from a NearbyDefine: the first image, the title, a
 * row of star icons plus a built-in tag, the score line, a booking tag, then either a price or a
 * sold-out label. The ViewHolder creates the view binding once and saves the booking text's
 * default colors. bind fills the binding on every call and rebuilds the dynamic star row each
 * time. When hotelInfo or pricing is null, bind hides their sections so a recycled holder does not
 * keep the previous card's content. Clicking the card passes the model's deep link to Cable.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.near_by_map_page

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.base_platform.util.getDp
import com.dravoro.hotel_external.bean.NearbyDefine
import com.dravoro.router.Cable
import com.dravoro.widget.image.KImageView
import com.dravoro.widget.image.request.LoadStrategy
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.databinding.ModelHotelMapCardFixedHeightNewBinding
import com.ralvonex.modules.hotel.api.implementation.utils.getLink

@SuppressLint("NonConstantResourceId")
@EpoxyModelClass
abstract class HotelVerticalMapFixedHeightNewCardModel : EpoxyModelWithHolder<HotelVerticalMapFixedHeightNewCardModel.ViewHolder>() {

    /**
     * lateinit, so it must be assigned before bind runs; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    @EpoxyAttribute
    lateinit var nearbyDefine: NearbyDefine
    var containerWidth = 0

    override fun getDefaultLayout(): Int = R.layout.model_hotel_map_card_fixed_height_new

    @SuppressLint("SetTextI18n")
    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        // This block runs only for a non-null hotelInfo; the null case is handled after it.
        nearbyDefine.hotelInfo?.let { hotelInfo ->
            // 图片
            if (hotelInfo.imageList.isNotEmpty()) {
                // Only the first image is loaded, with the same LoadStrategy overrides as the star
                // icons; an empty list leaves the image view untouched.
                holder.binding.imageHotelMapCard.load(hotelInfo.imageList.first(), object : LoadStrategy() {
                    override val thumbnailSizeMultiplier: Float get() {
                        return 0f
                    }

                    override fun isLoadFullSize(): Boolean {
                        return false
                    }
                })
            }

            // 标题
            if (hotelInfo.name.isNotBlank()) {
                holder.binding.titleHotelMapCard.visibility = View.VISIBLE
                holder.binding.titleHotelMapCard.text = hotelInfo.name
            } else {
                holder.binding.titleHotelMapCard.visibility = View.GONE
            }

            // 酒店几星和内置标签
            holder.binding.stayImageHotelMapCard.removeAllViews()
            // The row is hidden only when there are no stars and no description. With star > 0, a
            // blank starIconUrl and a blank desc, the row stays visible but empty.
            if (hotelInfo.star <= 0 && hotelInfo.desc.isBlank()) {
                holder.binding.stayImageHotelMapCard.visibility = View.GONE
            } else {
                holder.binding.stayImageHotelMapCard.visibility = View.VISIBLE
                // star 数量
                if (hotelInfo.star > 0 && hotelInfo.starIconUrl.isNotBlank()) {
                    // Adds one 12dp icon per star; star = 3 adds three KImageViews.
                    for (i in 0 until hotelInfo.star) {
                        val imageView = KImageView(holder.binding.stayImageHotelMapCard.context).apply {
                            layoutParams = ViewGroup.LayoutParams(12.getDp(), 12.getDp())
                            load(hotelInfo.starIconUrl, object : LoadStrategy() {
                                override val thumbnailSizeMultiplier: Float get() {
                                    return 0f
                                }

                                override fun isLoadFullSize(): Boolean {
                                    return false
                                }
                            })
                        }
                        holder.binding.stayImageHotelMapCard.addView(imageView)
                    }
                }

                // 内置标签
                if (hotelInfo.desc.isNotBlank()) {
                    // Inflated with a null parent, so layout params are set by hand. The 4dp left
                    // margin spaces the tag from the stars, and because it is added last it sits
                    // at the end of the row.
                    val view = View.inflate(holder.binding.stayImageHotelMapCard.context, R.layout.view_hotel_map_card_build_in, null)
                    val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    params.setMargins(4.getDp(), 0, 0, 0)
                    view.layoutParams = params
                    (view.findViewById<View>(R.id.tv_build_in) as? TextView)?.text = hotelInfo.desc
                    holder.binding.stayImageHotelMapCard.addView(view)
                }
            }

            // 分数
            val showScoreFlag = hotelInfo.avgScore.toDoubleOrNull() ?: 0.0 > 0 &&
                    hotelInfo.maxScore.toDoubleOrNull() ?: 0.0 > 0
            // Elvis binds tighter than >, so each score is parsed, defaults to 0.0 when
            // unparseable, and must be positive. With "4.5" and "5" the row shows; with "" or
            // "N/A" it hides.
            if (showScoreFlag) {
                holder.binding.scoreLLHotelMapCard.visibility = View.VISIBLE
                // 评论
                if (hotelInfo.scoreDesc.isNotBlank()) {
                    holder.binding.commentHotelMapCard.visibility = View.VISIBLE
                } else {
                    holder.binding.commentHotelMapCard.visibility = View.GONE
                }
                // 评论个数
                if (hotelInfo.reviewNumDesc.isNotBlank()) {
                    holder.binding.reviewNumHotelMapCard.visibility = View.VISIBLE
                } else {
                    holder.binding.reviewNumHotelMapCard.visibility = View.GONE
                }
                // The raw strings are shown, not the parsed numbers, so "4.50" displays as
                // written.
                holder.binding.scoreHotelMapCard.text = hotelInfo.avgScore
                holder.binding.standardScoreHotelMapCard.text = hotelInfo.maxScore
                holder.binding.commentHotelMapCard.text = hotelInfo.scoreDesc
                holder.binding.reviewNumHotelMapCard.text = hotelInfo.reviewNumDesc
            } else {
                holder.binding.scoreLLHotelMapCard.visibility = View.GONE
            }
        }
        // Without hotelInfo, the title, star row and score line are hidden; the image is left as
        // it was.
        if (nearbyDefine.hotelInfo == null) {
            holder.binding.titleHotelMapCard.visibility = View.GONE
            holder.binding.stayImageHotelMapCard.removeAllViews()
            holder.binding.stayImageHotelMapCard.visibility = View.GONE
            holder.binding.scoreLLHotelMapCard.visibility = View.GONE
        }

        // 预定数
        if (nearbyDefine.bookTag != null) {
            // The booking icon is hidden whenever a tag is present.
            holder.binding.bookingNumHotelMapCard.visibility = View.VISIBLE
            holder.binding.iconBookingNumHotelMapCard.visibility = View.GONE
            holder.binding.contentBookingNumHotelMapCard.text = nearbyDefine.bookTag?.text
            // A non-empty textColor goes to Color.parseColor, for example "#FF6600", and an
            // unrecognized format throws IllegalArgumentException. Otherwise the colors saved in
            // bindView are restored, so a previous card's color does not carry over.
            if (!nearbyDefine.bookTag?.textColor.isNullOrEmpty()) {
                holder.binding.contentBookingNumHotelMapCard.setTextColor(
                    Color.parseColor(nearbyDefine.bookTag!!.textColor)
                )
            } else {
                holder.defaultBookingTextColors?.let { holder.binding.contentBookingNumHotelMapCard.setTextColor(it) }
            }
        } else {
            holder.binding.bookingNumHotelMapCard.visibility = View.GONE
        }

        // 价格信息
        nearbyDefine.pricing?.let { pricing ->
            holder.binding.currencyHotelMapCard.visibility = View.GONE
            // Every price view is reset to GONE first, and the branches below switch back on only
            // what applies.
            holder.binding.format1HotelMapCard.visibility = View.GONE
            holder.binding.priceHotelMapCard.visibility = View.GONE
            holder.binding.format2HotelMapCard.visibility = View.GONE
            holder.binding.soldOutHotelMapCard.visibility = View.GONE
            holder.binding.descFLHotelMapCard.visibility = View.GONE
            if (pricing.hasStock) {
                holder.binding.currencyHotelMapCard.text = pricing.currencySymbol
                holder.binding.currencyHotelMapCard.visibility = View.VISIBLE
                holder.binding.priceHotelMapCard.text = pricing.formatPrice
                holder.binding.priceHotelMapCard.visibility = View.VISIBLE
                // This view's text is set only inside the taxDesc branch, as symbol plus value,
                // e.g. "$" + "120" gives "$120".
                if (pricing.postFormatTaxPrice.isNotBlank()) {
                    holder.binding.postFormatTaxPriceTVHotelMapCard.visibility = View.VISIBLE
                } else {
                    holder.binding.postFormatTaxPriceTVHotelMapCard.visibility = View.GONE
                }
                if (pricing.taxDesc.isNotBlank()) {
                    holder.binding.descFLHotelMapCard.visibility = View.VISIBLE
                    holder.binding.taxDescTVHotelMapCard.text = pricing.taxDesc
                    holder.binding.postFormatTaxPriceTVHotelMapCard.text = pricing.currencySymbol + pricing.postFormatTaxPrice
                }
            } else {
                // With no stock, only the sold-out label is visible.
                holder.binding.soldOutHotelMapCard.visibility = View.VISIBLE
            }
        }
        // Null pricing hides the same six views the reset above hides.
        if (nearbyDefine.pricing == null) {
            holder.binding.currencyHotelMapCard.visibility = View.GONE
            holder.binding.format1HotelMapCard.visibility = View.GONE
            holder.binding.priceHotelMapCard.visibility = View.GONE
            holder.binding.format2HotelMapCard.visibility = View.GONE
            holder.binding.soldOutHotelMapCard.visibility = View.GONE
            holder.binding.descFLHotelMapCard.visibility = View.GONE
        }
        // 固定 width
        val layoutParams = holder.itemView.layoutParams.apply {
            // The card width is the screen width minus 52dp. For example, a 1080px screen at
            // density 3, where 52dp is 156px, gives 924px.
            width = (ScreenUtil.getScreenWidth(holder.itemView.context)) - CommonUtil.dip2px(holder.itemView.context, 52f)
        }
        // Assigning the params back makes the view request a new layout; changing the object's
        // fields alone does not.
        holder.itemView.layoutParams = layoutParams
        // The listener is set on every bind and captures this model, so a click uses the current
        // nearbyDefine.
        holder.itemView.setOnClickListener { openDeepLink(holder, this, it) }
    }

    /**
     * Holds the view binding and the booking text's default colors for one recycled item view.
     */
    class ViewHolder : BaseEpoxyHolder() {
        var viewBinding: ModelHotelMapCardFixedHeightNewBinding? = null
        var defaultBookingTextColors: ColorStateList? = null

        /**
         * Throws NullPointerException if it is read before bindView has run.
         */
        val binding: ModelHotelMapCardFixedHeightNewBinding
            get() = viewBinding!!

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            viewBinding = ModelHotelMapCardFixedHeightNewBinding.bind(itemView)
            // Saved once from the inflated layout, before any setTextColor call, so it holds the
            // layout's own colors.
            defaultBookingTextColors = viewBinding?.contentBookingNumHotelMapCard?.textColors
        }

    }

    companion object {
        /**
         * Passes the model's deepLink through getLink and opens the result externally with the
         * item view's context.
         */
        fun openDeepLink(holder: ViewHolder, model: HotelVerticalMapFixedHeightNewCardModel, view: View) {
            Cable.get().openExternal(holder.itemView.context, getLink(model.nearbyDefine.deepLink))
        }
    }
}
