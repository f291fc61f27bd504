/*
 * Renders one recommended activity card: title, image, video and instant markers, a sold-out
 * overlay, market and sell prices, an optional from-price label and coloured tags. bindData sets
 * or clears each of these on every call, so a reused card never shows data from an earlier
 * activity. Taps on the click area pass the bound bean to the caller's handler.
 */
package com.ralvonex.modules.order_detail.view.widget.recommend

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.dravoro.base_library.image.ImageLoaderWrapper
import com.dravoro.base_library.net.netbeans.SpecPrice
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.base_platform.util.getDp
import com.ralvonex.R
import com.ralvonex.databinding.ViewRecommendActivityBinding
import com.ralvonex.net.netbeans.PayResultRecommendBean

class RecommendActivityView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewRecommendActivityBinding.inflate(
        LayoutInflater.from(context), this
    )

    init {
        setBackgroundResource(R.drawable.recommend_activity_view_bg)
    }

    fun bindData(
        activityBean: PayResultRecommendBean.ResultBean.ActivitiesBean,
        clickEvent: (PayResultRecommendBean.ResultBean.ActivitiesBean) -> Unit
    ) {
        binding.activityNameTv.text = activityBean.title
        ImageLoaderWrapper.displayImage(
            "https://images.example/image/upload/fl_lossy.progressive,q_65/c_fill,w_800,h_530/activities/" + activityBean.image_url,
            binding.activityImage
        )

        binding.videoImg.isVisible = !activityBean.video_url.isNullOrBlank()

        // Market Price
        binding.marketPriceView.isInvisible = (StringUtils.convertToDouble(activityBean.market_price, 0.0) <= StringUtils.convertToDouble(activityBean.sell_price, 0.0)) || SpecPrice.isUsableSpecPrice(activityBean.spec_price)
        if (binding.marketPriceView.isVisible) {
            binding.marketPriceView.setPrice(activityBean.market_price)
        }

        // Sell Price
        binding.sellPriceView.setPrice(activityBean.fromPrice ?: activityBean.sell_price, activityBean.spec_price)

        // Cleared first so a reused card drops a previous range label.
        binding.fromLeft.text = null
        binding.fromRight.text = null
        if (activityBean.spec_price?.desc.isNullOrEmpty()) {
            if (activityBean.fromPrice != null && activityBean.toPrice != null && activityBean.fromPrice != activityBean.toPrice) {
                val text = context.getString(R.string.activity_detail_from_price)
                // The label wraps a {...} placeholder: text before the first '{' goes left, text
                // after the last '}' goes right, and a string without braces gives empty text.
                binding.fromLeft.text = text.substringBefore('{', "")
                binding.fromRight.text = text.substringAfterLast('}', "")
            }
        }

        // Instant
        binding.lightingImg.isVisible = activityBean.isInstant

        // 售罄
        binding.saleOverView.isVisible = activityBean.isSold_out

        binding.clickView.setOnClickListener {
            clickEvent(activityBean)
        }

        // Old chips are removed first so rebinding does not stack tags; null tags leave the row
        // empty.
        binding.tagsFlowLayout.removeAllViews()
        activityBean.tags?.forEach { tag ->
            binding.tagsFlowLayout.addView(TextView(context).apply {
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                text = tag.text

                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
                // Color.parseColor throws IllegalArgumentException on an unparsable colour string,
                // and nothing here catches it.
                setTextColor(Color.parseColor(tag.text_color))
                setPadding(4.getDp(), 2.getDp(), 4.getDp(), 2.getDp())
                // Left-to-right two-colour gradient with 2dp rounded corners.
                background = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                        Color.parseColor(tag.background_color_left), Color.parseColor(tag.background_color_right)
                    )
                ).apply {
                    gradientType = GradientDrawable.RECTANGLE
                    cornerRadius = 2.getDp().toFloat()
                }
            })
        }
    }
}
