/*
 * A floating bar that switches between a loading state (a spinning image, with clicks disabled)
 * and a ready state (detail text plus a direction image, with clicks enabled), and fades itself in
 * and out. View tags on the root hold the fade state. The fade-out tag holds the running
 * AnimatorSet so that showWithAnimator can cancel it. The fade-in tag holds a marker that blocks a
 * second fade-in. setClickListener only stores the listener, so it must be called before
 * showDirection to take effect.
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
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dravoro.R

class ViewSelectedPackageDetailsFloatView @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    val defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr){
    private lateinit var mDirectionImage: ImageView
    private lateinit var mPackageDetailTv: TextView
    private lateinit var mLoadingImage: ImageView
    private lateinit var mClickLayout: ConstraintLayout
    /**
     * Held here and not on the click layout; showDirection attaches it and showLoading detaches
     * it, so a null value simply means no click handling.
     */
    private var clickListener: OnClickListener? = null

    /**
     * Inflating with attachToRoot true puts the children inside this view, which initViews needs
     * before its findViewById lookups.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_selected_package_details, this, true)
        initViews()
    }

    private fun initViews() {
        mDirectionImage = findViewById(R.id.direction_imageView)
        mLoadingImage = findViewById(R.id.loading_image)
        mPackageDetailTv = findViewById(R.id.package_detail_tv)
        mClickLayout = findViewById(R.id.click_layout)
    }

    /**
     * Fades alpha from 1 to 0 over 200 ms and then sets GONE. Nothing happens when the view is
     * already GONE or a fade-out is already tagged, so repeated calls cannot stack animators.
     */
    fun goneWithAnimator(){
        if(visibility != View.GONE) {
            var goneAnimator = getTag(R.id.tag_gone_animator)
            if (goneAnimator == null) {
                val animatorSet = AnimatorSet()
                // The tag is set before start so that a showWithAnimator call during the fade can
                // find this set and cancel it.
                setTag(R.id.tag_gone_animator, animatorSet)
                val alphaAnimator =
                    ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
                animatorSet.setDuration(200).play(alphaAnimator)
                animatorSet.interpolator = LinearInterpolator()
                animatorSet.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // Cancelling an Animator also calls onAnimationEnd, so a cancelled fade
                        // still ends GONE with its tag cleared.
                        visibility = View.GONE
                        setTag(R.id.tag_gone_animator, null)
                    }
                })
                animatorSet.start()
            }
        }
    }

    fun setClickListener(onClickListener: OnClickListener){
        this.clickListener = onClickListener
    }

    fun showDirection(){
        // Stops the rotation started by showLoading before the loading image is hidden.
        mLoadingImage.clearAnimation()
        mLoadingImage.visibility = View.INVISIBLE
        mPackageDetailTv.visibility = View.VISIBLE
        mDirectionImage.visibility = View.VISIBLE
        // Re-attaches whatever setClickListener last stored; a later setClickListener call is not
        // applied until this runs again.
        mClickLayout.setOnClickListener(clickListener)

    }

    fun showLoading(){
        mLoadingImage.visibility = View.VISIBLE
        mPackageDetailTv.visibility = View.INVISIBLE
        mDirectionImage.visibility = View.INVISIBLE
        // Clicks are detached while loading, so the stored listener cannot fire mid-load.
        mClickLayout.setOnClickListener(null)
        // The rotation is loaded anew on each call, and the linear interpolator keeps its speed
        // constant.
        val animation = AnimationUtils.loadAnimation(context, R.anim.loading_rotate_anim)
        animation.interpolator = LinearInterpolator()
        mLoadingImage.startAnimation(animation)
    }

    /**
     * Fades alpha from 0 to 1 over 200 ms. It first cancels any fade-out, whose end callback sets
     * GONE, so the visibility check below then passes.
     */
    fun showWithAnimator(){
        // A running fade-out is cancelled first; its end callback sets GONE and clears its tag.
        (getTag(R.id.tag_gone_animator) as? Animator)?.cancel()
        if(visibility != View.VISIBLE) {
            var showAnimator = getTag(R.id.tag_show_animator)
            if (showAnimator == null) {
                // The string is only a marker: any non-null value blocks another fade-in until the
                // end callback clears it.
                setTag(R.id.tag_show_animator, "show")
                // Visibility is set before the animator starts so that the fade is drawn; the
                // animator supplies the starting alpha of 0.
                visibility = View.VISIBLE
                val animatorSet = AnimatorSet()
                val alphaAnimator =
                    ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
                animatorSet.setDuration(200).play(alphaAnimator)
                animatorSet.interpolator = LinearInterpolator()
                animatorSet.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        super.onAnimationEnd(animation)
                        setTag(R.id.tag_show_animator, null)
                    }
                })
                animatorSet.start()
            }
        }
    }

}
