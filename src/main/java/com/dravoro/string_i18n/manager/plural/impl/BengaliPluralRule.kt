/*
 * Quantities that truncate to 0 or 1 are one, everything else is other. Because toInt drops the
 * fraction, 1.9 gives one and 2.5 gives other.
 */
package com.dravoro.string_i18n.manager.plural.impl

import com.dravoro.string_i18n.manager.plural.IPluralRule
import com.dravoro.string_i18n.manager.plural.PluralCategory

class BengaliPluralRule : IPluralRule {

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
