/*
 * A FrameLayout button. In progress mode, a click runs a linear ObjectAnimator that fills the
 * progress bar from 0 to its max; in normal mode, a click only calls onNormalClicked. Three
 * animator listeners keep inProgress in step with the animation and report start, cancel and a
 * full finish to Listener. setProgressMode stops any running fill and resets the bar.
 */
package com.dravoro.base_library.views

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.dravoro.base_library.R
import com.dravoro.base_library.databinding.ViewProgressButtonBinding

/**
 * 进度按钮
 */
class ProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * If onInterceptClickedEvent returns true, the fill does not start. onProgressEnd fires only
     * when the bar reaches its max, not after a cancel.
     */
    interface Listener {
        fun onNormalClicked()
        fun onInterceptClickedEvent(): Boolean
        fun onProgressStart()
        fun onProgressEnd()
        fun onProgressCancel()
    }

    var listener: Listener? = null

    /**
     * Switching mode cancels mAnimator and resets the bar and inProgress, so a running
     * animation stops.
     */
    fun setProgressMode(progressMode: Boolean) {
        // Cancelling a running fill calls onProgressCancel before the mode changes.
        mAnimator.cancel()
        binding.mTextView.text = if (progressMode) mText else mTextNormal
        binding.mProgressBar.progress = 0
        inProgress = false
        this.progressMode = progressMode
    }

    /**
     * True from the animation's start until it ends or is cancelled; only the animator listeners
     * and setProgressMode change it.
     */
    var inProgress = false
        private set
    private var progressMode = true
    /**
     * Fill time in milliseconds, read from the duration attribute; it is 3000 when there are no
     * attributes or the attribute is missing.
     */
    private var mDuration: Long = 3000
    private var mText: String = ""
    private var mTextProgress: String = ""
    private var mTextNormal: String = ""
    private val binding: ViewProgressButtonBinding =
        ViewProgressButtonBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Built at the end of init, after mDuration has been read, because the animator takes its
     * duration when it is created.
     */
    private lateinit var mAnimator: ObjectAnimator

    init {
        if (attrs != null) {
            val a: TypedArray =
                context.obtainStyledAttributes(attrs, R.styleable.ProgressButton)
            mDuration = a.getInt(R.styleable.ProgressButton_duration, 3000).toLong()
            mText = a.getString(R.styleable.ProgressButton_text).orEmpty()
            mTextProgress = a.getString(R.styleable.ProgressButton_text_progress).orEmpty()
            mTextNormal = a.getString(R.styleable.ProgressButton_text_normal).orEmpty()
            a.recycle()
        }
        binding.mTextView.text = mText
        binding.mTextView.setOnClickListener {
            if (progressMode) {
                // Any progress above zero, whether running or finished, turns the click into a
                // reset: after a completed fill the bar sits at max, so the next click returns it
                // to 0 and restores mText.
                if (binding.mProgressBar.getProgress() > 0) {
                    // Cancelling a running animator triggers onProgressCancel; cancelling one that
                    // has already ended triggers nothing.
                    mAnimator.cancel()
                    binding.mProgressBar.progress = 0
                    binding.mTextView.text = mText
                } else {
                    if (listener?.onInterceptClickedEvent() == true) {
                        return@setOnClickListener
                    }
                    mAnimator.start()
                    binding.mTextView.text = mTextProgress
                }
            } else {
                listener?.onNormalClicked()
            }
        }
        mAnimator = initAnimator()
    }

    fun getProgressMode(): Boolean {
        return progressMode
    }

    private fun initAnimator(): ObjectAnimator {
        val animator =
            ObjectAnimator.ofInt(binding.mProgressBar, "progress", 0, binding.mProgressBar.max).apply {
                duration = mDuration
                interpolator = LinearInterpolator()
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {
                        inProgress = true
                        listener?.onProgressStart()
                    }

                    override fun onAnimationEnd(animator: Animator) {}

                    override fun onAnimationCancel(animator: Animator) {}

                    override fun onAnimationRepeat(animator: Animator) {}
                })
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {}

                    override fun onAnimationEnd(animator: Animator) {}

                    override fun onAnimationCancel(animator: Animator) {
                        inProgress = false
                        listener?.onProgressCancel()
                    }

                    override fun onAnimationRepeat(animator: Animator) {}
                })
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {}

                    override fun onAnimationEnd(animator: Animator) {
                        inProgress = false
                        // Cancel also ends the animation, but the bar is then normally short of
                        // max, so onProgressEnd is reported only for a full fill.
                        if (binding.mProgressBar.progress == binding.mProgressBar.max) {
                            listener?.onProgressEnd()
                        }
                    }

                    override fun onAnimationCancel(animator: Animator) {}

                    override fun onAnimationRepeat(animator: Animator) {}
                })
            }
        return animator
    }
}
