/*
 * Passes each cross-sell position it receives straight to the fragment's view model through
 * updateSelectXsellPosition.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import com.airbnb.epoxy.EpoxyRecyclerView

/**
 * Xsell select pos call back handler
 *
 */
class XsellPositionHandler (val view: EpoxyRecyclerView, private val fragment: HotelVerticalFragment) : (Int) -> Unit{

    override fun invoke(xsellPosition: Int) {
        fragment.vm.updateSelectXsellPosition(xsellPosition)
    }
}
