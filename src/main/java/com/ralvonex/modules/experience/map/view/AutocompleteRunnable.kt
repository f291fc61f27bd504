/*
 * Runs one autocomplete request for a typed query and puts the suggestions into the map's search
 * list. The request reads the map's state when run() executes, and the reply is observed with the
 * map as owner. A reply is dropped if the text field has changed since the request was made.
 */
package com.ralvonex.modules.experience.map.view

import android.view.View
import android.widget.EditText
import com.dravoro.network.common.AbstractObserver
import com.dravoro.network.http.HttpServiceCreator
import com.ralvonex.modules.experience.map.model.api.ExperienceMapService
import com.ralvonex.modules.experience.map.model.bean.AutocompleteResponse

internal class AutocompleteRunnable(
    private val query: String,
    private val map: ExperienceMap,
    private val editText: EditText
) : Runnable {

    override fun run() {
        val service = HttpServiceCreator.create(
            ExperienceMapService::class.java
        )
        // Parameters are read at run time, not at construction, so the current hide-departure flag
        // (sent as 1 or 0) and the adapter's current selection go with the request; a missing
        // selection is sent as an empty string.
        val liveData = service.autocomplete(
            query,
            if (map.isHideDeparture) 1 else 0,
            map.startParams?.packageId,
            map.searchAdapter.selectedGooglePlaceId ?: "",
            map.startParams?.skuIds
        )
        liveData.observe(
            map,
            object : AbstractObserver<AutocompleteResponse>(null) {

                override fun dealSuccess(data: AutocompleteResponse) {
                    super.dealSuccess(data)
                    if (editText.text.toString() != query) {
                        // 排除之前输入造成的请求。
                        return
                    }
                    val list = data.result?.suggestions ?: listOf()
                    // An empty result only shows the empty hint and leaves the adapter's previous
                    // rows in place; the tips panel is hidden only when there are results.
                    if (list.isEmpty()) {
                        map.binding.mTvEmpty.visibility = View.VISIBLE
                    } else {
                        map.binding.mTvEmpty.visibility = View.GONE
                        map.binding.mLlNodesTips.visibility = View.GONE
                        map.searchAdapter.update(list)
                    }
                }
            }
        )
    }
}
