/*
 * Sets a TextView's typeface from a Style: a system default typeface when the current language
 * symbol is vi_VN, and bundled font resources otherwise.
 */
package com.dravoro.base.business.util

import android.graphics.Typeface
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.dravoro.base.business.R
import com.dravoro.multilanguage.external.util.LanguageUtils

/**
 * Desc: TextView 相关扩展, 依赖多语言库
 */
@JvmOverloads
fun TextView.adjustFontByLocale(style: Style = Style.Normal) {
    typeface = if (LanguageUtils.languageService().getCurrentLanguageSymbol() == "vi_VN") {
        Typeface.defaultFromStyle(
            when (style) {
                Style.Normal -> Typeface.NORMAL
                // Under vi_VN there is no semibold system weight here, so SemiBold and Bold both
                // become system bold.
                Style.SemiBold, Style.Bold -> Typeface.BOLD
            }
        )
    } else {
        // Styles map to font resources: Normal to regular, SemiBold to medium, Bold to semibold.
        val res = when (style) {
            Style.Normal -> R.font.poppins_regular
            Style.SemiBold -> R.font.poppins_medium
            Style.Bold -> R.font.poppins_semibold
        }
        val typeface: Typeface? = ResourcesCompat.getFont(context, res)
        typeface
    }
}
