/*
 * Animator listener that makes the given view visible as its animation starts, so a slide-in shows
 * from the first frame.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.behavior

import android.animation.Animator
import android.view.View

internal class ShowOnStartListener(private val view: View) : HotelDetailPageTopNavigationBehavior.EmptyAnimatorListener() {
    override fun onAnimationStart(animation: Animator?) {
        view.visibility = View.VISIBLE
    }
}
