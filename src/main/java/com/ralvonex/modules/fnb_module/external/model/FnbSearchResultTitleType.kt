package com.ralvonex.modules.fnb_module.external.model

/**
 * The kind of section title the search result list shows for a search type: local F&B results
 * (or the empty notice when there are none), F&B results of other cities, non-F&B results and
 * the recommended dish themes.
 */
enum class FnbSearchResultTitleType {
    CUR_CITY_FNB_TYPE,
    CUR_CITY_FNB_EMPTY_TYPE,
    NOT_CUR_CITY_FNB_TYPE,
    NOT_FNB_TYPE,
    DISHES_THEME_TYPE;

    companion object {
        /** Both non-F&B search types share one title; the local F&B section with total 0 becomes the empty notice. */
        fun getFnbSearchResultTitleType(searchType: FnbSearchType, total: Int): FnbSearchResultTitleType {
            return when (searchType) {
                FnbSearchType.CUR_CITY_FNB -> if (total > 0) CUR_CITY_FNB_TYPE else CUR_CITY_FNB_EMPTY_TYPE
                FnbSearchType.NOT_CUR_CITY_FNB -> NOT_CUR_CITY_FNB_TYPE
                FnbSearchType.CUR_CITY_NOT_FNB, FnbSearchType.NOT_CUR_CITY_NOT_FNB -> NOT_FNB_TYPE
                FnbSearchType.DISHES_THEME -> DISHES_THEME_TYPE
            }
        }
    }
}
