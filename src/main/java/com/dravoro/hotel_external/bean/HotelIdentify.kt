/*
 * Parcelable hotel key made of supplier ID plus hotel ID, with the name carried alongside.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**

供应商的ID和hotelID组成唯一的Hotel

 */
@Parcelize
data class HotelIdentify(
    val supplierId: Long,
    val hotelId: Long,
    val hotelName: String,
):Parcelable{
    companion object{
        /**
         * supplierId value for Expedia.
         */
        const val SUPPLIER_EXPEDIA = 1L
    }
}
