/*
 * These helpers convert dp to pixels and read the screen size and status bar height from the
 * system Resources display metrics.
 */
@file:JvmName("DisplayExtendsKt")

package com.dravoro.base_platform.util

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * dp->px
 */
val Float.dp: Int
    /**
     * The result is rounded to the nearest pixel: 10f at density 2.75 gives 27.5, which rounds to
     * 28.
     */
    inline get() = (this * Resources.getSystem().displayMetrics.density).roundToInt()

val Int.dp: Int
    inline get() = (this * Resources.getSystem().displayMetrics.density).roundToInt()

/**
 * 屏幕的高度
 */
val screenHeight: Int
    inline get() = Resources.getSystem().displayMetrics.heightPixels

/**
 * 屏幕的宽度
 */
val screenWidth: Int
    inline get() = Resources.getSystem().displayMetrics.widthPixels

/**
 * 状态栏的高度
 */
val statusBarHeight: Int
    inline get() = try {
        Resources.getSystem().run {
            getDimensionPixelSize(getIdentifier("status_bar_height", "dimen", "android"))
        }
    } catch (e: Resources.NotFoundException) {
        0
    }
