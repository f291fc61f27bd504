/*
 * Lets a window's content extend into the display cutout on short edges. The mode exists from API
 * 28 (P), so older devices are left unchanged.
 */
package com.ralvonex.utils

import android.os.Build
import android.view.Window
import android.view.WindowManager

object StatusBarUtil {
    @JvmStatic
    fun setCutOffStatusBarImmersive(window: Window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val layoutParams = window.attributes
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = layoutParams
        }
    }
}
