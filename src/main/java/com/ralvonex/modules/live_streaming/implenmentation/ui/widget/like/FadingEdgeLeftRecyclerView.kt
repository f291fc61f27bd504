/*
 * A RecyclerView that fades only its left edge over 100 pixels: horizontal fading is on, the left
 * strength comes from RecyclerView and the right strength is always zero.
 */
package com.ralvonex.modules.live_streaming.implenmentation.ui.widget.like

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

class FadingEdgeLeftRecyclerView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {

    init {
        isHorizontalFadingEdgeEnabled = true
        setFadingEdgeLength(100)
    }

    override fun getLeftFadingEdgeStrength(): Float {
        return super.getLeftFadingEdgeStrength()
    }

    override fun getRightFadingEdgeStrength(): Float {
        return 0f
    }
}
