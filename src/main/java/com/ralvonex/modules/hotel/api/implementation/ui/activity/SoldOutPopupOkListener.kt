/*
 * Single shared listener for the OK button of the sold-out pop-up; a click records one analytics
 * event tagged as a sold-out package.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.activity

import android.view.View

import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.eventtrack.ga.GaEventTracker

internal object SoldOutPopupOkListener : DravoroMaterialDialog.OperationButtonListener {
    override fun onButtonClicked(dialog: com.afollestad.materialdialogs.MaterialDialog, v: View) {
        GaEventTracker.pushEvent("Hotel Booking Confirmation Page", "Hotel API Pop Up Click - OK", "Package Sold Out")
    }
}
