package com.dravoro.string_i18n.manager.plural.impl

import com.dravoro.string_i18n.manager.plural.IPluralRule
import com.dravoro.string_i18n.manager.plural.PluralCategory

class TagalogPluralRule : IPluralRule {
    override fun select(quantity: Number): PluralCategory {

        val quantity: Int = quantity.toInt()

        // After truncation, counts not ending in 4, 6 or 9 select one. Negative numbers and counts
        // ending in 4, 6 or 9 select other.
        if (quantity >= 0 && quantity % 10 != 4 && quantity % 10 != 6 && quantity % 10 != 9) {
            return PluralCategory.one
        }

        return PluralCategory.other

    }
}
