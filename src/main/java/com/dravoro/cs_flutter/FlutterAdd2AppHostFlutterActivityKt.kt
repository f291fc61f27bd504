/*
 * Provides Activity extensions that set the status bar color and toggle its light mode, in which
 * dark icons are drawn.
 */
@file:JvmName("FlutterAdd2AppHostFlutterActivityKt")

package com.dravoro.cs_flutter

import android.app.Activity
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorInt

/**
 * 设置状态栏颜色
 *
 * @param color Color
 */
fun Activity.setStatusBarColor(@ColorInt color: Int): Boolean {
    // The color shows only when the window draws system bar backgrounds and the status bar is not
    // translucent; the function returns true in every case.
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.statusBarColor = color
    return true
}

/**
 * 设置亮黑模式
 *
 * @param isLightStatusBar 是否亮黑模式
 */
fun Activity.setStatusBarMode(isLightStatusBar: Boolean) {
    var systemUiVisibility: Int = window.decorView.systemUiVisibility
    systemUiVisibility =
        if (isLightStatusBar) systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    window.decorView.systemUiVisibility = systemUiVisibility
}
