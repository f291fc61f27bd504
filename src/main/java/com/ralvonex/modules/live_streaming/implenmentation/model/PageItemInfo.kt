/*
 * Describes a page entry (id, page type, URL, title, description and image URL) and flattens it
 * into a Parcel so it can travel alone or inside ProductListItem. The creator reads the long, the
 * int and the four strings in exactly the order they are written.
 */
package com.ralvonex.modules.live_streaming.implenmentation.model

import android.os.Parcel
import android.os.Parcelable

data class PageItemInfo(
        val id: Long,
        val page_type: Int,
        val url: String,
        val title: String,
        val desc: String,
        val image_url: String
) : Parcelable {
   companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<PageItemInfo> = PageItemInfoCreator()
   }

   override fun describeContents(): Int {
      return 0
   }

   override fun writeToParcel(out: Parcel, flags: Int) {
      // Reads are positional, so reordering or adding a field here needs the same change in
      // createFromParcel below.
      out.writeLong(id)
      out.writeInt(page_type)
      out.writeString(url)
      out.writeString(title)
      out.writeString(desc)
      out.writeString(image_url)
   }

   class PageItemInfoCreator : Parcelable.Creator<PageItemInfo> {
      override fun createFromParcel(parcel: Parcel) = PageItemInfo(
              parcel.readLong(),
              parcel.readInt(),
              parcel.readString(),
              parcel.readString(),
              parcel.readString(),
              parcel.readString()
      )

      override fun newArray(size: Int): Array<PageItemInfo?> {
         return arrayOfNulls(size)
      }
   }
}
