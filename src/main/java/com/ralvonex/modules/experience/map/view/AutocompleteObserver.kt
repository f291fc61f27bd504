/*
 * Handles a finished autocomplete search. It hides the loading indicator and drops the result if
 * the search box no longer holds the query. Otherwise it shows the returned tabs on the map and
 * sends their departure types to the tracker.
 */
package com.ralvonex.modules.experience.map.view

import android.view.View
import android.widget.EditText
import com.dravoro.network.common.AbstractObserver
import com.dravoro.tracker.external.KTracker
import com.ralvonex.modules.experience.map.model.bean.v2.AutocompleteResponse

class AutocompleteObserver(
    private val map: ToursMap,
    private val text: EditText,
    private val query: String
) : AbstractObserver<AutocompleteResponse>(null) {
    override fun dealSuccess(data: AutocompleteResponse) {
        super.dealSuccess(data)
        map.binding.searchLoading.visibility = View.GONE
        // A stale response is ignored so that it cannot replace tabs for newer text. The spinner
        // is already hidden above.
        if (text.text.toString() != query) return
        val tabList = data.result?.tabList
        val isFirstShow = true
        map.showTabs(tabList, isFirstShow)
        // Example: tab types [1, 3, 2] give "meetup,,pickup", and a null list gives "".
        val tabTypes = tabList?.map {
            when (it.tabType) {
                1 -> "meetup"
                2 -> "pickup"
                else -> ""
            }
        }?.joinToString(",") ?: ""
        KTracker.triggerCustomEvent(
            "LocationSearchResultPopup.SearchQuery",
            "departure_type",
            tabTypes
        )
    }
}
