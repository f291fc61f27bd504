/*
 * A RecyclerView that fades only its top edge and limits its measured width to at most 70% of the
 * screen width; the height spec passes through unchanged.
 */
package com.ralvonex.modules.live_streaming.implenmentation.ui.widget.review

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dravoro.base_library.utils.ScreenUtil
class FadingEdgeTopRecyclerView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {

    init {
        isVerticalFadingEdgeEnabled = true
        // The fade length is in pixels, so the fade covers the same number of pixels on any screen
        // density.
        setFadingEdgeLength(100)
    }

    override fun getTopFadingEdgeStrength(): Float = super.getTopFadingEdgeStrength()
    /**
     * Returning zero turns off the bottom fade while vertical fading edges stay enabled for the
     * top.
     */
    override fun getBottomFadingEdgeStrength(): Float = 0.0f

    /**
     * AT_MOST lets narrow content shrink but caps the width, so a 1080-pixel-wide screen caps the
     * view at 756 pixels, whatever width the parent offered.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
                View.MeasureSpec.makeMeasureSpec(ScreenUtil.getScreenWidth(context) * 70 / 100, View.MeasureSpec.AT_MOST),
                heightMeasureSpec)
    }
}
