/*
 * Holds start-page search data: the shared page bean and separate counts of history,
 * new-on-Dravoro, Dravoro-recommend and location suggestions.
 */
package com.ralvonex.modules.fnb_module.filter_sort.utils

data class FnbSearchStartPageMixPanelBean(
    val basePageMixPanelBean: FnbBasePageMixPanelBean,
    val searchHistorySuggestionCount: Int,
    val searchNewOnDravoroSuggestionCount: Int,
    val searchDravoroRecommendSuggestionCount: Int,
    val searchLocationSuggestionCount: Int
)
