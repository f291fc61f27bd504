/*
 * Maps any quantity truncating into 0..1 to one, otherwise other. -0.7 truncates to 0 and so is
 * one, while 2 is other.
 */
package com.dravoro.string_i18n.manager.plural.impl

import com.dravoro.string_i18n.manager.plural.IPluralRule
import com.dravoro.string_i18n.manager.plural.PluralCategory

class HindiPluralRule : IPluralRule {

    /**
     * 0-1  one
     */
    override fun select(quantity: Number): PluralCategory {
        val value = quantity.toInt()
        return if (value in 0..1) {
            PluralCategory.one
        } else {
            PluralCategory.other
        }
    }
}
