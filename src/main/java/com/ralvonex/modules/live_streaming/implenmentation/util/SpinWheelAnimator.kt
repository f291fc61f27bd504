package com.ralvonex.modules.live_streaming.implenmentation.util

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/**
 * The spin-wheel "try now" tag's call to action: the tag pulses (grows to 1.15x and back) over and
 * over until [cancelAnim]. Starting again first stops the running pulse.
 */
class SpinWheelAnimator {

    private var animator: Animator? = null
    private var target: View? = null

    fun startAnim1(view: View) {
        cancelAnim()
        target = view
        val scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, PULSE_SCALE, 1f).apply {
            repeatCount = ObjectAnimator.INFINITE
        }
        val scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, PULSE_SCALE, 1f).apply {
            repeatCount = ObjectAnimator.INFINITE
        }
        animator = AnimatorSet().apply {
            duration = PULSE_DURATION
            playTogether(scaleX, scaleY)
            start()
        }
    }

    /** Stops the pulse and puts the tag back to its own size. */
    fun cancelAnim() {
        animator?.cancel()
        animator = null
        target?.scaleX = 1f
        target?.scaleY = 1f
        target = null
    }

    companion object {
        private const val PULSE_SCALE = 1.15f
        private const val PULSE_DURATION = 800L
    }
}
