/*
 * The six categories that every IPluralRule select result is drawn from.
 */
package com.dravoro.string_i18n.manager.plural

enum class PluralCategory {
    zero,

    one,

    two,

    few,

    many,

    other
}
