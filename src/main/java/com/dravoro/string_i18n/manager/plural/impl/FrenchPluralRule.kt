/*
 * Treats anything that truncates to 0 or 1 as one, so 0, 0.5, 1 and 1.8 pick one. Values such as 2
 * and -1 pick other.
 */
package com.dravoro.string_i18n.manager.plural.impl

import com.dravoro.string_i18n.manager.plural.IPluralRule
import com.dravoro.string_i18n.manager.plural.PluralCategory

class FrenchPluralRule : IPluralRule {

    /**
     * 1/0 one
     * others other
     */
    override fun select(quantity: Number): PluralCategory {
        return if (quantity.toInt() == 1 || quantity.toInt() == 0) {
            PluralCategory.one
        } else {
            PluralCategory.other
        }
    }
}
