/*
 * Rating view contract: root View, required and score checks, current score, optional subcategory
 * layout and a star tips prompt.
 */
package com.dravoro.account_external.service.interfaces

import android.view.View
import android.widget.LinearLayout

interface IUnReviewRatingView {
    val view: View

    fun isRequired(): Boolean
    fun isRequiredMore(): Boolean
    fun hasRatingScore(): Boolean

    fun getRatingScore(): Float
    fun ratingSubcategory(): LinearLayout?
    fun showStarTips()
}
