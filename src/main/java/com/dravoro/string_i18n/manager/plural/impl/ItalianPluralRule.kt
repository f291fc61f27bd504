/*
 * Selects one only when toString yields "1". A BigDecimal of 1.00 prints "1.00" and, like 3, falls
 * through to other.
 */
package com.dravoro.string_i18n.manager.plural.impl

import com.dravoro.string_i18n.manager.plural.IPluralRule
import com.dravoro.string_i18n.manager.plural.PluralCategory

class ItalianPluralRule : IPluralRule {

    /**
     * 1 one
     * others other
     */
    override fun select(quantity: Number): PluralCategory {
        return if (quantity.toString() == "1") {
            PluralCategory.one
        } else {
            PluralCategory.other
        }
    }
}
