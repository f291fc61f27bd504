/*
 * Binds one NearbyDefine into a map-page nearby card built from a view-binding layout, turning
 * views on and off and filling their text on each bind. Epoxy inflates the layout from
 * getDefaultLayout. The ViewHolder's bindView then creates the binding and stores the booking
 * text's starting colors. After that, bind sets the border, image, title, star row, score, booking
 * tag and price, and sets the click action. Holders are recycled, so each branch sets both the
 * shown and the hidden state of the views it owns.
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
import com.dravoro.base_platform.util.getDp
import com.dravoro.hotel_external.bean.NearbyDefine
import com.dravoro.router.Cable
import com.dravoro.widget.image.KImageView
import com.dravoro.widget.image.request.LoadStrategy
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.databinding.ModelHotelMapCardNotFixedHeightNewBinding
import com.ralvonex.modules.hotel.api.implementation.utils.getLink

@SuppressLint("NonConstantResourceId")
@EpoxyModelClass
abstract class HotelVerticalMapNotFixedHeightNewCardModel : EpoxyModelWithHolder<HotelVerticalMapNotFixedHeightNewCardModel.ViewHolder>() {

    /**
     * Must be set before bind runs, or the lateinit access throws. Its hotelInfo, bookTag and
     * pricing may each be null, and each null case hides its own views.
     */
    @EpoxyAttribute
    lateinit var nearbyDefine: NearbyDefine

    var selected = false

    override fun getDefaultLayout(): Int {
        return R.layout.model_hotel_map_card_not_fixed_height_new
    }

    @SuppressLint("SetTextI18n")
    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        // Exactly one of the two border views is visible after this step.
        if (selected) {
            holder.binding.nearbyCardBorderNotSelected.visibility = View.GONE
            holder.binding.nearbyCardBorderSelected.visibility = View.VISIBLE
        } else {
            holder.binding.nearbyCardBorderNotSelected.visibility = View.VISIBLE
            holder.binding.nearbyCardBorderSelected.visibility = View.GONE
        }
        // When hotelInfo is null, the title, star and score views are hidden below, so a recycled
        // holder does not keep the previous hotel's.
        nearbyDefine.hotelInfo?.run {
            //图片
            if (imageList.isNotEmpty()) {
                // Only the first image URL is loaded. It uses the same LoadStrategy overrides as
                // the star icons below.
                holder.binding.imageHotelMapCard.load(
                    imageList.first(), object : LoadStrategy() {
                        override val thumbnailSizeMultiplier: Float get() {
                            return 0f
                        }

                        override fun isLoadFullSize(): Boolean {
                            return false
                        }
                    }
                )
            }

            // 名称
            if (name.isNotBlank()) {
                holder.binding.titleHotelMapCard.visibility = View.VISIBLE
                holder.binding.titleHotelMapCard.text = name
            } else {
                holder.binding.titleHotelMapCard.visibility = View.GONE
            }
            // 星级
            holder.binding.stayImageHotelMapCard.removeAllViews()
            // The row is hidden only when there are no stars and the desc is blank. For example,
            // star=3 with a non-blank starIconUrl gives three icons, and desc adds one more view
            // after them. If star=3 but starIconUrl is blank, the row shows only the desc view.
            if (star <= 0 && desc.isBlank()) {
                holder.binding.stayImageHotelMapCard.visibility = View.GONE
            } else {
                holder.binding.stayImageHotelMapCard.visibility = View.VISIBLE
                if (star > 0 && starIconUrl.isNotBlank()) {
                    for (i in 0 until star) {
                        val context = holder.binding.stayImageHotelMapCard.context
                        val iconIv = KImageView(context).apply {
                            // Each icon is a fixed square, with both sides passed through getDp
                            // from 12.
                            layoutParams = ViewGroup.LayoutParams(12.getDp(), 12.getDp())
                            load(starIconUrl, object : LoadStrategy() {
                                override val thumbnailSizeMultiplier: Float get() {
                                    return 0f
                                }

                                override fun isLoadFullSize(): Boolean {
                                    return false
                                }
                            })
                        }
                        holder.binding.stayImageHotelMapCard.addView(iconIv)
                    }
                }
                if (desc.isNotBlank()) {
                    // The view is inflated with no parent, so its layout params are built by hand.
                    // The 4 left margin spaces it from the star icons before it.
                    val buildInDescView = View.inflate(holder.binding.stayImageHotelMapCard.context, R.layout.view_hotel_map_card_build_in, null).apply {
                        val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        layoutParams.setMargins(4.getDp(), 0, 0, 0)
                        setLayoutParams(layoutParams)
                    }
                    val builtInText = buildInDescView.findViewById<View>(R.id.tv_build_in)
                    // The view is checked with is before casting. If tv_build_in is not a
                    // TextView, the text is skipped and nothing throws.
                    if (builtInText is TextView) {
                        builtInText.text = desc
                    }
                    holder.binding.stayImageHotelMapCard.addView(buildInDescView)
                }
            }

            //评分
            if (avgScore.toDoubleOrNull() ?: 0.0 > 0.0 && maxScore.toDoubleOrNull() ?: 0.0 > 0.0 ) {
                holder.binding.scoreLLHotelMapCard.visibility = View.VISIBLE
                if (scoreDesc.isNotBlank()) {
                    // 显示评分描述
                    holder.binding.commentHotelMapCard.visibility = View.VISIBLE
                } else {
                    holder.binding.commentHotelMapCard.visibility = View.GONE
                }

                if (reviewNumDesc.isNotBlank()) {
                    // 显示评论数量描述
                    holder.binding.reviewNumHotelMapCard.visibility = View.VISIBLE
                } else {
                    holder.binding.reviewNumHotelMapCard.visibility = View.GONE
                }

                // All four texts are set even when the comment or review-count view has just been
                // hidden.
                holder.binding.scoreHotelMapCard.text = avgScore
                holder.binding.standardScoreHotelMapCard.text = maxScore
                holder.binding.commentHotelMapCard.text = scoreDesc
                holder.binding.reviewNumHotelMapCard.text = reviewNumDesc
            } else {
                holder.binding.scoreLLHotelMapCard.visibility = View.GONE
            }
        }
        if (nearbyDefine.hotelInfo == null) {
            holder.binding.titleHotelMapCard.visibility = View.GONE
            holder.binding.stayImageHotelMapCard.removeAllViews()
            holder.binding.stayImageHotelMapCard.visibility = View.GONE
            holder.binding.scoreLLHotelMapCard.visibility = View.GONE
        }

        // 预订信息
        if (null != nearbyDefine.bookTag) {
            holder.binding.bookingNumHotelMapCard.visibility = View.VISIBLE
            // The booking icon is hidden whenever a bookTag exists.
            holder.binding.iconBookingNumHotelMapCard.visibility = View.GONE
            holder.binding.contentBookingNumHotelMapCard.text = nearbyDefine.bookTag?.text
            if (!nearbyDefine.bookTag?.textColor.isNullOrEmpty()) {
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException on an unknown string.
                holder.binding.contentBookingNumHotelMapCard.setTextColor(Color.parseColor(nearbyDefine.bookTag!!.textColor))
            } else {
                // This puts back the colors captured in bindView, so a card whose tag has no color
                // does not keep the color of an earlier tag.
                holder.defaultBookingTextColors?.let { holder.binding.contentBookingNumHotelMapCard.setTextColor(it) }
            }
        } else {
            holder.binding.bookingNumHotelMapCard.visibility = View.GONE
        }
        // 价格
        nearbyDefine.pricing?.apply {
            // Every price view is hidden first, and then only the views for the current case are
            // shown again.
            holder.binding.currencyHotelMapCard.visibility = View.GONE
            holder.binding.format1HotelMapCard.visibility = View.GONE
            holder.binding.priceHotelMapCard.visibility = View.GONE
            holder.binding.format2HotelMapCard.visibility = View.GONE
            holder.binding.soldOutHotelMapCard.visibility = View.GONE
            holder.binding.descFLHotelMapCard.visibility = View.GONE
            // With no stock, only the sold-out label is visible. Currency, price and the tax block
            // stay hidden.
            if (!hasStock) {
                holder.binding.soldOutHotelMapCard.visibility = View.VISIBLE
            } else {
                holder.binding.currencyHotelMapCard.text = currencySymbol
                holder.binding.currencyHotelMapCard.visibility = View.VISIBLE

                holder.binding.priceHotelMapCard.text = formatPrice
                holder.binding.priceHotelMapCard.visibility = View.VISIBLE

                // Visibility here depends only on postFormatTaxPrice. The text is filled only in
                // the taxDesc branch below.
                holder.binding.postFormatTaxPriceTVHotelMapCard.visibility = if (postFormatTaxPrice.isNotBlank()) View.VISIBLE else View.GONE

                if (taxDesc.isNotBlank()) {
                    holder.binding.descFLHotelMapCard.visibility = View.VISIBLE
                    holder.binding.taxDescTVHotelMapCard.text = taxDesc

                    // For example, currencySymbol "$" and postFormatTaxPrice "120" give "$120".
                    holder.binding.postFormatTaxPriceTVHotelMapCard.text = "$currencySymbol$postFormatTaxPrice"
                }
            }
        }
        // With no pricing at all, every price view is hidden, including the sold-out label.
        if (nearbyDefine.pricing == null) {
            holder.binding.currencyHotelMapCard.visibility = View.GONE
            holder.binding.format1HotelMapCard.visibility = View.GONE
            holder.binding.priceHotelMapCard.visibility = View.GONE
            holder.binding.format2HotelMapCard.visibility = View.GONE
            holder.binding.soldOutHotelMapCard.visibility = View.GONE
            holder.binding.descFLHotelMapCard.visibility = View.GONE
        }

        // The listener is replaced on every bind, so it always uses this model's nearbyDefine. The
        // deepLink goes through getLink, and the result is opened with Cable.
        holder.binding.root.setOnClickListener {
            Cable.get().openExternal(holder.binding.root.context, getLink(nearbyDefine.deepLink))
        }
    }

    /**
     * Holds the binding for one inflated card, which lives as long as that view.
     */
    class ViewHolder : BaseEpoxyHolder() {
        lateinit var binding: ModelHotelMapCardNotFixedHeightNewBinding
        var defaultBookingTextColors: ColorStateList? = null

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            binding = ModelHotelMapCardNotFixedHeightNewBinding.bind(itemView)
            // This is read once, right after the view is bound from XML and before any bind
            // changes the color. It is the reference that the no-color booking case goes back to.
            defaultBookingTextColors = binding.contentBookingNumHotelMapCard.textColors
        }
    }
}
