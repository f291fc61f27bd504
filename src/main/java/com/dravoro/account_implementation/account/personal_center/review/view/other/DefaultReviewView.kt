/*
 * Shows a review that has already been submitted. The constructor inflates the review layout into
 * this LinearLayout, and showReviewRating then hides or fills its parts from one result. The
 * rating bar, title and star-description getters look those same children up by id, so they only
 * find views after inflation. getView hands back this view itself for the caller to place.
 */
package com.dravoro.account_implementation.account.personal_center.review.view.other

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.dravoro.account_implementation.R
import com.dravoro.account_implementation.account.personal_center.review.model.bean.ReviewViewHandlerParam
import com.dravoro.account_implementation.account.personal_center.review.view.ReviewView
import com.dravoro.widget.ReviewSubcategoryView

class DefaultReviewView : LinearLayout,ReviewView{

    @JvmOverloads
    constructor(context: Context, attr: AttributeSet?=null, defStyleRes: Int=0): super(context, attr, defStyleRes){
        // Inflating with this as the root attaches the layout's children directly, and it must
        // happen before any findViewById below can find them.
        inflate(context, R.layout.layout_review_view,this);
    }

    override fun getRatingBar(): SimpleRatingBar? {
        return findViewById(R.id.rating_bar)
    }

    override fun getRatingTitle(): TextView? {
        return findViewById(R.id.rating_title_tv)
    }

    override fun getStarDescriptionTv(): TextView? {
        return findViewById(R.id.tv_star_description)
    }

    fun showReviewRating(params:ReviewViewHandlerParam){
        // This only hides the title, bar and description when the review is invalid; when it is
        // valid they keep whatever visibility the layout or an earlier call gave them.
        if(!params.reviewBean.review_valid){
            findViewById<TextView>(R.id.rating_title_tv).visibility = View.GONE
            findViewById<SimpleRatingBar>(R.id.rating_bar).visibility = View.GONE
            findViewById<TextView>(R.id.tv_star_description).visibility = View.GONE
        }

        // With a non-null, non-empty sub-score list the container is shown and one row is appended
        // per entry, so three entries add three rows after any rows already there.
        if(params.reviewBean.review.sub_score_list != null && params.reviewBean.review.sub_score_list.isNotEmpty()){
            findViewById<LinearLayout>(R.id.review_rv_subcategory).visibility=View.VISIBLE
            params.reviewBean.review.sub_score_list?.forEach {
                val reviewSubcategoryView = ReviewSubcategoryView(context)
                reviewSubcategoryView.setRating(it.value).setIndicator().setSubName(it.name)
                findViewById<LinearLayout>(R.id.review_rv_subcategory).addView(reviewSubcategoryView)
            }
        }else{
            // With no sub-scores, both the subcategory container and the rating description block
            // are hidden.
            findViewById<LinearLayout>(R.id.review_rv_subcategory).visibility=View.GONE
            findViewById<LinearLayout>(R.id.review_rv_subcategory).visibility=View.GONE
            findViewById<LinearLayout>(R.id.ll_rating_description).visibility=View.GONE
        }

    }

    override fun getView(): View {
        return this
    }
}
