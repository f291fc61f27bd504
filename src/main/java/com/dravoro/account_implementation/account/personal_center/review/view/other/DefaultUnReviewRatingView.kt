/*
 * Collects a new star rating, plus optional sub-scores, for an item not yet reviewed.
 * showReviewRating first stores the root rule and adds one named, id-tagged row per sub-rule, then
 * wires the listeners; the rating listener reads scoreRootRule, so the rule has to be stored
 * before the user rates. Moving the stars updates a wording line and hides the missing-rating tip.
 * It also either expands the subcategory list when the rule says required, or shows a more link
 * that expands it. Callers read the outcome through getRatingScore, isRequired and isRequiredMore,
 * and call showStarTips to bring the tip back.
 */
package com.dravoro.account_implementation.account.personal_center.review.view.other

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.dravoro.account_external.bean.UnReviewRatingHandlerParam
import com.dravoro.account_external.bean.UnreviewBean
import com.dravoro.account_external.service.interfaces.ReviewRatingView
import com.dravoro.account_implementation.R
import com.dravoro.widget.ExpandableLayout
import com.dravoro.widget.ReviewSubcategoryView

class DefaultUnReviewRatingView : LinearLayout, ReviewRatingView {

    /**
     * Set to true once the user taps the more link, after which rating changes no longer bring the
     * link back.
     */
    var isShowMoreSubcategory = false
    /**
     * Null until showReviewRating runs; while null, isRequired returns false and the rating
     * listener neither expands the list nor shows the more link.
     */
    var scoreRootRule: UnreviewBean.SubScoreRootRuleBean?=null

    @JvmOverloads
    constructor(context: Context, attr: AttributeSet? = null, defStyleRes: Int = 0) : super(
        context,
        attr,
        defStyleRes
    ) {
        inflate(context, R.layout.layout_unreview_rating, this);
    }

    private fun addSubcategoryViews(params:UnReviewRatingHandlerParam){
        scoreRootRule = params.unReviewBean.sub_score_root_rule
        // Rows are added only for a non-null, non-empty rule list; otherwise the container is left
        // as the layout defined it.
        if(scoreRootRule?.sub_score_rule_list != null && scoreRootRule?.sub_score_rule_list?.isNotEmpty()==true){
            scoreRootRule?.sub_score_rule_list?.forEach {
                val reviewSubcategoryView = ReviewSubcategoryView(context)
                reviewSubcategoryView.setSubName(it.name)
                reviewSubcategoryView.setSubId(it.sub_rule_id)
                findViewById<LinearLayout>(R.id.review_rv_subcategory)?.addView(reviewSubcategoryView)
            }
        }

    }

    private fun setupListeners(){
        findViewById<SimpleRatingBar>(R.id.review_rb)?.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            when (rating.toInt()) {
                1 -> setStarDescription(R.string.string_not_recommended)
                2 -> setStarDescription(R.string.string_unsatisfactory)
                3 -> setStarDescription(R.string.string_average)
                4 -> setStarDescription(R.string.string_good)
                5 -> setStarDescription(R.string.string_highly_recommended)
                else -> {
                    findViewById<LinearLayout>(R.id.ll_rating_description)?.visibility= View.GONE
                }
            }
            // A required rule forces the subcategory list open on every rating change.
            if(scoreRootRule?.is_required==true){
                findViewById<LinearLayout>(R.id.review_rv_subcategory).visibility = View.VISIBLE
                findViewById<ExpandableLayout>(R.id.sub_expanda).expand(true)
            }
            // An optional rule shows the more link until the user has opened the list; with a null
            // rule neither this branch nor the one above runs.
            if(scoreRootRule?.is_required==false && !isShowMoreSubcategory){
                findViewById<TextView>(R.id.tv_more_rating).visibility=View.VISIBLE
            }
            // Any rating change hides the tip that showStarTips may have shown.
            findViewById<TextView>(R.id.tv_rating_tip)?.visibility=View.GONE

        }

        findViewById<TextView>(R.id.tv_more_rating)?.setOnClickListener {
            findViewById<LinearLayout>(R.id.review_rv_subcategory)?.visibility = View.VISIBLE
            findViewById<ExpandableLayout>(R.id.sub_expanda)?.expand(true)
            findViewById<TextView>(R.id.tv_more_rating)?.visibility=View.GONE
            isShowMoreSubcategory=true
        }
    }

    private fun setStarDescription(@StringRes desc:Int){
        findViewById<LinearLayout>(R.id.ll_rating_description)?.visibility=View.VISIBLE
        // The text is resolved through the description container's context, so if that container
        // is absent the text is set to null.
        findViewById<TextView>(R.id.tv_star_description)?.text = findViewById<LinearLayout>(R.id.ll_rating_description)?.context?.resources?.getString(desc)
    }

    override fun getRatingScore(): Float {
        // Falls back to 0f when the rating bar cannot be found.
        return findViewById<SimpleRatingBar>(R.id.review_rb)?.rating ?:0f
    }

    override fun showStarTips() {
        findViewById<TextView>(R.id.tv_rating_tip)?.visibility=View.VISIBLE
    }

    override fun isRequired(): Boolean {
        return scoreRootRule?.is_required?:false
    }

    override fun isRequiredMore(): Boolean {
        // Elvis binds tighter than &&, so this is (is_required or false) and
        // isShowMoreSubcategory, which is true only for a required rule after the more link was
        // tapped.
        return scoreRootRule?.is_required?:false && isShowMoreSubcategory
    }

    override fun hasRatingScore(): Boolean {
        // Returns false in every case, whatever the bar shows.
        return false
    }

    override fun ratingSubcategory(): LinearLayout? {
       return findViewById<LinearLayout>(R.id.review_rv_subcategory)
    }

    /**
     * Rows and rule must be in place before setupListeners, since the listeners use both.
     */
    fun showReviewRating(params: UnReviewRatingHandlerParam) {
        addSubcategoryViews(params)
        setupListeners();
    }

    override fun getView(): View {
        return this;
    }
}
