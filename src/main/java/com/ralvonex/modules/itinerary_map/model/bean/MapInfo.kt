/*
 * Holds a place's location, place id, city name and address description, filled by Gson from the
 * matching JSON keys. It travels through a Parcel as four unlabeled strings, so write and read
 * order must match. ItineraryMapInfo embeds this record right after its map presence flag.
 */
package com.ralvonex.modules.itinerary_map.model.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MapInfo(
    @SerializedName("location")
    val location: String? = null,
    @SerializedName("google_place_id")
    val googlePlaceId: String? = null,
    @SerializedName("city_name")
    val cityName: String? = null,
    @SerializedName("address_desc")
    val addressDesc: String? = null
) : Parcelable {
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(this.location)
    dest.writeString(this.googlePlaceId)
    dest.writeString(this.cityName)
    dest.writeString(this.addressDesc)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<MapInfo> = object : Parcelable.Creator<MapInfo> {
      override fun createFromParcel(source: Parcel): MapInfo {
        // The four reads fill the constructor parameters in order: location, googlePlaceId,
        // cityName, addressDesc.
        return MapInfo(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString())
      }

      override fun newArray(size: Int): Array<MapInfo?> {
        return arrayOfNulls(size)
      }
    }
  }
}
