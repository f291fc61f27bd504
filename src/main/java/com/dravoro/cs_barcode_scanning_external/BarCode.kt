/*
 * Parcelable barcode values; Raw carries the scanned value as text.
 */
package com.dravoro.cs_barcode_scanning_external

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class BarCode : Parcelable {

    @Parcelize
    data class Raw(val value: String) : BarCode()
}
