package com.dravoro.string_i18n.manager.plural.impl

import com.dravoro.string_i18n.manager.plural.IPluralRule
import com.dravoro.string_i18n.manager.plural.PluralCategory

/**
 * Never returns many: everything outside 1..4, including 0 and negatives, is other.
 */
class CzechPluralRule : IPluralRule {

    /**
     * 1 one
     * 2-4  few
     * others other
     */
    override fun select(quantity: Number): PluralCategory {
        // Truncated to Int, so 2.5 becomes 2 and selects few.
        val value = quantity.toInt()
        return if (value == 1) {
            PluralCategory.one
        } else if (value in 2..4) {
            PluralCategory.few
        } else {
            PluralCategory.other
        }
    }
}
