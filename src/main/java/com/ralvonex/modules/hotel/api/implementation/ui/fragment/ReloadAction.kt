/*
 * A callback with no arguments that asks the fragment to show its cross-sell dialog each time it
 * is invoked.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import com.airbnb.epoxy.EpoxyRecyclerView

/**
 * Reload call back handler
 *
 */
class ReloadAction (val view: EpoxyRecyclerView, private val fragment: HotelVerticalFragment) : () -> Unit{

    override fun invoke() {
        fragment.showXsellDialog()
    }
}
