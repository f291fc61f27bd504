/*
 * Builds a hotel rating panel: one rating row is added for each sub-score rule of the pending
 * review, and each row's rating is recorded under its position. When every row has a positive
 * rating, a styled label shows the average, the sum score and a tag. Otherwise the label falls
 * back to its prompt. showReviewRating must run first, because it stores the hotel data and sum
 * score that the label later reads before it builds the rows. The ReviewRatingView methods expose
 * the view, the average, whether any row is rated, the required flag, and prompts for unrated
 * rows.
 */
package com.dravoro.account_implementation.account.personal_center.review.view.other

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dravoro.account_implementation.R
import com.dravoro.account_implementation.account.personal_center.review.common.ReviewCommonUtils
import com.dravoro.account_external.bean.UnreviewBean
import com.dravoro.account_external.bean.UnReviewRatingHandlerParam
import com.dravoro.account_external.service.interfaces.ReviewRatingView
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.hotel_external.bean.HotelApiBean
import com.dravoro.widget.HotelRatingLayout

class HotelUnUnReviewRatingView : LinearLayout, ReviewRatingView {

    /**
     * Stays null when the review has no rule root; the ReviewRatingView queries then report
     * nothing rated and not required.
     */
    private var subScoreRoot: UnreviewBean.SubScoreRootRuleBean? = null
    private var hotelApiBean: HotelApiBean? = null
    /**
     * The key is the row's position in the rule list, not its sub_rule_id, and an entry appears
     * only once that row's callback has fired.
     */
    private val ratingScores = HashMap<Int, Float>()
    /**
     * Holds the latest average, and is reset to 0 whenever any row lacks a positive rating.
     */
    private var avgScore: Float = 0f
    private var sumScore: Int = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)
    constructor(context: Context, attr: AttributeSet?, defStyleRes: Int) : super(context, attr, defStyleRes) {
        LayoutInflater.from(context).inflate(R.layout.layout_unreview_rating_hotel, this)
    }


    private fun bindRatingData(param: UnReviewRatingHandlerParam) {
        // 处理评分规则
        subScoreRoot = param.unReviewBean.sub_score_root_rule
        if (subScoreRoot != null) {
            // 评分分类
            val size = subScoreRoot!!.sub_score_rule_list.size
            // Each rule gets its own row, and its callback captures index so ratings are kept
            // apart per row.
            for ((index, ruleBean) in subScoreRoot!!.sub_score_rule_list.withIndex()) {
                // 构建分类element
                val ratingLayout = HotelRatingLayout(context).apply {
                    setRatingName(ruleBean.name)
                    layoutId = ruleBean.sub_rule_id
                    ratingCallback { rating ->
                        ratingScores[index] = rating
                        if (rating > 0) {
                            // The tip is set only for a positive rating; a rating of 0 still
                            // updates the score state.
                            setRatingTip(TIP_CODE)
                        }
                        setScoreState(size)
                    }
                    this.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                }
                // Rows are inserted at positions 0..n-1 in rule order, ahead of any children that
                // layout_rating_contain already holds at those positions.
                ratingSubcategory().addView(ratingLayout, index)
            }
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
        // These three texts are set even when the panel is hidden for lack of a rule root.
        findViewById<TextView>(R.id.tv_star_total).setText(context.getString(R.string.hotel_review_rating_desc))
        findViewById<TextView>(R.id.tv_rating_score).setText(context.getString(R.string.hotel_review_according_rating))
        findViewById<TextView>(R.id.rating_title_tv).setText(context.getString(R.string.hotel_review_rating_title))
    }

    /* 已选星标条件 及 完成条件，则更新总共分数 */
    private fun setScoreState(size: Int) {
        val ratingScoreTv = findViewById<TextView>(R.id.tv_rating_score)
        val rLayoutParams = ratingScoreTv.layoutParams as ConstraintLayout.LayoutParams
        /* 校验是否所有分类都已评分 */
        if (ratingScores.size < size) {
            resetRatingScore()
            return
        }

        var totalScore = 0f
        for (entry in ratingScores.entries) {
            // A row that was rated and then cleared keeps its entry, so values are checked as well
            // as the count.
            if (entry.value <= 0) {
                resetRatingScore()
                return
            }
            totalScore += entry.value
        }
        // 存在多组评分，取平均值
        avgScore = totalScore / size
        val score = ReviewCommonUtils.getScore(avgScore.toString())
        val tag = ReviewCommonUtils.getHotelOrderDetail(score, hotelApiBean?.reviewScoreList)
        // The label reads as score, slash, sum score, then the tag after two spaces.
        val totalScoreBeforeModify = "$score/$sumScore  $tag"
        val scoretext = SpannableString(totalScoreBeforeModify)
        // The first occurrence of the score text is made bold and 1.5 times larger.
        var startIndex = totalScoreBeforeModify.indexOf(score)
        if (startIndex != -1) {
            scoretext.setSpan(StyleSpan(Typeface.BOLD), startIndex, startIndex + score.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            scoretext.setSpan(RelativeSizeSpan(1.5f), startIndex, startIndex + score.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // The tag is made bold but keeps its normal size.
        startIndex = totalScoreBeforeModify.indexOf(tag)
        if (startIndex != -1) {
            scoretext.setSpan(StyleSpan(Typeface.BOLD), startIndex, startIndex + tag.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        ratingScoreTv.text = scoretext
        ratingScoreTv.textSize = 12f
        ratingScoreTv.setTextColor(resources.getColor(R.color.color_333333))
        // The styled label uses 12sp text, dark colour and an 18dp end margin; resetRatingScore
        // restores 14sp, grey and 24dp.
        rLayoutParams.marginEnd = CommonUtil.dip2px(context, 18f)
        ratingScoreTv.layoutParams = rLayoutParams
    }

    override fun getView(): View {
        return this
    }

    /**
     * Returns the average converted by getFloatScore; this is 0 after a reset or before every row
     * has been rated.
     */
    override fun getRatingScore(): Float {
        return ReviewCommonUtils.getFloatScore(avgScore)
    }

    override fun hasRatingScore(): Boolean {
        // A row is found through its sub_rule_id, which bindRatingData assigned as the row's
        // layoutId; the method returns true as soon as any row has a positive rating.
        if (subScoreRoot != null && subScoreRoot?.sub_score_rule_list != null) {
            for (subScoreRuleBean in subScoreRoot!!.sub_score_rule_list) {
                val ratingLayout = findViewById<HotelRatingLayout>(subScoreRuleBean.sub_rule_id)
                if (ratingLayout.rating > 0) {
                    return true
                }
            }
        }
        return false
    }

    override fun isRequired(): Boolean {
        return subScoreRoot?.is_required ?: false
    }

    /**
     * This returns the same is_required flag as isRequired, and false when there is no rule root.
     */
    override fun isRequiredMore(): Boolean {
        return subScoreRoot?.is_required ?: false
    }

    override fun ratingSubcategory(): LinearLayout {
        return findViewById(R.id.layout_rating_contain)
    }

    fun showReviewRating(params: UnReviewRatingHandlerParam) {
        // Both values must be stored before binding, because setScoreState reads them when the
        // label is built.
        hotelApiBean = ReviewCommonUtils.getHotelApiBean(params)

        sumScore = (params.unReviewBean.sum_score)
        bindRatingData(params)
    }

    override fun showStarTips() {
        if (subScoreRoot != null && subScoreRoot?.sub_score_rule_list != null) {
            for (ruleBean in subScoreRoot!!.sub_score_rule_list) {
                val ratingLayout = findViewById<HotelRatingLayout>(ruleBean.sub_rule_id)
                // Only rows that are still unrated get the select prompt as their description.
                if (ratingLayout.rating <= 0) {
                    findViewById<HotelRatingLayout>(ruleBean.sub_rule_id).setRatingDescription(R.string.string_review_subcategory_select)
                }
            }
        }
    }

    /**
     * Puts the label back to its prompt style and clears the average, so getRatingScore reports no
     * score.
     */
    private fun resetRatingScore() {
        val ratingScoreTv = findViewById<TextView>(R.id.tv_rating_score)
        val rLayoutParams = ratingScoreTv.layoutParams as ConstraintLayout.LayoutParams
        ratingScoreTv.text = context.getString(R.string.hotel_review_according_rating)
        ratingScoreTv.setTextColor(resources.getColor(R.color.color_999999))
        ratingScoreTv.textSize = 14f
        rLayoutParams.marginEnd = CommonUtil.dip2px(context, 24f)
        ratingScoreTv.layoutParams = rLayoutParams
        avgScore = 0f
    }
    companion object {
        private const val TIP_CODE = 4
    }
}
