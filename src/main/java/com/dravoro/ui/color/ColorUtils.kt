/*
 * Blends one packed ARGB colour over another with integer arithmetic, and takes a shorter path
 * when the background is opaque.
 */
package com.dravoro.ui.color

import android.graphics.Color

object ColorUtils {
    /** Composites [fg] over [bg] using source-over alpha blending. */
    fun alphaBlend(fg: Int, bg: Int): Int {
        val alpha = Color.alpha(fg)
        // This return also keeps af above zero below, since a transparent foreground over a
        // transparent background would give af = 0.
        if (alpha == 0) return bg
        val inv = 0xFF - alpha
        val bga = Color.alpha(bg)
        return if (bga == 0xFF) {
            Color.argb(
                0xFF,
                (alpha * Color.red(fg) + inv * Color.red(bg)) / 0xFF,
                (alpha * Color.green(fg) + inv * Color.green(bg)) / 0xFF,
                (alpha * Color.blue(fg) + inv * Color.blue(bg)) / 0xFF
            )
        } else {
            // For example, with fg alpha 128 and bg alpha 128: inv = 127, bgWeight = 63, af = 191,
            // and a red fg 255 over red bg 0 gives 32640 / 191 = 170.
            val bgWeight = bga * inv / 0xFF
            val af = alpha + bgWeight
            Color.argb(
                af,
                (alpha * Color.red(fg) + bgWeight * Color.red(bg)) / af,
                (alpha * Color.green(fg) + bgWeight * Color.green(bg)) / af,
                (alpha * Color.blue(fg) + bgWeight * Color.blue(bg)) / af
            )
        }
    }
}
