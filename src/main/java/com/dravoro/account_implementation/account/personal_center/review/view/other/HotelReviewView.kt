/*
 * Shows a submitted hotel review as sub-score rows, a combined score line and fixed hotel title
 * texts. showReviewRating hides the empty-state view when the review is invalid, null or has no
 * sub-scores. Otherwise it adds one HotelRatingLayout per sub-score. It then builds the score line
 * from the score text, sum_score and the order-type text that ReviewCommonUtils derives. The
 * ReviewView getters for rating bar, title and star description all return null here, so callers
 * have to cope with null.
 */
package com.dravoro.account_implementation.account.personal_center.review.view.other

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.dravoro.account_implementation.R
import com.dravoro.account_implementation.account.personal_center.review.common.ReviewCommonUtils
import com.dravoro.account_implementation.account.personal_center.review.model.bean.ReviewViewHandlerParam
import com.dravoro.account_implementation.account.personal_center.review.view.ReviewView
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.widget.HotelRatingLayout

class HotelReviewView : LinearLayout, ReviewView {

    @JvmOverloads
    constructor(context: Context, attr: AttributeSet? = null, defStyleRes: Int = 0) : super(
        context,
        attr,
        defStyleRes
    ) {
        // Inflation has to come first, because every lookup in showReviewRating depends on these
        // children.
        inflate(context, R.layout.layout_unreview_rating_hotel, this);
    }

    fun showReviewRating(params:ReviewViewHandlerParam){
        if(!params.reviewBean.review_valid){
            findViewById<View>(R.id.view_empty).visibility = View.GONE
        }
        // A null review and an empty sub-score list both hide the rating container and the
        // empty-state view.
        if(params.reviewBean.review != null) {
            if (params.reviewBean.review.sub_score_list != null && params.reviewBean.review.sub_score_list.isNotEmpty()) {
                findViewById<LinearLayout>(R.id.layout_rating_contain).visibility =
                    View.VISIBLE
                params.reviewBean.review.sub_score_list?.forEach {
                    // Inside apply, this is the new row, so the container lookup must be qualified
                    // with this@HotelReviewView; a plain findViewById would search the row.
                    HotelRatingLayout(context).apply {
                        setRating(it.value)?.setRatingName(it.name)
                        setRatingEnable(true)
                        this@HotelReviewView.findViewById<LinearLayout>(R.id.layout_rating_contain).addView(this)
                    }
                }
            } else {
                findViewById<LinearLayout>(R.id.layout_rating_contain).visibility =
                    View.GONE
                findViewById<View>(R.id.view_empty).visibility = View.GONE
            }
        }else{
            findViewById<LinearLayout>(R.id.layout_rating_contain).visibility =
                View.GONE
            findViewById<View>(R.id.view_empty).visibility = View.GONE
        }
        // A null review gives an empty score text, but that alone does not hide the score line.
        val scoreText = if(params.reviewBean.review == null) "" else ReviewCommonUtils.getScore(params.reviewBean.review.float_score_text)
        val hotelBean = ReviewCommonUtils.getHotelBean(params.reviewBean)
        val hotelOrderType = ReviewCommonUtils.getHotelOrderDetail(scoreText
            ,hotelBean?.reviewScoreList);

        // The score line is hidden only when the derived order type is null or blank.
        if (hotelOrderType.isNullOrBlank()) {
            findViewById<TextView>(R.id.tv_rating_score).visibility = View.GONE
        } else {
            val tvRatingScore = findViewById<TextView>(R.id.tv_rating_score)
            val lp = tvRatingScore.layoutParams as ConstraintLayout.LayoutParams
            // With score text 4.5, sum_score 5 and order type T, this builds "4.5/5  T", with two
            // spaces before T.
            val range = "$scoreText/${params.reviewBean.sum_score}  $hotelOrderType"
            val span = SpannableString(range)
            // The score text starts at index 0, so 4.5 covers 0..3 and is made bold at 1.5 times
            // size; an empty score text gives a zero-length span.
            val start = range.indexOf(scoreText)
            if (start != -1) {
                span.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    start+ scoreText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                span.setSpan(
                    RelativeSizeSpan(1.5f),
                    start,
                    start+ scoreText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // indexOf takes the first match, so in "4.5/5  T" T starts at 7, but if the type text
            // also occurred earlier the bold would land there instead.
            val start2 = range.indexOf(hotelOrderType)
            if (start2 != -1) {
                span.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start2,
                    start2+hotelOrderType.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            findViewById<TextView>(R.id.tv_rating_score).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_rating_score).text = span
            // setTextSize with a float is in sp units.
            findViewById<TextView>(R.id.tv_rating_score).textSize = 12f
            findViewById<TextView>(R.id.tv_rating_score).setTextColor(resources.getColor(R.color.color_333333))
            // 18dp is converted to pixels, and the params are assigned back so the new margin
            // takes effect.
            lp.marginEnd = CommonUtil.dip2px(context, 18f)
            findViewById<TextView>(R.id.tv_rating_score).layoutParams = lp
        }

        // The hotel title and description texts are set on every call, whatever the review holds.
        findViewById<TextView>(R.id.tv_star_total).text = context.getString(R.string.hotel_review_rating_desc)
        findViewById<TextView>(R.id.rating_title_tv).text = context.getString(R.string.hotel_review_rating_title)

    }

    /**
     * No rating bar is exposed for hotels, and the title and star-description getters below
     * likewise return null.
     */
    override fun getRatingBar(): SimpleRatingBar? {
        return null
    }

    override fun getRatingTitle(): TextView? {
        return null
    }

    override fun getStarDescriptionTv(): TextView? {
        return null
    }

    override fun getView(): View {
        return this
    }
}
