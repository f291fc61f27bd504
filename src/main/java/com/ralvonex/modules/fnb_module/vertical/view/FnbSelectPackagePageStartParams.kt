/*
 * Parcelable start arguments for the select-package page: activity id, date and an optional
 * entrance path.
 */
package com.ralvonex.modules.fnb_module.vertical.view

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FnbSelectPackagePageStartParams(
    val activityId: String,
    val date: String,
    val entrancePath: String? = null
) : Parcelable
