/*
 * Static Java-callable wrappers that forward dp conversion and the status-bar height and screen
 * width values unchanged.
 */
package com.dravoro.base_platform.util

/**
 * 屏幕尺寸相关工具
 */
object DisplayUtils {

    @JvmStatic
    fun getDp(dp: Int): Int = dp.getDp()

    @JvmStatic
    fun getDp(dp: Float): Int = dp.getDp()

    @JvmStatic
    fun getStatusBarHeight(): Int = statusBarHeight

    @JvmStatic
    fun getScreenWidth(): Int = screenWidth
}
