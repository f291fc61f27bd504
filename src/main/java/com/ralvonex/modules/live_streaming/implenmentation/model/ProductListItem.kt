/*
 * Holds one product entry that may carry a type, an activity item and a page item, any of which
 * can be null. Each field is written behind an int presence flag, 0 for absent and 1 for present,
 * and the creator reads the flag and then the value in the same order, so nulls survive the round
 * trip.
 */
package com.ralvonex.modules.live_streaming.implenmentation.model

import android.os.Parcel
import android.os.Parcelable

data class ProductListItem(
        val type: Long?,
        val activityItemInfo: ActivityItemInfo?,
        val pageItemInfo: PageItemInfo?
) : Parcelable {
   companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<ProductListItem> = ProductListItemCreator()
      /**
       * Type codes that callers can compare against the type field; nothing in this class checks
       * them.
       */
      const val ACTIVITY = 0L
      const val PAGE = 1L
   }

   override fun describeContents(): Int {
      return 0
   }

   override fun writeToParcel(out: Parcel, flags: Int) {
      // For example, type 1 with no items writes 1, 1L, 0, 0, while a null type writes only 0 and
      // no long.
      if (type == null) {
         out.writeInt(0)
      } else {
         out.writeInt(1)
         out.writeLong(type)
      }

      if (activityItemInfo == null) {
         out.writeInt(0)
      } else {
         out.writeInt(1)
         activityItemInfo.writeToParcel(out, flags)
      }

      if (pageItemInfo == null) {
         out.writeInt(0)
      } else {
         out.writeInt(1)
         pageItemInfo.writeToParcel(out, flags)
      }
   }

   class ProductListItemCreator : Parcelable.Creator<ProductListItem> {

      override fun createFromParcel(parcel: Parcel): ProductListItem {
         return ProductListItem(
                 if (parcel.readInt() == 0)
                    null
                 else
                    parcel.readLong(),
                 if (parcel.readInt() == 0)
                    null
                 else
                    ActivityItemInfo.CREATOR.createFromParcel(parcel),
                 if (parcel.readInt() == 0)
                    null
                 else
                    PageItemInfo.CREATOR.createFromParcel(parcel)
         )
      }

      override fun newArray(size: Int): Array<ProductListItem?> {
         return arrayOfNulls(size)
      }
   }
}
