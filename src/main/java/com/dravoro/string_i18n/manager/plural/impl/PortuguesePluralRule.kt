/*
 * Shared by pt_PT and pt_BR in PluralRules. A quantity truncating to 1 is one, and anything else,
 * such as 0 or 2, is other.
 */
package com.dravoro.string_i18n.manager.plural.impl

import com.dravoro.string_i18n.manager.plural.IPluralRule
import com.dravoro.string_i18n.manager.plural.PluralCategory

class PortuguesePluralRule : IPluralRule {

    /**
     * 1 one
     * others other
     */
    override fun select(quantity: Number): PluralCategory {
        return if (quantity.toInt() == 1) {
            PluralCategory.one
        } else {
            PluralCategory.other
        }
    }
}
