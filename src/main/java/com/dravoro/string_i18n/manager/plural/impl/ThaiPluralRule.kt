/*
 * Returns other for every count, so a single plural form serves all quantities.
 */
package com.dravoro.string_i18n.manager.plural.impl

import com.dravoro.string_i18n.manager.plural.IPluralRule
import com.dravoro.string_i18n.manager.plural.PluralCategory

class ThaiPluralRule : IPluralRule {
    override fun select(quantity: Number): PluralCategory {


        return PluralCategory.other

    }

}
