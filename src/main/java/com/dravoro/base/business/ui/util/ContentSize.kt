/*
 * Sets the sheet height as a fixed screen ratio, or fits it to the content height up to a cap.
 */
package com.dravoro.base.business.ui.util

sealed class ContentSize {
    data class Fixed(val ratio: Float = 0.9f) : ContentSize()
    data class Fit(
        val height: Int,
        val maxRatio: Float = 0.9f,
    ) : ContentSize()
}
