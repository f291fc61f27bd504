/*
 * Models a hotel policy payload read from JSON through Gson field names, and turns it into a list
 * of HotelPolicy models for the app. Every class is Parcelable and Serializable, so the parsed
 * bean can be passed between components as is. PolicyInfo.toModel sends each section to its own
 * toModel. Content is the shared, nested item type that each section maps into HotelPolicyItem.
 * CheckInInstruction is never mapped alone; it only supplies the check-in and check-out times for
 * the check-in policy.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.jvm.JvmField
import kotlinx.parcelize.Parcelize

@Parcelize
data class PolicyInfo(
    @SerializedName("check_in_instruction")
    @JvmField
    val checkInInstruction: CheckInInstruction?,

    @SerializedName("check_in_policy")
    @JvmField
    val checkInPolicy: CheckInInPolicy?,

    @SerializedName("beds")
    @JvmField
    val beds: Beds?,

    @SerializedName("dining")
    @JvmField
    val dining: Dining?,

    @SerializedName("pets")
    @JvmField
    val pets: Pets?,

    @SerializedName("mandatory_fee")
    @JvmField
    val mandatoryFee: MandatoryFee?,

    @SerializedName("optional_fee")
    @JvmField
    val optionalFee: OptionalFee?,
) : Parcelable, Serializable {

    /**
     * The list order is fixed: check-in, beds, pets, mandatory fee, optional fee, dining. This is
     * not the field order, so dining comes last. A missing section leaves a null entry in the list
     * rather than being removed, so callers must skip nulls. The list itself is never null, even
     * though the return type allows it.
     */
    fun toModel(): List<HotelPolicy?>? {
        // A missing check_in_policy is replaced by an all-null policy, so the check-in entry is
        // always present and can still carry the times from checkInInstruction.
        return listOf(
            (checkInPolicy ?: CheckInInPolicy(null, null, null, null)).toModel(checkInInstruction),
            beds?.toModel(),
            pets?.toModel(),
            mandatoryFee?.toModel(),
            optionalFee?.toModel(),
            dining?.toModel(),
        )
    }

    @Parcelize
    data class Pets(
        @SerializedName("title")
        @JvmField
        val title: String?,

        @SerializedName("description")
        @JvmField
        val description: String?,

        @SerializedName("content_list")
        @JvmField
        val contentList: List<Content?>?,
    ) : Parcelable, Serializable {
        /**
         * Null entries in content_list are dropped, and a missing list becomes empty. The other
         * sections below map their items the same way.
         */
        fun toModel() = HotelPolicy.PetPolicy(
            title = title.getStringValue(),
            description = description.getStringValue(),
            itemList = contentList?.mapNotNull { it?.toModel() }.orEmpty(),
        )
    }

    @Parcelize
    data class Beds(
        @SerializedName("title")
        @JvmField
        val title: String?,

        @SerializedName("description")
        @JvmField
        val description: String?,

        @SerializedName("content_list")
        @JvmField
        val contentList: List<Content?>?,
    ) : Parcelable, Serializable {
        /**
         * Beds maps to the child and bed policy model.
         */
        fun toModel() = HotelPolicy.ChildAndBedPolicy(
            title = title.getStringValue(),
            description = description.getStringValue(),
            itemList = contentList?.mapNotNull { it?.toModel() }.orEmpty(),
        )
    }

    @Parcelize
    data class Dining(
        @SerializedName("title")
        @JvmField
        val title: String?,

        @SerializedName("description")
        @JvmField
        val description: String?,

        @SerializedName("content_list")
        @JvmField
        val contentList: List<Content?>?,
    ) : Parcelable, Serializable {
        /**
         * Dining maps to the breakfast policy model.
         */
        fun toModel() = HotelPolicy.BreakfastPolicy(
            title = title.getStringValue(),
            description = description.getStringValue(),
            itemList = contentList?.mapNotNull { it?.toModel() }.orEmpty(),
        )
    }

    @Parcelize
    data class CheckInInstruction(
        @SerializedName("title")
        val title: String?,

        @SerializedName("description")
        val description: String?,

        @SerializedName("content_list")
        val contentList: List<Content?>?,
    ) : Parcelable, Serializable

    @Parcelize
    data class CheckInInPolicy(
        @SerializedName("title")
        @JvmField
        val title: String?,

        @SerializedName("icon_url")
        @JvmField
        val iconUrl: String?,

        @SerializedName("description")
        @JvmField
        val description: String?,

        @SerializedName("content_list")
        @JvmField
        val contentList: List<Content?>?,
    ) : Parcelable, Serializable {

        /**
         * Check-in and check-out times are chosen by position: index 0 is check-in and index 1 is
         * check-out. For example, a contentList with one entry sets check-in from that entry, and
         * check-out falls back to the default item. An entry that is null also falls back.
         */
        fun toModel(checkInInstruction: CheckInInstruction?): HotelPolicy.CheckInPolicy {
            // Default item with empty strings and no children. It is used for whichever of the two
            // times has no matching entry.
            val defaultPolicyItem = HotelPolicyItem("", "", "", "", "", emptyList())
            return HotelPolicy.CheckInPolicy(
                title = title.getStringValue(),
                iconUrl = iconUrl.getStringValue(),
                description = description.getStringValue(),
                itemList = contentList?.mapNotNull { it?.toModel() }.orEmpty(),
                checkInAndOutTime = HotelPolicy.CheckInPolicy.CheckInAndOutTime(
                    checkInTime = checkInInstruction?.contentList?.getOrNull(0)?.toCheckInAndOutModel() ?: defaultPolicyItem,
                    checkOutTime = checkInInstruction?.contentList?.getOrNull(1)?.toCheckInAndOutModel() ?: defaultPolicyItem,
                ),
            )
        }
    }

    @Parcelize
    data class MandatoryFee(
        @SerializedName("title")
        @JvmField
        val title: String?,

        @SerializedName("description")
        @JvmField
        val description: String?,

        @SerializedName("content_list")
        @JvmField
        val contentList: List<Content?>?,
    ) : Parcelable, Serializable {

        fun toModel() = HotelPolicy.MandatoryFeePolicy(
            title = title.getStringValue(),
            description = description.getStringValue(),
            itemList = contentList?.mapNotNull { it?.toModel() }.orEmpty(),
        )
    }

    @Parcelize
    data class OptionalFee(
        @SerializedName("title")
        @JvmField
        val title: String?,

        @SerializedName("description")
        @JvmField
        val description: String?,

        @SerializedName("content_list")
        @JvmField
        val contentList: List<Content?>?,
    ) : Parcelable, Serializable {

        fun toModel() = HotelPolicy.OptionalFeePolicy(
            title = title.getStringValue(),
            description = description.getStringValue(),
            itemList = contentList?.mapNotNull { it?.toModel() }.orEmpty(),
        )
    }

    /**
     * Content nests inside itself through content_list. Mapping therefore goes as deep as the JSON
     * goes.
     */
    @Parcelize
    data class Content(
        @SerializedName("title")
        @JvmField
        val title: String?,
        @SerializedName("icon_url")
        @JvmField
        val iconUrl: String?,
        @SerializedName("color")
        @JvmField
        val color: String?,
        @SerializedName("content_list")
        @JvmField
        val contentList: List<Content?>?,
        @SerializedName("style_type")
        @JvmField
        val styleType: String?,
        @SerializedName("description")
        @JvmField
        val description: String?,
    ) : Parcelable, Serializable {

        /**
         * The JSON description becomes the model's detail. Null children are dropped at every
         * level.
         */
        fun toModel(): HotelPolicyItem = HotelPolicyItem(
            title = title.getStringValue(),
            iconUrl = iconUrl.getStringValue(),
            detail = description.getStringValue(),
            styleType = styleType.getStringValue(),
            color = color.getStringValue(),
            contentList = contentList?.mapNotNull { it?.toModel() } ?: listOf(),
        )

        /**
         * Title and description are joined into detail with ": " between them, and the item's own
         * title is left empty. Style, color and nested content are dropped, so only the icon and
         * the joined text reach the time display.
         */
        fun toCheckInAndOutModel() = HotelPolicyItem(
            title = "",
            iconUrl = iconUrl.getStringValue(),
            detail = "${title.getStringValue()}: ${description.getStringValue()}",
            styleType = "",
            color = "",
            contentList = emptyList(),
        )
    }
}
