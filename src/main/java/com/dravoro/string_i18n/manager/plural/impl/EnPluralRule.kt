/*
 * Compares the quantity's text with "1". Int 1 and Long 1 give one, but Double 1.0 prints "1.0"
 * and, like 2, falls to other.
 */
package com.dravoro.string_i18n.manager.plural.impl

import com.dravoro.string_i18n.manager.plural.IPluralRule
import com.dravoro.string_i18n.manager.plural.PluralCategory

class EnPluralRule : IPluralRule {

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
