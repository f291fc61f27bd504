package com.dravoro.ui.textview

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle

// Imitates a semibold weight by stroking the glyph outlines in addition to filling them.
internal class FakeSemiboldSpan(private val strokeWidth: Float) : CharacterStyle() {

    /**
     * A null paint is ignored; the stroke width is applied as-is in pixels, so thickening does not
     * scale with text size.
     */
    override fun updateDrawState(tp: TextPaint?) {
        tp?.apply {
            style = Paint.Style.FILL_AND_STROKE
            @Suppress("DEPRECATION")
            strokeWidth = this@FakeSemiboldSpan.strokeWidth
        }
    }

}
