/*
 * Wraps a list of product entries for Parcel transport: a size int followed by each
 * ProductListItem's own encoding, rebuilt by the creator in the same order.
 */
package com.ralvonex.modules.live_streaming.implenmentation.model

import android.os.Parcel
import android.os.Parcelable

data class ProductInfo(
        val productList: List<ProductListItem>
) : Parcelable {
   companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<ProductInfo> = ProductInfoCreator()
   }

   override fun describeContents(): Int {
      return 0
   }

   override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(productList.size)
      productList.forEach { it.writeToParcel(out, flags) }
   }

   class ProductInfoCreator : Parcelable.Creator<ProductInfo> {
      override fun createFromParcel(parcel: Parcel) = ProductInfo(
              parcel.readInt().let { size ->
                 ArrayList<ProductListItem>(size).apply {
                    repeat(size) {
                       add(ProductListItem.CREATOR.createFromParcel(parcel))
                    }
                 }
              }
      )

      override fun newArray(size: Int): Array<ProductInfo?> {
         return arrayOfNulls(size)
      }
   }
}
