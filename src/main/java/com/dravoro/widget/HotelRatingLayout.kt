/*
 * A compound ConstraintLayout that inflates a rating-bar item into itself and wraps its rating
 * bar, label and tip text behind small setters. Each change reported by the rating bar's listener
 * is passed on to the optional ratingBarChanged callback. The inflated binding lives in
 * retainedBinding for the view's lifetime, while _binding is cleared on detach and restored on
 * attach. Binding-based members therefore work from construction onward, but not between a detach
 * and the next attach.
 */
package com.dravoro.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.dravoro.widget.databinding.LayoutReviewHotelRatingItemBinding

class HotelRatingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Reads and writes the view's own id, so it adds no state of its own.
     */
    var layoutId: Int
        get() = this.id
        set(value) {
            this.id = value
        }

    var ratingBarChanged: ((Float) -> Unit)? = null
    /**
     * Same as assigning ratingBarChanged directly, and it replaces any earlier callback.
     */
    fun ratingCallback(callback: (Float) -> Unit) {
        ratingBarChanged = callback
    }

    private var _binding: LayoutReviewHotelRatingItemBinding? = null
    /**
     * Keeps the only long-lived reference to the inflated views so that onAttachedToWindow can
     * hand them back to _binding.
     */
    private var retainedBinding: LayoutReviewHotelRatingItemBinding? = null
    private val binding get() = _binding!!

    init {
        _binding =
            LayoutReviewHotelRatingItemBinding.inflate(LayoutInflater.from(context), this, true)
        retainedBinding = _binding
        //如果需要直接用  setOnRatingBarChangeListener 方法来设置的 用 binding.reviewRb1.setOnRatingBarChangeListener
        binding.reviewRb1.setOnRatingBarChangeListener { _, rating, _ ->  ratingBarChanged?.invoke(rating) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        _binding = retainedBinding
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the binding on detach; calling any member that uses binding before re-attach throws.
        _binding = null
    }
    /**
     * The Int is widened to a float, so setRating(4) shows 4.0. The method returns this for
     * chaining, never null.
     */
    fun setRating(point:Int): HotelRatingLayout? {
        binding.reviewRb1.rating = point.toFloat()
        return this
    }

    val rating: Float
        get() = binding.reviewRb1.rating

    /**
     * Shows the tip with the given string in a fixed color, and makes it visible even if
     * setRatingTip hid it before.
     */
    fun setRatingDescription(@StringRes stringID: Int) {
        binding.tvRatingTip1.text = resources.getString(stringID)
        binding.tvRatingTip1.setTextColor(resources.getColor(R.color.color_E44B26))
        binding.tvRatingTip1.visibility = VISIBLE
    }

    /**
     * The flag is passed unchanged to the rating bar's setIndicator.
     */
    fun setRatingEnable(click: Boolean) {
        binding.reviewRb1.setIndicator(click)
    }

    /**
     * A null or empty name leaves the current label as it is.
     */
    fun setRatingName(ratingName: String?) {
        if (!TextUtils.isEmpty(ratingName)) {
            binding.tvStarDescription1.text = ratingName
        }
    }

    fun setRatingTip(visibility: Int) {
        binding.tvRatingTip1.visibility = visibility
    }

    /**
     * This overload takes a Boolean and touches only the rating bar. true makes the bar INVISIBLE,
     * keeping its space, and false makes it VISIBLE.
     */
    fun setVisibility(isVisibility: Boolean) {
        binding.reviewRb1.visibility = if (isVisibility) View.INVISIBLE else View.VISIBLE
    }
}
