/*
 * Converts dp to px with the system display density, rounded to nearest: 10 dp at density 2.75 is
 * 27.5, giving 28. The other members forward to these or to the screen and status-bar values.
 */
package com.dravoro.base_platform.util

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * dp -> px（系统密度，四舍五入）
 */
@JvmName("dpToPx")
fun getDp(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

/**
 * Shares the JVM name dpToPx with the Int overload; their parameter types keep the signatures
 * apart.
 */
@JvmName("dpToPx")
fun getDp(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

fun Int.getDp(): Int = getDp(this)

fun Float.getDp(): Int = getDp(this)

/** 屏幕宽度（px） */
fun getScreenWidth(): Int = screenWidth

/** 屏幕高度（px） */
fun getScreenHeight(): Int = screenHeight

object DimenUtils {

    @JvmStatic
    fun getDp(dp: Int): Int = dp.getDp()

    @JvmStatic
    fun getDp(dp: Float): Int = dp.getDp()

    /**
     * 状态栏高度（px），取不到时为 0
     */
    @JvmStatic
    fun getStatusBarHeight(): Int = statusBarHeight
}
