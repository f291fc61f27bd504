/*
 * Rebuilds the top navigation tab bar each time the epoxy controller finishes a model build. The
 * tab names are taken from the SectionTitleModel entries in the adapter's current models, in
 * order.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.ralvonex.R
import com.ralvonex.modules.hotel.api.implementation.ui.epoxy_controller.HotelApiDetailPageController
import com.ralvonex.modules.hotel.api.implementation.ui.widget.TopNavigationTabLayout
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.SectionTitleModel

internal class TabNamesUpdater(
    private val controller: HotelApiDetailPageController,
    private val recyclerView: RecyclerView,
    private val fragment: HotelDetailPageFragment
) : OnModelBuildFinishedListener {

    /**
     * Runs after every model build, so tab titles always mirror the current SectionTitleModel
     * list in adapter order.
     */
    override fun onModelBuildFinished(result: DiffResult) {
        // requireView throws if the fragment has no view when a build finishes.
        fragment.requireView().findViewById<TopNavigationTabLayout>(R.id.tab_bar).setupTabs(
            controller.adapter.copyOfModels.filterIsInstance<SectionTitleModel>()
                .let {
                    // The names are copied into a new ArrayList, the list type that setupTabs
                    // receives.
                    ArrayList(it.map { it.name })
                }
        )
    }
}
