/*
 * Handles the edit-age button on the no-options dialog, which appears when the new age is outside
 * both bands. Without any tracking call, it empties the age in the view model and in the account
 * info view.
 */
package com.ralvonex.modules.car_rental.implementation.view

import android.view.View
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.ralvonex.R
import com.ralvonex.modules.car_rental.implementation.view.widget.CarRentalAccountInfoView
import com.afollestad.materialdialogs.MaterialDialog

// Clears the entered driver age without tracking.
internal class NoOptionsEditAgeListener(
    private val observer: DriverAgeObserver,
    private val ageString: String,
) : DravoroMaterialDialog.OperationButtonListener {
    override fun onButtonClicked(dialog: MaterialDialog, view: View) {
        // The view model value is emptied first, then the field shown on screen.
        observer.activity.getViewModel().age.setValue("")
        observer.activity.findViewById<CarRentalAccountInfoView>(R.id.mCarRentalAccountView).clearAge()
    }
}
