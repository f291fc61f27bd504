package com.ralvonex.modules.fnb_module.constants

/**
 * The page a "fnb" deep link opens inside a city's food vertical: the segment after the city in
 * /fnb/{cityId}-{name}/{type}. Theme types match the "type" of the vertical page's themes
 * ([FnbConstants.FNB_CATEGORY_THEME_TYPE], [FnbConstants.FNB_CUSTOM_THEME_TYPE], "free_refund", ...).
 */
enum class FnbHostDeepLinkPageType(val type: String) {
    CUSTOM_THEME(FnbConstants.FNB_CUSTOM_THEME_TYPE),
    BEST_SELLERS("best_sellers"),
    FREE_REFUND("free_refund"),
    NEW_ON_DRAVORO("new_on_dravoro"),
    CATEGORY(FnbConstants.FNB_CATEGORY_THEME_TYPE),
    LOCATION("location"),
    SEARCH_RESULT("search_result"),
    NEARBY("nearby"),
    RESERVATION("reservation");

    companion object {
        /** The page type named [type]; null for an unknown or missing one. */
        @JvmStatic
        fun parse(type: String?): FnbHostDeepLinkPageType? = values().firstOrNull { it.type == type }
    }
}
