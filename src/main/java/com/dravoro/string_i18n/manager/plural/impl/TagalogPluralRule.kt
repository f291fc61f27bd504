package com.dravoro.string_i18n.manager.plural.impl

import com.dravoro.string_i18n.manager.plural.IPluralRule
import com.dravoro.string_i18n.manager.plural.PluralCategory

class TagalogPluralRule : IPluralRule {
    override fun select(quantity: Number): PluralCategory {

        val quantity: Int = quantity.toInt()

        // After truncation, 0, 1 and 1.9 select one. Negative numbers and values of 2 and above
        // select other.
        if (quantity >= 0 && quantity < 2) {
            return PluralCategory.one
        }

        return PluralCategory.other

    }
}
