/*
 * Gives one only when the count's decimal value equals 1, and other for anything else, fractions
 * included.
 */
package com.dravoro.string_i18n.manager.plural.impl

import com.dravoro.string_i18n.manager.plural.IPluralRule
import com.dravoro.string_i18n.manager.plural.PluralCategory
import java.math.BigDecimal

class SpanishPluralRule : IPluralRule {
    override fun select(quantity: Number): PluralCategory {

        // BigDecimal.equals also compares scale, so stripTrailingZeros is what makes 1.0 and 1.00
        // equal BigDecimal.ONE. A value of 1.5 stays other.
        val source = BigDecimal(quantity.toString()).stripTrailingZeros()

        when {
            (source == BigDecimal.ONE) ->
                return PluralCategory.one

            else -> return PluralCategory.other
        }
    }
}
