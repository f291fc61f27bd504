/*
 * Converts dp to whole pixels with the system display density; at density 2.75, 10.toPx is 27.5,
 * which rounds to 28.
 */
package com.dravoro.ui.util

import android.content.res.Resources
import kotlin.math.roundToInt

val Int.toPx: Int
    get() {
        return (this * Resources.getSystem().displayMetrics.density).roundToInt()
    }

val Float.toPx: Int
    get() {
        return (this * Resources.getSystem().displayMetrics.density).roundToInt()
    }
