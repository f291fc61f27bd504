/*
 * Bundles redeemable coupon units with counts of valid and used coupons for Parcel transport. The
 * list goes first as a size followed by the units, then the two counts follow, and the creator
 * must read in that order because a Parcel carries no field names.
 */
package com.ralvonex.modules.live_streaming.implenmentation.model

import android.os.Parcel
import android.os.Parcelable

data class RedeemCoupon(
        val coupons: List<RedeemCouponUnit>,
        val validCouponCounts: Int = 0,
        val usedCouponCounts: Int = 0
) : Parcelable {
   companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<RedeemCoupon> = RedeemCouponCreator()
   }

   override fun describeContents(): Int {
      return 0
   }

   override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(coupons.size)
      coupons.forEach { it.writeToParcel(out, flags) }
      out.writeInt(validCouponCounts)
      out.writeInt(usedCouponCounts)
   }

   class RedeemCouponCreator : Parcelable.Creator<RedeemCoupon> {
      override fun createFromParcel(parcel: Parcel) = RedeemCoupon(
              parcel.readInt().let { size ->
                 ArrayList<RedeemCouponUnit>(size).apply {
                    repeat(size) {
                       add(RedeemCouponUnit.CREATOR.createFromParcel(parcel))
                    }
                 }
              },
              parcel.readInt(),
              parcel.readInt()
      )

      override fun newArray(size: Int): Array<RedeemCoupon?> {
         return arrayOfNulls(size)
      }
   }
}
