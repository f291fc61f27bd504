/*
 * Moves a notice's icon URL, message, visibility flag and title through a Parcel, written and read
 * field by field in one fixed order.
 */
package com.ralvonex.modules.live_streaming.implenmentation.model

import android.os.Parcel
import android.os.Parcelable

data class NoticeMsg(
        val iconUrl: String,
        val message: String,
        val show: Boolean,
        val title: String
) : Parcelable {
   companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<NoticeMsg> = NoticeMsgCreator()
   }

   override fun describeContents(): Int {
      return 0
   }

   override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(iconUrl)
      out.writeString(message)
      // show is stored as an int, 1 for true and 0 for false, and the creator maps any nonzero
      // value back to true.
      out.writeInt(if (show) 1 else 0)
      out.writeString(title)
   }

   class NoticeMsgCreator : Parcelable.Creator<NoticeMsg> {
      override fun createFromParcel(parcel: Parcel) = NoticeMsg(
              parcel.readString(),
              parcel.readString(),
              parcel.readInt() != 0,
              parcel.readString()
      )

      override fun newArray(size: Int): Array<NoticeMsg?> {
         return arrayOfNulls(size)
      }
   }
}
