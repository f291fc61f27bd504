/*
 * Passes a click on a dialog operation button to an optional no-argument callback. The callback
 * runs on each click when one is given, and the click does nothing otherwise.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.activity

import android.view.View
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
internal class PlaceOrderSecondaryButtonListener(private val callback: (() -> Unit)?) : DravoroMaterialDialog.OperationButtonListener {
    override fun onButtonClicked(dialog: com.afollestad.materialdialogs.MaterialDialog, view: View) {
        callback?.invoke()
    }
}
