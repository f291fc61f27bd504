/*
 * Switches a button between a normal state and a loading state, saving its text, icon, icon tint
 * and background tint on entry and restoring them on exit. loadFromAttributes supplies the loading
 * text, icon and overlay tint. toggleLoading flips the state, and setLoadingTextVisible can change
 * the shown text while loading is on. While loading, the button is not clickable and the loading
 * icon's level sweeps from 0 to 10000 once per second, repeating until loading is hidden.
 */
package com.dravoro.ui.button

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator

import com.dravoro.ui.R
import com.dravoro.ui.color.ColorUtils

internal class ButtonLoadingHelper(private val button: Button) {
    internal var isInLoading = false
    private var loadingTextVisible = true
    private var loadingText: CharSequence? = null
    private var originalText: CharSequence? = null
    private var originalIcon: Drawable? = null
    private var originalIconTint: ColorStateList? = null
    private var loadingIcon: Drawable? = null
    private var originalBackgroundTintList: ColorStateList? = null
    private var loadingBackgroundTintList: ColorStateList? = null

    private var loadingAnim: ValueAnimator? = null

    private fun showLoading() {
        isInLoading = true
        button.isClickable = false

        // The originals are captured each time loading starts, so any change made to the text or
        // icon while loading is overwritten when loading is hidden.
        originalText = button.text
        originalIcon = button.icon
        originalIconTint = button.iconTint
        originalBackgroundTintList = button.backgroundTintList

        // The tint is cleared so the loading icon shows its own colors.
        button.iconTint = null
        button.icon = loadingIcon
        button.text = if (loadingTextVisible) loadingText else null
        // Only the default colors are combined, so the original tint's state-dependent colors are
        // not used while loading, and a missing color counts as transparent.
        button.backgroundTintList =
            ColorStateList.valueOf(
                ColorUtils.alphaBlend(
                    loadingBackgroundTintList?.defaultColor ?: Color.TRANSPARENT,
                    originalBackgroundTintList?.defaultColor ?: Color.TRANSPARENT
                )
            )

        // Animates the level property of the icon just assigned; 10000 is the highest drawable
        // level, so each second covers the full range.
        loadingAnim =
            ObjectAnimator.ofInt(button.icon, "level", 0, 10000).apply {
                duration = 1000
                repeatCount = ObjectAnimator.INFINITE
                interpolator = LinearInterpolator()
                start()
            }
    }

    private fun hideLoading() {
        isInLoading = false
        button.isClickable = true

        button.icon = originalIcon
        button.iconTint = originalIconTint
        button.text = originalText
        button.backgroundTintList = originalBackgroundTintList

        // The animator is cancelled but kept until the next showLoading replaces it.
        loadingAnim?.cancel()
    }

    fun toggleLoading() {
        if (isInLoading) {
            hideLoading()
        } else {
            showLoading()
        }
    }

    fun isInLoading(): Boolean {
        return isInLoading
    }

    fun loadFromAttributes(attributes: TypedArray) {
        // A missing attribute leaves the matching field null.
        loadingText = attributes.getString(R.styleable.Button_kuiLoadingText)

        loadingIcon = attributes.getDrawable(R.styleable.Button_kuiLoadingIcon)
        loadingBackgroundTintList =
                attributes.getColorStateList(R.styleable.Button_kuiLoadingBackgroundOverlayTint)
    }

    fun setLoadingTextVisible(visible: Boolean) {
        // The flag is stored even when loading is off, so the next showLoading uses it.
        loadingTextVisible = visible
        if (isInLoading) {
            button.text = if (visible) loadingText else null
        }
    }
}
