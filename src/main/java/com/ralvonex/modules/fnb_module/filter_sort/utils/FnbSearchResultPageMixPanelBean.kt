/*
 * Bundles the shared page bean, the search keyword, and counts of local and Dravoro-recommended
 * results.
 */
package com.ralvonex.modules.fnb_module.filter_sort.utils

data class FnbSearchResultPageMixPanelBean(
    val basePageMixPanelBean: FnbBasePageMixPanelBean,
    val searchKeyword: String,
    val searchLocalFnbResultCount: Int,
    val searchDravoroRecommendCount: Int
)
