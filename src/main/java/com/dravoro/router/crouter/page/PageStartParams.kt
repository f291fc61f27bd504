/*
 * Parcelable wrapper for page start parameters; @RawValue values must be types a Parcel can write
 * at runtime.
 */
package com.dravoro.router.crouter.page

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class PageStartParams(val paramsMap : Map<String, @RawValue  Any?> = mutableMapOf()):Parcelable {
}
