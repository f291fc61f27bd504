package com.ralvonex.modules.fnb_module.map.view.widget

/**
 * Told when the user closes the overlapping-shops strip (its close icon).
 */
interface MapCardCloseListener {
    fun onMapCardCloseClick()
}
