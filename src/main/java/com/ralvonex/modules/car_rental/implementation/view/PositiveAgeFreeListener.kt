/*
 * Handles the search-again button on the dialog that DriverAgeObserver shows when the new age
 * falls in the free band. It records the click with two trackers and then reloads the settlement
 * for that age.
 */
package com.ralvonex.modules.car_rental.implementation.view

import android.view.View
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.dravoro.eventtrack.ga.GaEventTracker
import com.ralvonex.modules.car_rental.implementation.track.EventTracker
import com.afollestad.materialdialogs.MaterialDialog
import kotlin.jvm.internal.Ref

// Reloads the settlement with the new driver age.
internal class PositiveAgeFreeListener(
    private val age: Ref.IntRef,
    private val observer: DriverAgeObserver,
    private val ageString: String,
) : DravoroMaterialDialog.OperationButtonListener {
    override fun onButtonClicked(dialog: MaterialDialog, view: View) {
        GaEventTracker.pushEvent(
            ScreenConstant.PAYMENT_SCREEN,
            "CarRentalPayInfo_AlertChange_Button_Click",
            "AlertAction:Age Edit",
        )
        EventTracker.trackDriverAgeChangeDialogPositiveButtonClick()
        // age.element is read at click time from the IntRef that DriverAgeObserver filled with the
        // parsed age, so the reload uses the age that raised this dialog.
        observer.activity.loadSettlement(age = age.element)
    }
}
