package com.dravoro.string_i18n.manager.plural.impl

import com.dravoro.string_i18n.manager.plural.IPluralRule
import com.dravoro.string_i18n.manager.plural.PluralCategory

class SlovakPluralRule : IPluralRule {
    override fun select(quantity: Number): PluralCategory {


        // toInt() truncates fractions, so 2.5 counts as 2 and selects few. Every other value,
        // including 0 and negative numbers, selects other.
        val n: Int = quantity.toInt()

        when {
            ((n == 1)) ->
                return PluralCategory.one

            (n in 2..4) ->
                return PluralCategory.few

            else ->
                return PluralCategory.other
        }

    }
}
