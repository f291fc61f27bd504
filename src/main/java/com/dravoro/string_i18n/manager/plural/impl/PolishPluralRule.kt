/*
 * After truncation, exactly 1 is one. A last digit of 2-4 is few unless the last two digits are
 * 12-14. So 22 is few, while 12, 21, 0 and 5 are many.
 */
package com.dravoro.string_i18n.manager.plural.impl

import com.dravoro.string_i18n.manager.plural.IPluralRule
import com.dravoro.string_i18n.manager.plural.PluralCategory

class PolishPluralRule : IPluralRule {

    /**
     * 1 one
     * 2-4,22-24,...  few
     * others many
     */
    override fun select(quantity: Number): PluralCategory {
        val value = quantity.toInt()
        return if (value == 1) {
            PluralCategory.one
        } else if (value % 10 in 2..4 && value % 100 !in 12..14) {
            PluralCategory.few
        } else {
            PluralCategory.many
        }
    }
}
