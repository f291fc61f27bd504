/*
 * A rounded card that inflates its own content and can fade itself out of view. goneWithAnimator
 * runs a 200 ms linear alpha fade from 1 to 0, then sets the card GONE and puts alpha back to 1. A
 * view tag marks a fade that is running and blocks a second one until the first ends.
 */
package com.ralvonex.modules.order_detail.view.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import androidx.cardview.widget.CardView
import com.dravoro.base_platform.util.getDp
import com.ralvonex.R

/**
 * 悬浮推荐框
 */
class ViewRecommendationFloatView @JvmOverloads constructor(context: Context,
                                                            val attrs: AttributeSet? = null,
                                                            val defStyleAttr: Int = 0)
    : CardView(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_recommendation_float, this, true)
        radius = 20.getDp().toFloat()
    }

    fun goneWithAnimator() {
        val tag = getTag(R.id.tag_gone_animator)
        // Does nothing if the card is already GONE or a fade is running, so repeated calls start
        // only one animator.
        if (visibility != GONE && tag == null) {
            setTag(R.id.tag_gone_animator, "gone")
            val set = AnimatorSet()
            val animator: Animator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
            set.setDuration(200).play(animator)
            set.interpolator = LinearInterpolator()
            set.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    this@ViewRecommendationFloatView.visibility = GONE
                    // Alpha is reset after hiding; without this the card would stay transparent
                    // when later set VISIBLE.
                    this@ViewRecommendationFloatView.alpha = 1f
                    // Clearing the marker lets the next call fade the card again.
                    setTag(R.id.tag_gone_animator, null)
                }
            })
            set.start()
        }
    }
}
