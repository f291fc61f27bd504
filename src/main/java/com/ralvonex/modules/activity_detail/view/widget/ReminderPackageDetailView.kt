/*
 * Rounded floating card that shows either a spinning loading icon or a package detail label with a
 * direction arrow, and fades itself in and out. Fade state lives in two view tags.
 * tag_gone_animator holds the running fade-out set, tag_show_animator marks a running fade-in, and
 * each end listener clears its own tag. showLoading and showDirection swap the inner views and the
 * click handler and can be called in either order.
 */
package com.ralvonex.modules.activity_detail.view.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.R

class ReminderPackageDetailView @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    val defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    /**
     * bindViews fills these during init, so they are set before any public method can run.
     */
    private lateinit var mDirectionImage: ImageView
    private lateinit var mLoadingImage: ImageView
    private lateinit var mPackageDetailTv: TextView
    private lateinit var mClickLayout : ConstraintLayout

    init {
        LayoutInflater.from(context).inflate(
            R.layout.view_reminder_package_detail, this
            , true
        )

        setCardBackgroundColor(Color.parseColor("#f316aa77"))
        // A 20dp corner radius, converted to pixels for the screen density.
        radius = CommonUtil.dip2px(context, 20F).toFloat()
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT)

        bindViews()
    }

    private fun bindViews(){
        mDirectionImage= findViewById(R.id.direction_imageView)
        mLoadingImage = findViewById(R.id.loading_image)
        mPackageDetailTv  = findViewById(R.id.package_detail_tv)
        mClickLayout = findViewById(R.id.click_layout)

    }

    fun goneWithAnimator() {
        // The tag works as a lock. While a fade-out is stored in it, further calls return at once,
        // and a view that is already GONE is never faded.
        val tag = getTag(R.id.tag_gone_animator)
        if (visibility != View.GONE && tag == null) {
            val animatorSet = AnimatorSet()
            setTag(R.id.tag_gone_animator, animatorSet)
            val animator = ObjectAnimator.ofFloat(this, "alpha", 1F, 0F)
            LogUtil.d("ReminderView", "goneAnimator")
            animatorSet.setDuration(300)
                .play(animator)
            animatorSet.interpolator = LinearInterpolator()
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Alpha stays at 0 here, or at a partial value after a cancel.
                    // showWithAnimator animates from 0, so it does not rely on this value.
                    visibility = View.GONE
                    setTag(R.id.tag_gone_animator, null)
                }
            })
            animatorSet.start()
        }
    }

    fun showWithAnimator() {
        val tag = getTag(R.id.tag_show_animator)
        (getTag(R.id.tag_gone_animator) as? Animator)?.cancel()
        // A fade-in already running, or a view that is already visible, makes this a no-op. A
        // fade-out still running is cancelled first, so its end hides the view before it is shown
        // again.
        if (visibility != View.VISIBLE && tag == null) {
            // The tag is a plain marker, not the animator, so it only blocks overlapping fade-ins
            // until the end listener clears it.
            setTag(R.id.tag_show_animator, "show")
            // The view must be VISIBLE before the alpha animation starts, or the fade-in would not
            // be drawn.
            visibility = View.VISIBLE
            val animatorSet = AnimatorSet()
            val animator = ObjectAnimator.ofFloat(this, "alpha", 0F, 1F)
            LogUtil.d("ReminderView", "showAnimator")
            animatorSet.setDuration(300)
                .play(animator)
            animatorSet.interpolator = LinearInterpolator()
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    setTag(R.id.tag_show_animator, null)
                }
            })
            animatorSet.start()
        }
    }

    fun showDirection(click: () -> Unit) {
        // This stops the rotation started by showLoading. INVISIBLE rather than GONE keeps each
        // child's space, so the card keeps its size when switching.
        mLoadingImage.clearAnimation()
        mLoadingImage.visibility = View.INVISIBLE
        mPackageDetailTv.visibility = View.VISIBLE
        mDirectionImage.visibility = View.VISIBLE
        mClickLayout.setOnClickListener {
            click.invoke()

        }
    }


    fun showLoading() {
        mLoadingImage.visibility = View.VISIBLE
        mPackageDetailTv.visibility = View.INVISIBLE
        mDirectionImage.visibility = View.INVISIBLE
        // Removing the listener makes the card unclickable while loading, and showDirection sets a
        // new one.
        mClickLayout.setOnClickListener(null)
        // The rotation is loaded again on each call and given a linear interpolator for a constant
        // spin speed.
        val rotate = AnimationUtils.loadAnimation(context,R.anim.loading_rotate_anim)
        rotate.interpolator = LinearInterpolator()
        mLoadingImage.startAnimation(rotate)
    }
}
