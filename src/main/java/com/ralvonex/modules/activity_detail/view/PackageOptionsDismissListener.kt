package com.ralvonex.modules.activity_detail.view

import android.content.DialogInterface
import com.dravoro.eventtrack.ga.GaEventTracker

/** Pushes dismiss analytics for the package options dialog. */
internal class PackageOptionsDismissListener(
    private val controller: ActivityDetailControllerCallback,
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialogInterface: DialogInterface?) {
        // Sent on every dismiss, whatever closed the dialog.
        GaEventTracker.pushEvent(controller.fragment.activityGaCategory, "Package Options View Details Back Button Clicked", controller.fragment.activityDetail.result.id.toString())
    }
}
