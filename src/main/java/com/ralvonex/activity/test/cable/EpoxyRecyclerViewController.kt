/*
 * Epoxy controller that is created with a fixed list of CableTestItem entries.
 */
package com.ralvonex.activity.test.cable

import com.airbnb.epoxy.EpoxyController

class EpoxyRecyclerViewController(val items: List<CableTestItem>) : EpoxyController() {
    override fun buildModels() {
        for (item in items) {
        }
    }
}
