/*
 * Runs one autocomplete request. It shows the loading indicator and hides the pager and tabs, then
 * queries the search service and observes the result with the map as owner and an
 * AutocompleteObserver.
 */
package com.ralvonex.modules.experience.map.view

import android.view.View
import android.widget.EditText
import com.dravoro.network.http.HttpServiceCreator
import com.ralvonex.modules.experience.map.model.api.ToursMapService

internal class AutocompleteRequestRunnable(
    private val map: ToursMap,
    private val query: String,
    private val text: EditText
) : Runnable {
    override fun run() {
        map.binding.searchLoading.visibility = View.VISIBLE
        map.binding.viewPager.visibility = View.GONE
        map.binding.tabLayout.visibility = View.GONE
        val service = HttpServiceCreator.create(ToursMapService::class.java)
        val search =
            service.autocompleteV2(
                query, if (map.isFromCheckout && !map.hasAreaPickUp) 1 else 0,
                map.startParams.packageId, ToursMap.selectedGooglePlaceId ?: "", map.startParams.skuIds
            )
        search.observe(map, AutocompleteObserver(map, text, query))
    }
}
