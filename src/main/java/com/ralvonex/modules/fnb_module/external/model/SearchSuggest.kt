/*
 * Splits suggested activity cards into two lists: fnb cards and other cards.
 */
package com.ralvonex.modules.fnb_module.external.model

data class SearchSuggest(
    val fnbActivityCardList: List<ActivityCard>,
    val otherActivityCardList: List<ActivityCard>,
)
