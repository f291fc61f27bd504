/*
 * Models one hotel order's details as read from a JSON response: each constructor property is
 * filled from the JSON key named in its SerializedName annotation. It is plain data with no logic
 * of its own, and its nested objects carry the sub-parts of the order, such as guests, tips,
 * policies, coupons and combo products. Most reference fields are nullable, so a key that is
 * missing or null in the JSON can map to null rather than failing the parse. JvmField exposes each
 * property as a public Java field with no getter.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.jvm.JvmField
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel write and read code from the constructor, so the object can
 * travel between Android components such as in an Intent or Bundle. It is also Serializable, so it
 * can go through Java serialization. Each nested type, such as Guests, ContentItem, OrderTip,
 * PolicyInfo or CancelPolicy, must itself be supported by both mechanisms: a nested type that is
 * not Serializable makes Java serialization throw at runtime. The JSON key "bedType" is camelCase,
 * unlike the other snake_case keys, so it must match the server's spelling exactly.
 */
@Parcelize
data class HotelOrderDetail(
    @SerializedName("hotel_id") @JvmField val hotelId: Int,
    @SerializedName("hotel_order") @JvmField val hotelOrder: String?,
    @SerializedName("dravoro_order") @JvmField val dravoroOrder: String?,
    @SerializedName("hotel_order_status") @JvmField val hotelOrderStatus: String?,
    @SerializedName("send_email") @JvmField val sendEmail: Int,
    @SerializedName("hotel_name") @JvmField val hotelName: String?,
    @SerializedName("hotel_img") @JvmField val hotelImg: String?,
    @SerializedName("room_count") @JvmField val roomCount: Int,
    @SerializedName("room_name") @JvmField val roomName: String?,
    @SerializedName("check_in") @JvmField val checkIn: String?,
    @SerializedName("check_out") @JvmField val checkOut: String?,
    @SerializedName("night") @JvmField val night: Int,
    @SerializedName("guests") @JvmField val guests: List<Guests?>?,
    @SerializedName("guest_info_list") @JvmField val guestInfoList: List<ContentItem?>?,
    @SerializedName("traveller_info_list") @JvmField val travellerInfoList: List<ContentItem?>?,
    @SerializedName("hotel_confirm_no") @JvmField val hotelConfirmNo: String?,
    @SerializedName("order_tip") @JvmField val orderTip: OrderTip?,
    @SerializedName("adult") @JvmField val adult: Int,
    @SerializedName("child") @JvmField val child: Int,
    @SerializedName("ages") @JvmField val ages: String?,
    @SerializedName("breakfast") @JvmField val breakfast: String?,
    @SerializedName("bedType") @JvmField val bedType: String?,
    @SerializedName("special_request") @JvmField val specialRequest: List<String>?,
    @SerializedName("other_request") @JvmField val otherRequest: String?,
    @SerializedName("special_request_tip") @JvmField val specialRequestTip: OrderTip?,
    @SerializedName("hotel_addr") @JvmField val hotelAddr: String?,
    @SerializedName("hotel_confirm_code") @JvmField val hotelConfirmCode: String?,
    @SerializedName("latlong") @JvmField val latlong: String?,
    @SerializedName("hotel_tel") @JvmField val hotelTel: String?,
    @SerializedName("hotel_email") @JvmField val hotelEmail: String?,
    @SerializedName("cancel_policies")
    @JvmField
    val cancelPolicies: List<String>?,
    /**
     * 退改政策
     */
    @SerializedName("policy_info") @JvmField val policyInfo: PolicyInfo?,
    @SerializedName("cancel_tip") @JvmField val cancelTip: OrderTip?,
    @SerializedName("labels") @JvmField val labels: List<String>?,
    @SerializedName("position_card_info") @JvmField val positionCardInfo: PositionCardInfo?,
    @SerializedName("cancel_policy") @JvmField val cancelPolicy: CancelPolicy?,
    @SerializedName("refundable") @JvmField val refundable: Boolean,
    @SerializedName("is_ord_srv") @JvmField val isOrdSrv: Boolean,
    @SerializedName("special_offer") @JvmField val specialOffer: SpecialOfferInfo?,
    @SerializedName("canceled_room_count") @JvmField val canceledRoomCount: Int,
    /**
     * important_information 字段，存储重要信息。
     */
    @SerializedName("important_information") @JvmField val importantInformation: ImportantInformation?,
    @SerializedName("event_coupon_info") @JvmField val eventCouponInfo: EventCouponInfo?,
    @SerializedName("combo_product") @JvmField val comboProduct: ComboProduct?
) : Parcelable, Serializable
