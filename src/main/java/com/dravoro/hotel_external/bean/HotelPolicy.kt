/*
 * Models hotel policies as a closed set of Parcelable data classes that can travel in Android
 * bundles and intents. Every variant holds a title, a description and an item list; only the
 * check-in variant adds an icon URL and a check-in/check-out time pair.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class HotelPolicy: Parcelable {
    @Parcelize
    data class CheckInPolicy(
        val title: String,
        val iconUrl: String,
        val description: String,
        val itemList: List<HotelPolicyItem>,
        val checkInAndOutTime: CheckInAndOutTime,
    ): HotelPolicy() {
        @Parcelize
        data class CheckInAndOutTime(
            val checkInTime: HotelPolicyItem,
            val checkOutTime: HotelPolicyItem,
        ): Parcelable
    }

    /**
     * Has the same fields as the variants below; data-class equality also checks the type, so
     * equal fields across variants never compare equal.
     */
    @Parcelize
    data class MandatoryFeePolicy(
        val title: String,
        val description: String,
        val itemList: List<HotelPolicyItem>,
    ): HotelPolicy()

    @Parcelize
    data class OptionalFeePolicy(
        val title: String,
        val description: String,
        val itemList: List<HotelPolicyItem>,
    ): HotelPolicy()

    @Parcelize
    data class BreakfastPolicy(
        val title: String,
        val description: String,
        val itemList: List<HotelPolicyItem>,
    ): HotelPolicy()


    @Parcelize
    data class ChildAndBedPolicy(
        val title: String,
        val description: String,
        val itemList: List<HotelPolicyItem>,
    ): HotelPolicy()


    @Parcelize
    data class PetPolicy(
        val title: String,
        val description: String,
        val itemList: List<HotelPolicyItem>,
    ): HotelPolicy()
}
