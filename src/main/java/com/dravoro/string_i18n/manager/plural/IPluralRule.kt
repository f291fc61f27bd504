/*
 * Contract that maps a numeric quantity to one PluralCategory value.
 */
package com.dravoro.string_i18n.manager.plural

interface IPluralRule {

    fun select(quantity: Number): PluralCategory
}
