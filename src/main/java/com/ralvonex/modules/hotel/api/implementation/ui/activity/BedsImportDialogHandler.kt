/*
 * Shows a beds-import notice as a modal dialog each time the handler is invoked with a
 * BedsImportInfo, using the RecyclerView only to supply the context.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.activity

import androidx.recyclerview.widget.RecyclerView

import com.dravoro.R
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.hotel_external.bean.BedsImportInfo

internal class BedsImportDialogHandler(
    private val recyclerView: RecyclerView
) : (BedsImportInfo) -> Unit {
    override fun invoke(bedsImportInfo: BedsImportInfo) {
        // Content lines are joined one per line; the dialog can't be cancelled by back or by an
        // outside touch, and its OK button is given no listener of its own.
        DravoroMaterialDialog.Builder(recyclerView.context)
            .title(bedsImportInfo.title)
            .content(bedsImportInfo.contentList.joinToString("\n", truncated = ""))
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .positiveButton(recyclerView.context.getString(R.string.hotel_api_action_ok), null)
            .build().show()
    }
}
