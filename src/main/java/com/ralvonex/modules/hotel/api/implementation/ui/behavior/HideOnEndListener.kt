/*
 * Animator listener that sets the given view to GONE when its animation ends, after the tab bar
 * slides out.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.behavior

import android.animation.Animator
import android.view.View

internal class HideOnEndListener(private val view: View) : HotelDetailPageTopNavigationBehavior.EmptyAnimatorListener() {
    override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
        view.visibility = View.GONE
    }
}
