/*
 * Chooses a Russian plural category from the last one and two digits of a whole count. Any value
 * whose decimal text has a fractional part gets other.
 */
package com.dravoro.string_i18n.manager.plural.impl

import com.dravoro.string_i18n.manager.plural.IPluralRule
import com.dravoro.string_i18n.manager.plural.PluralCategory
import java.math.BigDecimal

class RussianPluralRule : IPluralRule {
    override fun select(quantity: Number): PluralCategory {
        val input = quantity

        // 只有整数才区分 one / few / many
        if (BigDecimal(input.toString()).scale() == 0) {
            // Scale is zero only for text with no decimal point, so a Double 5.0 (text "5.0",
            // scale 1) skips this block and returns other.
            val intValue: Int = BigDecimal(input.toString()).toInt()
            val mod10: Int = intValue % 10
            val mod100: Int = intValue % 100

            // Every non-negative integer matches one of these branches: 21 gives one, 22 gives
            // few, and 11, 12 or 25 give many.
            when {
                (mod10 == 1) && (mod100 != 11)
                -> {
                    return PluralCategory.one
                }

                (mod10 in 2..4) && !(mod100 in 12..14)
                -> {
                    return PluralCategory.few
                }

                (intValue % 5 == 0) ||
                        (mod10 in 5..9) ||
                        (mod100 in 11..14)
                -> {
                    return PluralCategory.many
                }
            }
        }

        return PluralCategory.other
    }
}
