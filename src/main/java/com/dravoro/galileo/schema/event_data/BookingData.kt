/*
 * Holds one booking event's fields as nullable strings, and callers can only create it through the
 * nested Builder because the constructor is private. Each Builder setter stores one value and
 * returns the same Builder, so calls chain, and build() copies all twenty stored values into a new
 * instance in one step. The instance then gives a fixed schema identifier and turns itself into
 * JSON, with the key names taken from the SerializedName annotations.
 */
package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

/**
 * With this annotation, the generated copy() is as private as the constructor, so outside code
 * cannot use copy() to get round the Builder.
 */
@ConsistentCopyVisibility
data class BookingData private constructor(
        @SerializedName(value = "booking_ref_no")
        val bookingRefNo: String?,
        @SerializedName(value = "booking_status")
        val bookingStatus: String?,
        @SerializedName(value = "booking_type")
        val bookingType: String?,
        @SerializedName(value = "is_booking_list_empty")
        val isBookingListEmpty: String?,
        @SerializedName(value = "draft_order_id")
        val draftOrderId: String?,
        @SerializedName(value = "action_type")
        val actionType: String?,
        @SerializedName(value = "refund_code")
        val refundCode: String?,
        @SerializedName("current_page")
        val currentPage: String?,
        @SerializedName("landing_url")
        val landingUrl: String?,
        @SerializedName("booking_source")
        val bookingSource: String?,
        @SerializedName("pay_mode")
        val payMode: String?,
        @SerializedName("is_sub_booking")
        val isSubBooking : String?,
        @SerializedName("cancel_text_id")
        val cancelTextId : String?,
        @SerializedName("hide_availability")
        val hideAvailability : String?,
        @SerializedName("review_klookcash")
        val reviewKlookcash : String?,
        @SerializedName("booking_ref_no_list")
        val bookingRefNoList : String?,
        @SerializedName("destination_id")
        val destinationId : String?,
        @SerializedName("participation_date")
        val participationDate : String?,
        @SerializedName("sr_data")
        val srData: String?,
        @SerializedName("is_reward_upgraded")
        val isRewardUpgraded: String?,
) : Serializable {

    // This is a getter-only property with no backing field, so it is not a stored field of the
    // instance, unlike the constructor properties.
    override val schema: String
        get() = "com.dravoro.galileo.BookingData:1.9.0"
    // The whole instance is passed to the serializer, so each constructor property goes out under
    // its annotated key.
    override fun toJson(): String = toJsonDisableHtmlEscaping(this)

    // The Builder is mutable, and every field starts as null, so any setter that is never called
    // leaves that property null in the result. One Builder can call build() many times, and each
    // call takes its current values, so a later setter call changes only later builds.
    class Builder {
        private var bookingRefNo: String? = null
        private var bookingStatus: String? = null
        private var bookingType: String? = null
        private var isBookingListEmpty: String? = null
        private var draftOrderId: String? = null
        private var actionType: String? = null
        private var refundCode: String? = null
        private var currentPage: String? = null
        private var landingUrl: String? = null
        private var bookingSource :String? = null
        private var payMode :String? = null
        private var isSubBooking: String? = null
        private var cancelTextId: String? = null
        private var hideAvailability: String? = null
        private var reviewKlookcash: String? = null
        private var bookingRefNoList: String? = null
        private var destinationId: String? = null
        private var participationDate: String? = null
        private var srData: String? = null
        private var isRewardUpgraded: String? = null

        // Each setter uses apply to return this Builder. Calling a setter again replaces the
        // earlier value, and passing null clears it.
        fun bookingRefNo(bookingRefNo: String?) = apply { this.bookingRefNo = bookingRefNo }
        fun bookingStatus(bookingStatus: String?) = apply { this.bookingStatus = bookingStatus }
        fun bookingType(bookingType: String?) = apply { this.bookingType = bookingType }
        // Flag-like values such as this one are kept as strings, so the exact text the caller
        // passes is the text that gets serialized.
        fun isBookingListEmpty(isBookingListEmpty: String?) = apply { this.isBookingListEmpty = isBookingListEmpty }
        fun draftOrderId(draftOrderId: String?) = apply { this.draftOrderId = draftOrderId }
        fun actionType(actionType: String?) = apply { this.actionType = actionType }
        fun refundCode(refundCode: String?) = apply { this.refundCode = refundCode }
        fun currentPage(currentPage: String?) = apply { this.currentPage = currentPage }
        fun landingUrl(landingUrl: String?) = apply { this.landingUrl = landingUrl }
        fun bookingSource(bookingSource: String?) = apply { this.bookingSource = bookingSource }
        fun payMode(payMode: String?) = apply { this.payMode = payMode }
        fun isSubBooking(isSubBooking: String?) = apply { this.isSubBooking = isSubBooking }
        fun cancelTextId(cancelTextId: String?) = apply { this.cancelTextId = cancelTextId }
        fun hideAvailability(hideAvailability: String?) = apply { this.hideAvailability = hideAvailability }
        fun reviewKlookcash(reviewKlookcash: String?) = apply { this.reviewKlookcash = reviewKlookcash }
        fun bookingRefNoList(bookingRefNoList: String?) = apply { this.bookingRefNoList = bookingRefNoList }
        fun destinationId(destinationId: String?) = apply { this.destinationId = destinationId }
        fun participationDate(participationDate: String?) = apply { this.participationDate = participationDate }
        fun srData(srData: String?) = apply { this.srData = srData }
        fun isRewardUpgraded(isRewardUpgraded: String?) = apply { this.isRewardUpgraded = isRewardUpgraded }

        // Arguments are passed by position and must follow the constructor order exactly. All
        // twenty are String?, so if two were swapped, for example srData and isRewardUpgraded, the
        // code would still compile and the values would go out under each other's keys.
        fun build() = BookingData(bookingRefNo, bookingStatus, bookingType, isBookingListEmpty, draftOrderId, actionType, refundCode, currentPage, landingUrl, bookingSource, payMode, isSubBooking, cancelTextId, hideAvailability, reviewKlookcash, bookingRefNoList, destinationId, participationDate, srData, isRewardUpgraded)
    }
}
