/*
 * Holds one room package's ids, names, picture, labels, facilities, services, guest and booking
 * counts, quotes and rate token as an immutable value that can be passed through a Parcel.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcel code is generated from the constructor properties, so every property type must itself be
 * parcelable; only checkInPolicy, quoteList and its elements may be null.
 */
@Parcelize
data class HotelRoomPackageInfo(
    val packageId: String,
    val subRoomId:Long,
    val roomId:Long,
    val hotelIdentify: HotelIdentify,
    val roomName: String,
    val packageName: String,
    val hotelPic: String,
    val baseLabelList: List<HotelRoomLabel>,
    val allLabelList: List<HotelRoomLabel>,
    val allPopularFacilityList: List<HotelFacility>,
    val facilityList: List<HotelFacility>,
    val serviceList: List<HotelRoomService>,
    val checkInPolicy: HotelPolicy.CheckInPolicy?,
    val maxGuest:Int,
    val availableCount:Int,
    val minBookingNum:Int,
    val labelFilterList: List<String>,
    val quoteList:List<HotelQuoteInfo?>?,
    val rateToken:String
):Parcelable
