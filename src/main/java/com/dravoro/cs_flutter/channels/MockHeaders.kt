/*
 * Wraps a string header map so Parcelize generates its Parcelable implementation.
 */
package com.dravoro.cs_flutter.channels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MockHeaders(val headerMap: Map<String, String>) : Parcelable {
}
