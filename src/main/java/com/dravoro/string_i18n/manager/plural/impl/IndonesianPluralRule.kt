/*
 * Returns other for every quantity, including 0 and 1, without reading the value.
 */
package com.dravoro.string_i18n.manager.plural.impl

import com.dravoro.string_i18n.manager.plural.IPluralRule
import com.dravoro.string_i18n.manager.plural.PluralCategory

class IndonesianPluralRule : IPluralRule {

    /**
     * other
     */
    override fun select(quantity: Number): PluralCategory {
        return PluralCategory.other
    }
}
