package com.dravoro.account_external.service.interfaces

import android.view.View
import android.widget.LinearLayout

/**
 * A rating widget of the review page (the form before [IUnReviewRatingView], where the view is
 * given by a function) plus the queries needed before a review is submitted.
 */
interface ReviewRatingView {
    fun getView(): View

    fun isRequired(): Boolean
    fun isRequiredMore(): Boolean
    fun hasRatingScore(): Boolean

    fun getRatingScore(): Float

    /**
     * Null when the widget has no subcategory rows.
     */
    fun ratingSubcategory(): LinearLayout?
    fun showStarTips()
}
