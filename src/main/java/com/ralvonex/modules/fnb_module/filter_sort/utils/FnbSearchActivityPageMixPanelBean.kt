/*
 * Pairs the shared action tracking bean with a search activity type and keyword.
 */
package com.ralvonex.modules.fnb_module.filter_sort.utils

data class FnbSearchActivityPageMixPanelBean(
    val actionMixPanelBean: FnbBaseActionMixPanelBean,
    val searchActivityType: String,
    val searchKeyword: String
)
