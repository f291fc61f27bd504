package com.ralvonex.modules.live_streaming.implenmentation.ui.widget.like

import android.content.res.TypedArray
import android.view.View
import android.view.ViewGroup

/**
 * Moves one heart view from the bottom of its parent up to the top along a swaying curve.
 * [config] holds the sizes in pixels that KHeartLayout measured for its icon.
 */
abstract class HeartAnimator(protected val config: Config) {

    /**
     * @param startOffset horizontal centre of the start point, from the parent's left edge
     * @param maxOffset how far (either side) the end point may drift from the start
     * @param swayOffset how far the curve's control points swing sideways
     */
    data class Config(
        val startOffset: Int,
        val maxOffset: Int,
        val swayOffset: Int,
        val heartWidth: Int,
        val heartHeight: Int,
        val animDuration: Long = DEFAULT_DURATION
    )

    /** Adds [child] to [parent], plays the float-up animation and removes the child at the end. */
    abstract fun start(child: View, parent: ViewGroup)

    companion object {
        const val DEFAULT_DURATION = 3000L

        /**
         * The KHeartLayout styleable declares no attributes, so the values come from the layout's
         * own measurements; the typed array is the one the layout is reading when it builds this.
         */
        @JvmStatic
        fun fromTypeArray(
            typedArray: TypedArray,
            maxOffset: Int,
            startOffset: Int,
            swayOffset: Int,
            iconHeight: Int,
            iconWidth: Int
        ): Config = Config(startOffset, maxOffset, swayOffset, iconWidth, iconHeight)
    }
}
