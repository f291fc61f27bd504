package com.ralvonex.modules.fnb_module.filter_sort

/**
 * Kinds of option page in the FNB filter sheet; [type] keys a page and the selections made on it
 * (FnbFilterPageView's page map and its (type, entity) selection pairs).
 */
enum class FnbFilterType(val type: String) {
    DISHES("dishes")
}
