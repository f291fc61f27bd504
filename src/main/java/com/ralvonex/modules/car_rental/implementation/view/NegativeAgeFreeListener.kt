/*
 * Handles the edit-age button on the dialog that DriverAgeObserver shows when the new age falls in
 * the free band. It records the click with two trackers and then empties the age, both in the view
 * model and in the account info view, so another age can be entered.
 */
package com.ralvonex.modules.car_rental.implementation.view

import android.view.View
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.dravoro.eventtrack.ga.GaEventTracker
import com.ralvonex.R
import com.ralvonex.modules.car_rental.implementation.view.widget.CarRentalAccountInfoView
import com.ralvonex.modules.car_rental.implementation.track.EventTracker
import com.afollestad.materialdialogs.MaterialDialog

// Clears the entered driver age so it can be edited again.
internal class NegativeAgeFreeListener(
    private val observer: DriverAgeObserver,
    private val ageString: String,
) : DravoroMaterialDialog.OperationButtonListener {
    override fun onButtonClicked(dialog: MaterialDialog, view: View) {
        GaEventTracker.pushEvent(
            ScreenConstant.PAYMENT_SCREEN,
            "CarRentalPayInfo_AlertDontChange_Button_Click",
            "AlertAction:Age Edit",
        )
        EventTracker.trackDriverAgeChangeDialogNegativeButtonClick()
        // If this value reaches DriverAgeObserver, its empty check returns at once, so clearing
        // raises no further age dialog.
        observer.activity.getViewModel().age.setValue("")
        observer.activity.findViewById<CarRentalAccountInfoView>(R.id.mCarRentalAccountView).clearAge()
    }
}
