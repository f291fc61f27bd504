/*
 * Passes the usable day strings and the selected day, either possibly null, as parcelable
 * arguments.
 */
package com.ralvonex.modules.fnb_module.external.param

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FnbReservationSelectDatePageStartParams(
        val usableDays: HashSet<String>?,
        val daySelected: String?
) : Parcelable
