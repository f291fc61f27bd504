/*
 * Translates legacy hyphenated highlight color tokens into newer underscore token names, falling
 * back to a common black token for anything not listed.
 */
package com.dravoro.string_i18n.manager.resource.design_token

object TokenMappingUtil {
    private const val DEFAULT_COLOR = "color_common_black"

    private val oldToNewTokensMapping = mapOf(
        "color-text-highlight-blue" to "color_info",
        "color-text-highlight-orange" to "color_brand_primary",
        "color-text-highlight-red" to "color_error",
        "color-text-highlight-yellow" to "color_brand_secondary",
        "color-text-highlight-green" to "color_success"
    )

    @JvmStatic
    fun mapToNewToken(oldToken : String?) : String{
        // A null token and an unlisted token both miss the lookup, so either one returns
        // DEFAULT_COLOR.
        return oldToNewTokensMapping[oldToken] ?: DEFAULT_COLOR
    }
}
