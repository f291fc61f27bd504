/*
 * Carries a special offer parsed by Gson from snake_case JSON keys, with all fields nullable, and
 * maps it to a SpecialOffer model whose missing text becomes empty strings.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SpecialOfferInfo(
  @SerializedName("name") val name: String?,
  @SerializedName("icon_url") val iconUrl: String?,
  @SerializedName("content_list") val contentList: List<SpecialOfferItem?>?
) : Parcelable, Serializable {
  /**
   * A null content list becomes empty, but a null entry inside the list stays null after mapping.
   */
  fun toModel(): SpecialOffer {
    return SpecialOffer(
      name = name ?: "",
      iconUrl = iconUrl ?: "",
      contentList = contentList?.map { it?.toModel() } ?: emptyList()
    )
  }

  @Parcelize
  data class SpecialOfferItem(
    @SerializedName("name") val name: String?,
    @SerializedName("icon_url") val iconUrl: String?,
    @SerializedName("desc") val desc: String?,
    @SerializedName("important") val important: Boolean?,
    @SerializedName("image_list") val imageList: List<String?>?,
  ) : Parcelable, Serializable {
    /**
     * A missing important flag reads as false, and null image URLs become empty strings, so the
     * list keeps its length.
     */
    fun toModel(): SpecialOfferContent {
      return SpecialOfferContent(
        name = name ?: "",
        iconUrl = iconUrl ?: "",
        desc = desc ?: "",
        important = important ?: false,
        imageList = imageList?.map { it ?: "" } ?: emptyList()
      )
    }
  }
}
