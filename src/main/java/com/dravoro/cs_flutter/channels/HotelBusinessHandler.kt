/*
 * Host-side contract that supplies image saving, receipt URLs and affiliate info to the hotel
 * channel.
 */
package com.dravoro.cs_flutter.channels

interface HotelBusinessHandler {

    fun saveImage(base64: String): Boolean

    fun provideReciptUrl(orderGuid: String,userLanguage: String,bookingNo: String): String

    fun provideAffiliateServiceInfo(): String
}
