/*
 * Handles the back-to-search button on the dialog that DriverAgeObserver shows when the new driver
 * age is outside both age bands. It logs the click to two trackers, with "Age Edit" as both alert
 * type and alert action, and then leaves the settlement for the search.
 */
package com.ralvonex.modules.car_rental.implementation.view

import android.view.View
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.dravoro.eventtrack.ga.GaEventTracker
import com.ralvonex.modules.car_rental.implementation.track.EventTracker
import com.afollestad.materialdialogs.MaterialDialog

// Returns to the search when no option fits the driver age.
internal class BackToSearchListener(
    private val observer: DriverAgeObserver,
    private val ageString: String,
) : DravoroMaterialDialog.OperationButtonListener {
    override fun onButtonClicked(dialog: MaterialDialog, view: View) {
        GaEventTracker.pushEvent(
            ScreenConstant.PAYMENT_SCREEN,
            "CarRentalPayInfo_BackToSearch_Button_Click",
            "AlertType:Age Edit,AlertAction:Age Edit",
        )
        EventTracker.trackCarRentalPayInfoBackToSearchButtonClick("Age Edit", "Age Edit")
        // The activity is reached through the observer's activity property, and only after both
        // tracking calls have been made.
        observer.activity.backToSearch()
    }
}
