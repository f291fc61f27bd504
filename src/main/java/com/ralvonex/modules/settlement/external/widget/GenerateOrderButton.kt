/*
 * A button that commits an order by a timed fill: tapping its label starts a linear animator that
 * fills a ProgressBar from 0 to its max, and tapping again before the fill completes cancels it
 * and resets the bar. Three animator listeners keep inProgress in step and report start, cancel
 * and completion through the optional callbacks. With progressMode off, taps go to onNormalClicked
 * instead. showLoading and showSuccess then swap the label for a spinner and the spinner for a
 * success icon.
 */
package com.ralvonex.modules.settlement.external.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import com.dravoro.R

class GenerateOrderButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Fill time in milliseconds; the styled attribute replaces it before the animator is built, so
     * a value of 5000 makes the bar fill in five seconds.
     */
    private var duration: Long = 3000L
    private var text = ""
    private var progressText = ""
    private var fallbackText = ""
    /**
     * Built once at the end of init and reused for every fill, so later changes to duration would
     * not reach it.
     */
    private lateinit var progressAnimator: ObjectAnimator

    /**
     * True from the animator's start callback until its cancel or end callback.
     */
    var inProgress = false
        private set

    /**
     * Switching mode cancels a running fill, resets the bar to 0 and clears inProgress.
     */
    var progressMode = true
        set(value) {
            // Safe to call only after construction, because the animator is assigned at the end of
            // init; the property's initial value does not run this setter.
            progressAnimator.cancel()
            findViewById<TextView>(R.id.mTextView).text = if (value) {
                text
            } else {
                fallbackText
            }
            findViewById<ProgressBar>(R.id.mProgressBar).progress = 0
            inProgress = false

            field = value
        }

    /**
     * Called before a fill starts; returning true stops the fill from starting and leaves the
     * label unchanged.
     */
    var onInterceptProgress: (() -> Boolean)? = null
    var onProgressStart: (() -> Unit)? = null
    var onProgressCancel: (() -> Unit)? = null
    var onProgressEnd: (() -> Unit)? = null

    // Only invoked when progressMode is off
    var onNormalClicked: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_generate_order_button, this, true)

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.GenerateOrderButton)
            // Reads styleable indices 0 to 3 as duration, label, fallback label and in-progress
            // label, with progress text taken from index 3 and fallback text from index 2.
            duration = typedArray.getInt(0, 3000).toLong()
            text = typedArray.getString(1) ?: ""
            progressText = typedArray.getString(3) ?: ""
            fallbackText = typedArray.getString(2) ?: ""
            typedArray.recycle()
        }

        findViewById<TextView>(R.id.mTextView).text = text
        findViewById<TextView>(R.id.mTextView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (progressMode) {
                    // A non-zero bar means a fill is running or was stopped partway, so this tap
                    // acts as a cancel; a zero bar starts a new fill.
                    if (findViewById<ProgressBar>(R.id.mProgressBar).progress > 0) {
                        progressAnimator.cancel()
                        findViewById<ProgressBar>(R.id.mProgressBar).progress = 0
                        findViewById<TextView>(R.id.mTextView).text = text
                    } else {
                        onInterceptProgress?.let {
                            if (it()) return
                        }
                        progressAnimator.start()
                        findViewById<TextView>(R.id.mTextView).text = progressText
                    }
                } else {
                    onNormalClicked?.invoke()
                }
            }
        })

        // Must follow the attribute read so the animator picks up the styled duration.
        progressAnimator = initAnimator()
    }

    /**
     * Resets the bar and label first, so hiding the spinner later shows the idle label; it does
     * not cancel a running animator.
     */
    fun showLoading(isShow: Boolean) {

        findViewById<ProgressBar>(R.id.mProgressBar).progress = 0
        findViewById<TextView>(R.id.mTextView).text = text

        findViewById<TextView>(R.id.mTextView).isVisible = !isShow
        findViewById<ProgressBar>(R.id.mLoadingProgressBar).isVisible = isShow
    }

    /**
     * Animates over 200 ms and leaves the label's visibility as showLoading last set it.
     */
    fun showSuccess() {
        TransitionManager.beginDelayedTransition(this, AutoTransition().setDuration(200))

        findViewById<ProgressBar>(R.id.mLoadingProgressBar).isVisible = false
        findViewById<AppCompatImageView>(R.id.mIvSuccess).isVisible = true
    }

    private fun initAnimator(): ObjectAnimator {
        // Animates the ProgressBar's "progress" property from 0 to its max, read once here.
        return ObjectAnimator.ofInt(findViewById<ProgressBar>(R.id.mProgressBar), "progress", 0, findViewById<ProgressBar>(R.id.mProgressBar).max).apply {
            duration = this@GenerateOrderButton.duration
            interpolator = LinearInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {}

                override fun onAnimationEnd(animator: Animator) {}

                override fun onAnimationCancel(animator: Animator) {}

                override fun onAnimationStart(animator: Animator) {
                    inProgress = true
                    onProgressStart?.invoke()
                }

            })
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {}

                override fun onAnimationEnd(animator: Animator) {}

                override fun onAnimationStart(animator: Animator) {}

                // Animator.cancel also fires onAnimationEnd after this, which is why the end
                // listener checks the bar's value.
                override fun onAnimationCancel(animator: Animator) {
                    inProgress = false
                    onProgressCancel?.invoke()
                }
            })
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {}

                override fun onAnimationStart(animator: Animator) {}

                override fun onAnimationCancel(animator: Animator) {}

                override fun onAnimationEnd(animator: Animator) {
                    inProgress = false

                    // Only a bar that reached max counts as finished; a cancelled fill stops below
                    // max, so onProgressEnd is skipped. With max 100, stopping at 40 fires only
                    // onProgressCancel.
                    if (findViewById<ProgressBar>(R.id.mProgressBar).progress == findViewById<ProgressBar>(R.id.mProgressBar).max) {
                        onProgressEnd?.invoke()
                    }
                }

            })
        }
    }

}
