/*
 * Font weights that adjustFontByLocale maps to a typeface for each language.
 */
package com.dravoro.base.business.util

enum class Style {
    Normal,
    SemiBold,
    Bold
}
