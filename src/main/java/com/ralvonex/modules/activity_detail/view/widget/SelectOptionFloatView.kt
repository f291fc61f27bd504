/*
 * Fades a floating option panel in and out with 200 ms linear alpha animations instead of
 * switching its visibility at once. View tags keyed by R.id.tag_gone_animator and
 * R.id.tag_show_animator mark a running fade, so repeated calls do nothing while it runs. Showing
 * cancels a pending fade-out first.
 */
package com.ralvonex.modules.activity_detail.view.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.dravoro.R

class SelectOptionFloatView : FrameLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_select_option, this, true)
    }

    fun goneWithAnimator() {
        // This tag holds the running fade-out set. It blocks a second fade-out and is what
        // showWithAnimator cancels.
        val tag: Any? = getTag(R.id.tag_gone_animator)
        if (this.visibility != View.GONE && tag == null) {
            val toGone = AnimatorSet()
            setTag(R.id.tag_gone_animator, toGone)
            val animator = ObjectAnimator.ofFloat(this, "alpha", 1F, 0F)
            toGone.setDuration(200).play(animator)
            toGone.interpolator = LinearInterpolator()
            toGone.addListener(object : AnimatorListenerAdapter() {
                // This also runs when the set is cancelled, so a cancelled fade-out still sets
                // GONE and clears its tag.
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    this@SelectOptionFloatView.visibility = View.GONE
                    setTag(R.id.tag_gone_animator, null)
                }
            })
            toGone.start()
        }
    }

    fun showWithAnimator() {
        (getTag(R.id.tag_gone_animator) as? Animator)?.cancel()
        val tag: Any? = getTag(R.id.tag_show_animator)
        if (this.visibility != View.VISIBLE && tag == null) {
            // A plain marker: only whether it is null matters, and onAnimationEnd clears it.
            setTag(R.id.tag_show_animator, "show")
            this.visibility = View.VISIBLE

            val toShow = AnimatorSet()
            val animator = ObjectAnimator.ofFloat(this, "alpha", 0F, 1F)
            toShow.setDuration(200).play(animator)
            toShow.interpolator = LinearInterpolator()
            toShow.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    setTag(R.id.tag_show_animator, null)
                }
            })
            toShow.start()
        }
    }
}
