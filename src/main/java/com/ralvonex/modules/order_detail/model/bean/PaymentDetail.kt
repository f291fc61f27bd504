/*
 * Holds room payments read from JSON under the key "payments" and moves them through a Parcel by
 * hand. toModel gathers every room's mandatory fees, stamps each with its room's currency, keeps
 * one fee per type-plus-desc key and converts the survivors. writeToParcel and CREATOR share one
 * layout and must change together.
 */
package com.ralvonex.modules.order_detail.model.bean

import android.os.Parcel
import android.os.Parcelable
import com.dravoro.hotel_external.bean.MandatoryFees
import com.dravoro.hotel_external.bean.RoomPayment
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator
import java.io.Serializable

data class PaymentDetail(@SerializedName("payments")
                         val payments:List<RoomPayment?>?): Parcelable, Serializable {
  /**
   * merge the payments of rooms to order payment
   */
  fun toModel(): List<MandatoryFees> {
    val keyIndex = mutableMapOf<String,MandatoryFees>()
    payments?.mapNotNull {
      it?.mandatoryFees?.mapNotNull{ mandatoryFee ->
        mandatoryFee?.currency = it.currency
        mandatoryFee
      }
    }?.flatten()?.apply {
      mapNotNull {
        //only process entries that have type or desc
        val key = it.type.getStringValue() + it.desc.getStringValue()
        // A fee whose type and desc are both null or empty gets an empty key and is dropped.
        if(key.isNotEmpty()){
          val old:MandatoryFees? = keyIndex[key]
          if(null == old || (old.price?.toFloatOrNull()?:0f < it.price?.toFloatOrNull() ?: 0f)){
            keyIndex[key] = it
          }
        }
      }
    }
    // The map keeps first-insertion order, so a key keeps its place even if its fee is replaced
    // later.
    return keyIndex.values.map {
      it.toModel()
    }
  }


  override fun describeContents(): Int {
    return 0
  }

  /**
   * Layout: a 1/0 flag for a non-null list, then its size, then a 1/0 flag per entry, each
   * followed by the parcelled RoomPayment when it is 1.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    if(null == payments){
      dest.writeInt(0)
    }else{
      dest.writeInt(1)
      dest.writeInt(payments.size)
      payments?.forEach {
        if(null == it){
          dest.writeInt(0)
        }else{
          dest.writeInt(1)
          it.writeToParcel(dest, 0)
        }
      }
    }
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<PaymentDetail> {
      override fun createFromParcel(parcel: Parcel): PaymentDetail {
        // This reads the flags and size in the same order writeToParcel wrote them; a null list
        // comes back as null, not as an empty list.
        return if (0 == parcel.readInt()) {
          PaymentDetail(null)
        } else {
          PaymentDetail(mutableListOf<RoomPayment?>().apply {
            repeat(parcel.readInt()) {
              add(if (0 == parcel.readInt()) {
                null
              } else {
                parcelableCreator<RoomPayment>().createFromParcel(parcel)
              })
            }
          })
        }
      }

      override fun newArray(size: Int) = arrayOfNulls<PaymentDetail?>(size)
    }
  }
}
