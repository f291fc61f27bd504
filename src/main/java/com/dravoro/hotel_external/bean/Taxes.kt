/*
 * Holds one tax line parsed by Gson from JSON and made parcelable for Android bundles.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Taxes(
  @SerializedName("sub_name") val subName: String?,
  @SerializedName("amount_text") val amountText: String?,
  @SerializedName("name") val name: String?,
) : Parcelable, Serializable {
  /**
   * Returns a new Taxes of the same type, with each null field replaced by an empty string.
   */
  fun toModel(): Taxes {
    return Taxes(
      subName = subName ?: "",
      amountText = amountText ?: "",
      name = name ?: ""
    )
  }
}
