/*
 * Only a quantity that truncates to 1 gets one. 1.3 qualifies, while 0, 2 and 100 all get other.
 */
package com.dravoro.string_i18n.manager.plural.impl

import com.dravoro.string_i18n.manager.plural.IPluralRule
import com.dravoro.string_i18n.manager.plural.PluralCategory

class FinnishPluralRule : IPluralRule {

    /**
     * 1 one
     */
    override fun select(quantity: Number): PluralCategory {
        return if (quantity.toInt() == 1) {
            PluralCategory.one
        } else {
            PluralCategory.other
        }
    }
}
