package com.dravoro.string_i18n.manager.plural.impl

import com.dravoro.string_i18n.manager.plural.IPluralRule
import com.dravoro.string_i18n.manager.plural.PluralCategory

/**
 * Both 0 and counts ending 01..19 within each hundred, other than 1 itself, are few.
 */
class RomanianPluralRule : IPluralRule {

    /**
     * 1 one
     * 0, n%100 in 1-19 few
     * others  other
     */
    override fun select(quantity: Number): PluralCategory {
        val value = quantity.toInt()
        return if (value == 1) {
            PluralCategory.one
        } else if (value == 0 || (value % 100 in 1..19)) {
            PluralCategory.few
        } else {
            PluralCategory.other
        }
    }
}
