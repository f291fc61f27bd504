/*
 * Holds one itinerary map entry that Gson fills from JSON through the @SerializedName keys, and
 * carries it through an Android Parcel. writeToParcel writes the fields in declaration order, and
 * CREATOR.createFromParcel reads them back in exactly that order, so the two form one format and
 * must change together. The lists, the nested map and attrId each get an int presence flag first,
 * while the strings go straight to writeString, which can carry null itself.
 */
package com.ralvonex.modules.itinerary_map.model.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ItineraryMapInfo(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("imgs")
    val imgs: List<ImageInfo>? = null,
    @SerializedName("map")
    val map: MapInfo? = null,
    @SerializedName("icons")
    val icons: List<IconInfo>? = null,
    @SerializedName("group_time")
    val groupTime: String? = null,
    @SerializedName("group_name")
    val groupName: String? = null,
    @SerializedName("group_key")
    val groupKey: String? = null,
    @SerializedName("group_icon")
    val groupIcon: String? = null,
    @SerializedName("attr_id")
    val attrId: Int? = null
) : Parcelable {
  /**
   * Each flagged field is written as 0 when null, or as 1 followed by its data. With imgs holding
   * two entries, the stream is 1, 2, then the two ImageInfo records back to back.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(this.title)
    // imgs
    if (this.imgs == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      val imgsSize = this.imgs.size
      dest.writeInt(imgsSize)
      // Element records have no separators, so the reader depends on the count written just before
      // and on each ImageInfo reading back exactly what it wrote.
      this.imgs.forEach { it.writeToParcel(dest, flags) }
    }
    // map
    if (this.map == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      this.map.writeToParcel(dest, flags)
    }
    // icons
    if (this.icons == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      val iconsSize = this.icons.size
      dest.writeInt(iconsSize)
      this.icons.forEach { it.writeToParcel(dest, flags) }
    }
    dest.writeString(this.groupTime)
    dest.writeString(this.groupName)
    dest.writeString(this.groupKey)
    dest.writeString(this.groupIcon)
    // attr_id
    if (this.attrId == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(this.attrId)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ItineraryMapInfo> = object : Parcelable.Creator<ItineraryMapInfo> {

      // A read out of sequence shifts every later value. An empty list, written as flag 1 and size
      // 0, comes back as an empty ArrayList rather than null.
      override fun createFromParcel(source: Parcel): ItineraryMapInfo {
        val title = source.readString()
        // imgs
        val imgsIsNotNull = source.readInt() != 0
        var imgs: ArrayList<ImageInfo>? = null
        if (imgsIsNotNull) {
          val imgsSize = source.readInt()
          imgs = ArrayList(imgsSize)
          for (i in 0 until imgsSize) {
            imgs.add(ImageInfo.CREATOR.createFromParcel(source))
          }
        }
        // map
        val mapIsNotNull = source.readInt() != 0
        var map: MapInfo? = null
        if (mapIsNotNull) {
          map = MapInfo.CREATOR.createFromParcel(source)
        }
        // icons
        val iconsIsNotNull = source.readInt() != 0
        var icons: ArrayList<IconInfo>? = null
        if (iconsIsNotNull) {
          val iconsSize = source.readInt()
          icons = ArrayList(iconsSize)
          for (i in 0 until iconsSize) {
            icons.add(IconInfo.CREATOR.createFromParcel(source))
          }
        }
        val groupTime = source.readString()
        val groupName = source.readString()
        val groupKey = source.readString()
        val groupIcon = source.readString()
        // attrId
        val attrIdIsNotNull = source.readInt() != 0
        var attrId: Int? = null
        if (attrIdIsNotNull) {
          attrId = source.readInt()
        }
        // Arguments are positional and must stay in constructor order. Swapping two string fields
        // would compile but mix up their values.
        return ItineraryMapInfo(title, imgs, map, icons, groupTime, groupName, groupKey, groupIcon, attrId)
      }

      override fun newArray(size: Int): Array<ItineraryMapInfo?> {
        return arrayOfNulls(size)
      }
    }
  }
}
