/*
 * Gives one only when the count truncates to 1, and other for every other value.
 */
package com.dravoro.string_i18n.manager.plural.impl

import com.dravoro.string_i18n.manager.plural.IPluralRule
import com.dravoro.string_i18n.manager.plural.PluralCategory

class TurkishPluralRule : IPluralRule {
    override fun select(quantity: Number): PluralCategory {

        // toInt() drops any fraction, so 1.5 counts as 1 and selects one.
        val n: Int = quantity.toInt()

        when {
            (n == 1) ->
                return PluralCategory.one

            else ->
                return PluralCategory.other
        }

    }
}
