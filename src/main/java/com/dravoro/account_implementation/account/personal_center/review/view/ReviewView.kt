package com.dravoro.account_implementation.account.personal_center.review.view

import android.view.View
import android.widget.TextView
import com.iarcuschin.simpleratingbar.SimpleRatingBar

/**
 * The rating part of a submitted review as one kind of booking shows it; the parts a kind lacks
 * are null.
 */
interface ReviewView {
    fun getView(): View

    fun getRatingBar(): SimpleRatingBar?

    fun getRatingTitle(): TextView?

    fun getStarDescriptionTv(): TextView?
}
