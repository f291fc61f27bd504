/*
 * Shows a white, padded review header card. It inflates its own layout once at construction, then
 * showHeaderForView fills the name, a newline-joined summary and an optional image from a
 * CommonReviewHeaderResult. When clicks are allowed, a tap opens the result's deep link through
 * the router; otherwise any earlier listener is removed, so the view can be rebound.
 */
package com.dravoro.account_implementation.account.personal_center.review.view.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.dravoro.account.R
import com.dravoro.account_external.bean.CommonReviewHeaderResult
import com.dravoro.base_platform.util.DisplayUtils
import com.dravoro.base_library.image.ImageLoaderWrapper
import com.dravoro.router.Cable
import com.makeramen.roundedimageview.RoundedImageView

class CommonReviewHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_common_review_header, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setBackgroundColor(Color.WHITE)
        // 16 dp is converted to pixels once and the same value is used for all four edges.
        DisplayUtils.getDp(16).run { setPadding(this, this, this, this) }
    }

    /**
     * Returns this so calls can be chained; it can be called again with new data, since text,
     * image visibility and the click listener are all set each time.
     */
    fun showHeaderForView(
        reviewHeaderResult: CommonReviewHeaderResult, canClick: Boolean = false
    ): CommonReviewHeaderView {
        findViewById<TextView>(R.id.review_tv_name).text = reviewHeaderResult.activity_name
        // A null data list sets null text and clears the summary; a list of "a" and "b" shows as
        // two lines.
        findViewById<TextView>(R.id.data_summery_tv).text =
            reviewHeaderResult.data?.joinToString(separator = "\n")

        // With a URL the image view is made visible and the image loaded; with a null URL it is
        // hidden, so an image from an earlier binding does not stay on screen.
        reviewHeaderResult.activity_img_url?.let {
            findViewById<RoundedImageView>(R.id.review_imv_activity).apply {
                visibility = View.VISIBLE
            }
            ImageLoaderWrapper.displayImage(
                it, findViewById<RoundedImageView>(R.id.review_imv_activity)
            )
        } ?: findViewById<RoundedImageView>(R.id.review_imv_activity).apply {
            visibility = View.GONE
        }
        if (canClick) {
            setOnClickListener {
                // The deep link is read when the tap happens; a null link makes the tap do
                // nothing.
                reviewHeaderResult.deep_link?.let {
                    Cable.get().openExternal(context, it)
                }
            }
        } else {
            setOnClickListener(null)
        }

        return this
    }

}
