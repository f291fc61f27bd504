/*
 * Semi-transparent white overlay that blocks the scroll view's touches while shown and is sized to
 * end at a bottom layout. Call setDependencies before show and hide so they can act on those
 * views.
 */
package com.ralvonex.modules.order.settlement.view.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.dravoro.base_library.utils.ScreenUtil
class MaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

  private var scrollView: NestedScrollView? = null
  private var bottomLayout: LinearLayout? = null

  init {
    setBackgroundColor(Color.WHITE)
    alpha = 0.6f
    // Focusable and clickable, so taps on the mask are consumed instead of reaching the views
    // beneath it.
    isFocusable = true
    isClickable = true
  }

  @SuppressLint("ClickableViewAccessibility")
  fun hide() {
    visibility = View.GONE
    scrollView?.setOnTouchListener(PassThroughTouchListener)
  }

  fun setDependencies(scrollView: NestedScrollView, bottomLayout: LinearLayout) {
    this.scrollView = scrollView
    this.bottomLayout = bottomLayout
  }

  @SuppressLint("ClickableViewAccessibility")
  fun show() {
    visibility = View.VISIBLE
    val location = intArrayOf(0, 0)
    bottomLayout?.getLocationOnScreen(location)
    //设置mask的高度
    val params = layoutParams as ViewGroup.LayoutParams
    // Height is the bottom layout's top on screen minus the status bar height; for example, 1800
    // minus 60 gives 1740 px.
    params.height = location[1] - ScreenUtil.getStatueBarHeight(context)
    layoutParams = params
    scrollView?.setOnTouchListener(BlockingTouchListener)
  }
}
