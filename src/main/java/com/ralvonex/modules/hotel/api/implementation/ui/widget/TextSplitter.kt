package com.ralvonex.modules.hotel.api.implementation.ui.widget

import android.graphics.Paint

/**
 * Lays text out the way a TextView of [Paint]'s size would break it into lines of at most a given width: words are kept
 * whole (a single word wider than a line is cut where it no longer fits), explicit line breaks start a new line. The hotel
 * pages count the lines to decide whether a "View all" link is needed.
 */
object TextSplitter {

    fun splitWordsIntoStringsThatFit(text: String, maxWidth: Float, paint: Paint): List<String> {
        if (maxWidth <= 0f) return listOf(text)
        val lines = ArrayList<String>()
        text.split('\n').forEach { paragraph ->
            var line = StringBuilder()
            paragraph.split(' ').forEach { word ->
                val candidate = if (line.isEmpty()) word else "$line $word"
                if (paint.measureText(candidate) <= maxWidth) {
                    line = StringBuilder(candidate)
                } else {
                    if (line.isNotEmpty()) lines.add(line.toString())
                    var rest = word
                    // a word longer than a whole line: cut it where it stops fitting
                    while (rest.isNotEmpty() && paint.measureText(rest) > maxWidth) {
                        val fit = paint.breakText(rest, true, maxWidth, null).coerceAtLeast(1)
                        lines.add(rest.substring(0, fit))
                        rest = rest.substring(fit)
                    }
                    line = StringBuilder(rest)
                }
            }
            lines.add(line.toString())
        }
        return lines
    }
}
