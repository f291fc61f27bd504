/*
 * Lets an optional no-argument callback handle a click on a dialog operation button. With a null
 * callback, the click does nothing.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.activity

import android.view.View
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
internal class PlaceOrderButtonListener(private val callback: (() -> Unit)?) : DravoroMaterialDialog.OperationButtonListener {
    override fun onButtonClicked(dialog: com.afollestad.materialdialogs.MaterialDialog, view: View) {
        callback?.invoke()
    }
}
