/*
 * Parcelable holder of one optional distance, passable through a Bundle.
 */
package com.ralvonex.modules.fnb_module.map.view

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FnbActivityMapResultParams(
    val distance: Double?,
) : Parcelable
