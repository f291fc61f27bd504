/*
 * Carries an activity list id together with its merchandise items across Android Parcels.
 * writeToParcel writes the id, then a count, then each item's own parcel form, and the creator
 * reads them back in that same order, so both sides must change together.
 */
package com.ralvonex.modules.live_streaming.implenmentation.model

import android.os.Parcel
import android.os.Parcelable

data class MerchandiseInfo(
        val activityListId: String,
        val merchandiseList: List<ActivityItemInfo>
) : Parcelable {
   companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<MerchandiseInfo> = MerchandiseInfoCreator()
   }

   override fun describeContents(): Int {
      return 0
   }

   override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(activityListId)
      // The count comes before the items so the reader knows how many ActivityItemInfo records to
      // pull; an empty list writes just 0 and nothing after it.
      out.writeInt(merchandiseList.size)
      merchandiseList.forEach { it.writeToParcel(out, flags) }
   }

   class MerchandiseInfoCreator : Parcelable.Creator<MerchandiseInfo> {
      override fun createFromParcel(parcel: Parcel) = MerchandiseInfo(
              parcel.readString(),
              parcel.readInt().let { size ->
                 ArrayList<ActivityItemInfo>(size).apply {
                    repeat(size) {
                       add(ActivityItemInfo.CREATOR.createFromParcel(parcel))
                    }
                 }
              }
      )

      override fun newArray(size: Int): Array<MerchandiseInfo?> {
         return arrayOfNulls(size)
      }
   }
}
