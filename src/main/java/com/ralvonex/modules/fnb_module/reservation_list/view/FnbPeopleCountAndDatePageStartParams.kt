/*
 * Holds the people count, date and timezone read from the page's start parameters.
 */
package com.ralvonex.modules.fnb_module.reservation_list.view

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FnbPeopleCountAndDatePageStartParams(
    val people: Int,
    val date: String,
    val timezone: String
): Parcelable
