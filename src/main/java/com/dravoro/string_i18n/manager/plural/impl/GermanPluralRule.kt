/*
 * Matches only a quantity whose string form is exactly "1". 1 and 1L give one, while 1.0f prints
 * "1.0" and so selects other.
 */
package com.dravoro.string_i18n.manager.plural.impl

import com.dravoro.string_i18n.manager.plural.IPluralRule
import com.dravoro.string_i18n.manager.plural.PluralCategory

class GermanPluralRule : IPluralRule {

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
