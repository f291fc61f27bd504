/*
 * Builds the hotel part of a review form from a review bean. showReviewRating stores the hotel
 * data and top score, then adds one HotelRatingLayout row per sub-score rule. Each row's callback
 * records its rating by row index and recomputes the summary line, which shows a styled average
 * only once every row has a positive rating. The ReviewRatingView methods report that state back:
 * the average, whether any row is rated, the required flag, and prompts on rows still unrated.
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
import com.dravoro.account_external.bean.UnReviewRatingHandlerParam
import com.dravoro.account_external.bean.UnreviewBean
import com.dravoro.account_external.service.interfaces.ReviewRatingView
import com.dravoro.account_implementation.R
import com.dravoro.account_implementation.account.personal_center.review.common.ReviewCommonUtils
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.hotel_external.bean.HotelApiBean
import com.dravoro.widget.HotelRatingLayout

/**
 * The init block inflates the layout into this view, so every findViewById below needs that
 * layout's ids to be present.
 */
class HotelUnReviewRatingView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleRes: Int = 0
) : LinearLayout(context, attr, defStyleRes), ReviewRatingView {

    companion object

    /**
     * Stays null until showReviewRating runs; while null the view is not made visible, and
     * hasRatingScore and isRequired return false.
     */
    private var subScoreRootRule: UnreviewBean.SubScoreRootRuleBean? = null
    private var hotelApiBean: HotelApiBean? = null

    /**
     * Kept at 0 until every row holds a positive rating, and set back to 0 by each reset, so
     * getRatingScore never reports a partial average.
     */
    private var avgScore = 0F
    /**
     * Top of the scale, shown as the denominator of the summary line.
     */
    private var sumScore = 0
    /**
     * Keyed by row position, not by sub_rule_id; a key only appears after that row's first
     * callback, so fewer entries than rows means some row is still untouched.
     */
    private var ratingScores = HashMap<Int, Float>()

    init {
        inflate(context, R.layout.layout_unreview_rating_hotel, this)
    }

    /**
     * Rows are inserted at their list index in layout_rating_contain, which places them ahead of
     * any children the inflated layout already holds there.
     */
    private fun bindSubScoreRules(unReviewRatingHandlerParam: UnReviewRatingHandlerParam) {
        subScoreRootRule = unReviewRatingHandlerParam.unReviewBean.sub_score_root_rule
        if (subScoreRootRule != null) {
            val itemSize = subScoreRootRule!!.sub_score_rule_list.size
            subScoreRootRule!!.sub_score_rule_list.forEachIndexed { index, item ->
                val subView = HotelRatingLayout(context)
                subView.setRatingName(item.name)
                // hasRatingScore and showStarTips later look rows up by sub_rule_id, so they
                // depend on this assignment.
                subView.layoutId = item.sub_rule_id
                subView.ratingCallback { rating ->
                    ratingScores[index] = rating
                    if (rating > 0) {
                        subView.setRatingTip(4)
                    }
                    // itemSize is captured from the rule list at bind time, so the completeness
                    // check always compares against that count.
                    setScoreState(itemSize)
                }
                subView.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                findViewById<LinearLayout>(R.id.layout_rating_contain).addView(subView, index)
            }
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }

        findViewById<TextView>(R.id.tv_star_total).text = context.getString(R.string.hotel_review_rating_desc)
        findViewById<TextView>(R.id.tv_rating_score).text = context.getString(R.string.hotel_review_according_rating)
        findViewById<TextView>(R.id.rating_title_tv).text = context.getString(R.string.hotel_review_rating_title)
    }

    /**
     * Restores the placeholder text in grey at 14sp with a 24dp end margin, and clears avgScore.
     */
    private fun resetScoreView() {
        val tvRatingScore = findViewById<TextView>(R.id.tv_rating_score)
        val params = tvRatingScore.layoutParams as ConstraintLayout.LayoutParams
        tvRatingScore.text = context.getString(R.string.hotel_review_according_rating)
        tvRatingScore.setTextColor(resources.getColor(R.color.color_999999))
        tvRatingScore.textSize = 14F
        params.marginEnd = CommonUtil.dip2px(context, 24F)
        tvRatingScore.layoutParams = params
        avgScore = 0F
    }

    // Shows the average score only once every sub-category has a positive rating.
    private fun setScoreState(itemSize: Int) {
        var totalScore = 0F
        val tvRatingScore = findViewById<TextView>(R.id.tv_rating_score)
        val params = tvRatingScore.layoutParams as ConstraintLayout.LayoutParams
        // If any row has never fired its callback, the summary falls back to the placeholder.
        if (ratingScores.size < itemSize) {
            resetScoreView()
            return
        } else {
            var hasRateState = true
            ratingScores.forEach { entry ->
                if (entry.value <= 0) {
                    hasRateState = false
                    // This only skips the current entry and the loop keeps going, but the cleared
                    // flag still forces the reset below.
                    return@forEach
                }
                totalScore += entry.value
            }

            if (!hasRateState) {
                resetScoreView()
                return
            } else {
                // For example, three rows rated 4, 5 and 3 give totalScore 12 and avgScore 4.0; if
                // getScore returns "4.0" and sumScore is 5, the line starts "4.0/5".
                avgScore = totalScore / itemSize
                val scoreString = ReviewCommonUtils.getScore(avgScore.toString())
                val hotelScoreDetail = ReviewCommonUtils.getHotelOrderDetail(scoreString, hotelApiBean?.reviewScoreList)
                val finalScore = "$scoreString/$sumScore  $hotelScoreDetail"
                val spannableString = SpannableString(finalScore)
                // The score begins the string, so its first match is index 0; those characters are
                // made bold and drawn 1.5 times larger.
                val startIndex = finalScore.indexOf(scoreString)
                if (startIndex != -1) {
                    spannableString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        startIndex,
                        startIndex + scoreString.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    spannableString.setSpan(
                        RelativeSizeSpan(1.5F),
                        startIndex,
                        startIndex + scoreString.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                val subStartIndex = finalScore.indexOf(hotelScoreDetail)
                if (subStartIndex != -1) {
                    spannableString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        subStartIndex,
                        subStartIndex + hotelScoreDetail!!.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                tvRatingScore.text = spannableString
                tvRatingScore.textSize = 12F
                tvRatingScore.setTextColor(resources.getColor(R.color.color_333333))
                // The filled state uses smaller, darker 12sp text and an 18dp end margin in place
                // of the placeholder's 24dp.
                params.marginEnd = CommonUtil.dip2px(context, 18F)
                tvRatingScore.layoutParams = params
            }
        }
    }

    /**
     * Goes through getFloatScore, so it reports 0 until every row is rated.
     */
    override fun getRatingScore(): Float = ReviewCommonUtils.getFloatScore(avgScore)

    /**
     * Returns true as soon as one row is positive, unlike the average, which needs all rows rated.
     */
    override fun hasRatingScore(): Boolean {
        if (subScoreRootRule != null) {
            if (subScoreRootRule!!.sub_score_rule_list == null) {
                return false
            }
            subScoreRootRule!!.sub_score_rule_list.forEach {
                val hotelRatingLayout = findViewById<HotelRatingLayout>(it.sub_rule_id)
                if (hotelRatingLayout.rating > 0) {
                    return true
                }
            }
        }
        return false
    }

    override fun isRequired(): Boolean = subScoreRootRule?.is_required ?: false

    /**
     * Reads the same is_required flag as isRequired, so the two always agree.
     */
    override fun isRequiredMore(): Boolean = subScoreRootRule?.is_required ?: false

    override fun ratingSubcategory(): LinearLayout = findViewById(R.id.layout_rating_contain)

    /**
     * hotelApiBean and sumScore are set before the rows are bound, because each row callback reads
     * them through setScoreState.
     */
    fun showReviewRating(params: UnReviewRatingHandlerParam) {
        hotelApiBean = ReviewCommonUtils.getHotelApiBean(params)
        sumScore = params.unReviewBean.sum_score
        bindSubScoreRules(params)
    }

    /**
     * Rows already rated keep their current text; only rows at zero or below get the
     * select-subcategory prompt.
     */
    override fun showStarTips() {
        if (subScoreRootRule != null) {
            if (subScoreRootRule!!.sub_score_rule_list == null) {
                return
            }
            subScoreRootRule!!.sub_score_rule_list.forEach {
                val hotelRatingLayout = findViewById<HotelRatingLayout>(it.sub_rule_id)
                if (hotelRatingLayout.rating <= 0) {
                    hotelRatingLayout.setRatingDescription(R.string.string_review_subcategory_select)
                }
            }
        }
    }

    override fun getView(): View = this
}
