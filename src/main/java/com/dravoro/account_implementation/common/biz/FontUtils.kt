package com.dravoro.account_implementation.common.biz

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dravoro.base.business.util.Style
import com.dravoro.base.business.util.adjustFontByLocale

/**
 * Gives every TextView under a view the app font of the current language, keeping its weight:
 * a bold text gets the bold font, every other text the regular one.
 */
object FontUtils {
    @JvmStatic
    fun adjustFont(view: View?) {
        when (view) {
            null -> return
            is TextView -> {
                val bold = view.typeface?.isBold == true
                view.adjustFontByLocale(if (bold) Style.Bold else Style.Normal)
            }
            is ViewGroup -> {
                for (i in 0 until view.childCount) {
                    adjustFont(view.getChildAt(i))
                }
            }
        }
    }
}
