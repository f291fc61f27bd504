/*
 * Pairs a keyword with its SearchSuggest; neither field may be null.
 */
package com.ralvonex.modules.fnb_module.external.model

data class SearchInputPage(
    val keyword: String,
    val searchSuggest: SearchSuggest
)
