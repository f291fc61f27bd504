package com.ralvonex.platform.wish.view

import android.content.Context
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.ralvonex.R

/**
 * Asks before a wish-map card's item is taken off the wishlist; [onConfirm] runs only when the
 * user confirms, cancelling just closes the dialog.
 */
object WishConfirmationDialog {

    @JvmStatic
    fun show(context: Context, onConfirm: () -> Unit) {
        DravoroMaterialDialog.Builder(context)
            .content(context.getString(R.string.delete_confirm_dialog_prompt))
            .positiveButton(context.getString(R.string.confirm)) { _, _ -> onConfirm() }
            .negativeButton(context.getString(R.string.cancel), null)
            .build()
            .show()
    }
}
