/*
 * Context extensions that look up a colour theme attribute through KUIColors, one with an
 * error-message label and one with a fallback colour.
 */
package com.dravoro.ui.color

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

@ColorInt
fun Context.getColorFromAttr(@AttrRes attr: Int, errorMsgComponent: String = "Context"):Int {
    return KUIColors.getColor(this, attr, errorMsgComponent)
}

@ColorInt
fun Context.getColorFromAttr(@AttrRes colorAttrId: Int, @ColorInt defaultColor:Int):Int {
    return KUIColors.getColor(this, colorAttrId, defaultColor)
}
