/*
 * Holds a guest record whose fields Gson maps from snake_case JSON names, and which can pass
 * between Android components as Parcelable or Serializable. Both methods build a display name
 * ordered last, middle, first; one also turns the attached certificate entries into a
 * CertCardGuest.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import kotlin.jvm.JvmField

@Parcelize
data class Guests(

    @SerializedName("country_code") @JvmField val country_code: String?,
    @SerializedName("email") @JvmField val email: Int,
    @SerializedName("first_name") @JvmField val first_name: String?,
    @SerializedName("gender") @JvmField val gender: String?,
    @SerializedName("last_name") @JvmField val last_name: String?,
    @SerializedName("mid_name") @JvmField val mid_name: String?,
    @SerializedName("phone") @JvmField val phone: Int,


    @SerializedName("guest_details") @JvmField val certCardList: List<CertCardInfo>?

) : Parcelable, Serializable {

    /**
     * Entries whose toModel() returns null are dropped. For example, last "Li" and first "Wei"
     * with no middle name give "Li Wei".
     */
    fun toCertCardGuestModel(): CertCardGuest {
        val guests = this
        // Empty only when neither first nor last name is present
        val name = if (guests.first_name.isNullOrBlank() && guests.last_name.isNullOrBlank()
        ) ""
        else "${guests.last_name.orEmpty()} ${if (guests.mid_name != null) "${guests.mid_name} " else ""}${guests.first_name.orEmpty()}"
        // A null certCardList skips this block, and the elvis returns the name with an empty list.
        guests.certCardList?.let { list ->
            val certSource = arrayListOf<CertCardItem>()
            list.forEach { orderCertCard ->
                orderCertCard.toModel()?.let {
                    certSource.add(it)
                }
            }

            return CertCardGuest(name, certSource)
        } ?: return CertCardGuest(name, emptyList())
    }


    fun toModel(): String {
        val guests = this
        // Unlike toCertCardGuestModel, one blank first or last name is enough to yield "".
        return if (getStringValue(guests.first_name)
                .isBlank() || getStringValue(guests.last_name).isBlank()
        ) ""
        else "${guests.last_name} ${if (guests.mid_name != null) "${guests.mid_name} " else ""}${guests.first_name}"
    }
}
