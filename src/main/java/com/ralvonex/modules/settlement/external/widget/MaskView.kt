/*
 * Covers the screen from its top down to a given bottom layout with a 60% opaque white overlay,
 * and stops a given scroll view from handling touches while the overlay is showing.
 * setDependencies must be called before show() and hide() can size the overlay or change the
 * scroll view's touch listener. show() installs ConsumeTouchListener on the scroll view, and
 * hide() installs PassTouchListener.
 */
package com.ralvonex.modules.settlement.external.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import android.widget.LinearLayout
import com.dravoro.base_platform.util.DisplayUtils.getStatusBarHeight

class MaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    private var scrollView: NestedScrollView? = null
    private var bottomLayout: LinearLayout? = null
    fun setDependencies(scrollView: NestedScrollView, bottomLayout: LinearLayout) {
        this.scrollView = scrollView
        this.bottomLayout = bottomLayout
    }

    @SuppressLint("ClickableViewAccessibility")
    fun show() {
        visibility = VISIBLE
        // set the height of mask view under bottom view
        val location = IntArray(2)
        // location[x, y] will automatically calculate coordinate of status bar, so we should minus its height manually
        bottomLayout?.getLocationOnScreen(location)
        val layoutParams = layoutParams as ViewGroup.LayoutParams
        // Example: the bottom layout's top is at 900 px on screen and the status bar is 60 px, so
        // the mask is 840 px tall.
        layoutParams.height = location[1] - getStatusBarHeight()
        setLayoutParams(layoutParams)
        scrollView?.setOnTouchListener(ConsumeTouchListener)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun hide() {
        visibility = GONE
        scrollView?.setOnTouchListener(PassTouchListener)
    }

    init {
        setBackgroundColor(Color.WHITE)
        alpha = 0.6f
        // Because the mask is clickable and focusable, it takes taps that land on it, so they do
        // not reach the views underneath.
        isFocusable = true
        isClickable = true
    }
}
