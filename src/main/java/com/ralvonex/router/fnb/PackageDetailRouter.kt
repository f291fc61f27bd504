/*
 * Opens the F&B package detail page through the internal router with the application context, so
 * callers need no activity.
 */
package com.ralvonex.router.fnb

import com.dravoro.router.Cable
import com.ralvonex.modules.fnb_module.cable.FnbInternalPageParamsPair
import com.ralvonex.myApp

object PackageDetailRouter {

    /** Opens the F&B package detail page (nothing opens without both ids). */
    @JvmStatic
    fun goToFnbPackageDetail(activityId: String?, packageId: String?, reservationDate: String?, entrancePath: String?) {
        // A null pair means no route was built, and the call then does nothing.
        FnbInternalPageParamsPair.getFnbPackageDetail(activityId, packageId, reservationDate, entrancePath)?.also { cable ->
            Cable.get().openInternal(myApp.getApplication(), cable.first, cable.second)
        }
    }
}
