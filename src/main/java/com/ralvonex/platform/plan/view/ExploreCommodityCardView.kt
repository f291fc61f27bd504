/*
 * Shows one product as a rounded, elevated card and opens the product's links when tapped.
 * bindData stores the product in the products property, sizes the card and fills the picture,
 * title, rating line, first tag and prices. The two click listeners are set once in init and read
 * products only at tap time, so they always act on the most recently bound product. Before any
 * bind, products is null: a card tap does nothing, and a navigate tap only records the tracking
 * event.
 */
package com.ralvonex.platform.plan.view

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.router.Cable
import com.dravoro.tracker.external.trackItem
import com.dravoro.tracker.external.triggerClickEvent
import com.ralvonex.activity.navigation.MapHelper
import com.ralvonex.databinding.ViewPlanMapExploreCommodityBinding
import com.ralvonex.platform.plan.bean.Products
import com.ralvonex.platform.plan.utils.PlanMapUtils
import com.ralvonex.utils.StringUtils
import java.util.LinkedHashMap

class ExploreCommodityCardView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CardView(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this card.
     */
    private val binding: ViewPlanMapExploreCommodityBinding = ViewPlanMapExploreCommodityBinding.inflate(LayoutInflater.from(context), this, true)

    var products: Products? = null

    init {
        // Corner radius of 16dp and elevation of 4dp, converted to pixels.
        radius = CommonUtil.dip2px(context, 16f).toFloat()
        cardElevation = CommonUtil.dip2px(context, 4f).toFloat()
        setOnClickListener {
            products?.deepLink?.let { link -> Cable.get().openExternal(context, link) }
        }
        binding.ivNavigate.setOnClickListener { view ->
            products?.location?.let { location ->
                if (location.isNotEmpty()) {
                    // The location string is parsed again here; if createLatLng returns null, no
                    // dialog is shown. A missing title becomes an empty string.
                    PlanMapUtils.createLatLng(products?.location)?.let {
                        MapHelper.initBottomSheetDialog(context, it.lat, it.lng, products?.title ?: "").show()
                    }
                }
            }
            // These tracking calls run on every navigate tap, even when the location is missing or
            // cannot be parsed.
            view.trackItem("NavigationIcon")
            view.triggerClickEvent(LinkedHashMap())
        }
    }

    private fun applyLayoutParams() {
        val screenWidth = ScreenUtil.getScreenWidth(context)
        // The card is 80dp narrower than the screen. For example, on a 1080px-wide screen where
        // 80dp comes to 240px, the card is 840px wide.
        val width = screenWidth - CommonUtil.dip2px(context, 80f)
        val lp = FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT)
        lp.topMargin = CommonUtil.dip2px(context, 3f)
        // The layout params are replaced on every bindData call, with a 3dp top margin.
        layoutParams = lp
    }

    fun bindData(products: Products) {
        this.products = products
        applyLayoutParams()
        binding.commodityPicture.load(products.imageUrl)

        binding.tvTitle.text = products.title

        val review = products.review
        if (review != null) {

            val rating = StringBuffer().append(review.star).append(review.number).append(review.dot).append(review.booked)
            val ratingColor = "#FF9C00"
            // The star text and the orange color are passed along with the full joined string to
            // StringUtils.getColorString.
            binding.ratingBooking.text = StringUtils.getColorString(rating.toString(), review.star, ratingColor)
        } else {
            // Clearing the text keeps a rating from an earlier bind from staying visible.
            binding.ratingBooking.text = ""
        }

        val generalTags = products.generalTag
        if (generalTags != null && !generalTags.isEmpty()) {
            // Only the first general tag is shown; any others are ignored.
            val tag = generalTags.elementAt(0)
            binding.tvTag.background = GradientDrawable().apply {
                cornerRadius = CommonUtil.dip2px(context, 4f).toFloat()
                // Color.parseColor throws IllegalArgumentException for a color string it cannot
                // parse.
                setColor(Color.parseColor(tag.bgColor))
            }
            binding.tvTag.setTextColor(Color.parseColor(tag.textColor))
            binding.tvTag.text = tag.text
            binding.tvTag.visibility = View.VISIBLE
        } else {
            binding.tvTag.visibility = View.GONE
        }

        val price = products.price
        // A null price sets null text, so the selling price shows as empty.
        binding.tvSellingPrice.text = price?.sellingPrice

        // The market price is shown only when a price exists and marketPriceNoStrike is false. It
        // is then drawn struck through.
        if (price != null && !price.marketPriceNoStrike) {
            binding.tvMarketPrice.text = price.marketPrice
            // The strike flag is added but never removed. In the other branch the view is hidden,
            // so the flag does not show.
            binding.tvMarketPrice.paint.flags = binding.tvMarketPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvMarketPrice.visibility = View.VISIBLE
        } else {
            binding.tvMarketPrice.visibility = View.GONE

        }

    }
}
