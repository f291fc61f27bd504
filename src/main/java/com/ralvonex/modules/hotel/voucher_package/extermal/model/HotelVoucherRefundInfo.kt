/*
 * Carries a ticket's refund data and moves it through an Android Parcel: granularity, an optional
 * refund message and cancel policy, count text, a list of unit entries and an optional list of
 * asset vouchers. writeToParcel and RefundInfoCreator.createFromParcel mirror each other field by
 * field, so a change to one must go in the same position in the other. The message, unit and
 * voucher entries are written inline through their own writeToParcel and read back through their
 * CREATORs. The cancel policy instead goes through writeParcelable and readParcelable.
 */
package com.ralvonex.modules.hotel.voucher_package.extermal.model

import android.os.Parcel
import android.os.Parcelable
import com.dravoro.hotel_external.bean.HotelPolicyItem

data class HotelVoucherRefundInfo(
        val ticketId: String,
        val refundGranularity: String,// 退改签粒度
        val refundMessage: HotelVoucherRefundMessage?,
        val cancelPolicy: HotelPolicyItem?,
        val refundCountDesc: String,
        val unitInfoList: List<HotelVoucherRefundUnitInfo>,
        val assetVoucherInfo: List<AssetVoucherInfo>?) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.ticketId)
        out.writeString(this.refundGranularity)
        if (refundMessage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.refundMessage.writeToParcel(out, flags)
        }
        // writeParcelable stores the class name as well and accepts null, so this field needs no
        // separate flag. The reader resolves the class with this class's class loader.
        out.writeParcelable(this.cancelPolicy, flags)
        out.writeString(this.refundCountDesc)
        // This list is non-null, so only its size is written, followed by each entry. An empty
        // list writes just 0.
        out.writeInt(this.unitInfoList.size)
        this.unitInfoList.forEach {
            it.writeToParcel(out, flags)
        }
        // A null list writes 0. A non-null list writes 1, then its size, then each entry. So a
        // null list and an empty one read back differently: 0 versus 1 followed by 0.
        if (assetVoucherInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(assetVoucherInfo.size)
            assetVoucherInfo.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        final val CREATOR: Parcelable.Creator<HotelVoucherRefundInfo> = RefundInfoCreator()
    }

    class RefundInfoCreator : Parcelable.Creator<HotelVoucherRefundInfo> {
        override fun createFromParcel(parcel: Parcel): HotelVoucherRefundInfo {
            return HotelVoucherRefundInfo(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0)
                        null
                    else
                        HotelVoucherRefundMessage.CREATOR.createFromParcel(parcel),
                    parcel.readParcelable(HotelVoucherRefundInfo::class.java.classLoader),
                    parcel.readString(),
                    parcel.readInt().let { size ->
                        ArrayList<HotelVoucherRefundUnitInfo>(size).apply {
                            // The size read just before sets both the ArrayList capacity and the
                            // number of reads. With a size of 2, two unit entries are taken from
                            // the parcel in order.
                            repeat(size) {
                                this.add(HotelVoucherRefundUnitInfo.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    if (parcel.readInt() == 0)
                        null
                    else
                        parcel.readInt().let { size ->
                            ArrayList<AssetVoucherInfo>(size).apply {
                                // This runs only when the flag was 1. The count comes from the
                                // second int, which the writer put after the flag.
                                repeat(size) {
                                    this.add(AssetVoucherInfo.CREATOR.createFromParcel(parcel))
                                }
                            }
                        }
            )
        }

        override fun newArray(size: Int): Array<HotelVoucherRefundInfo?> {
            return arrayOfNulls(size)
        }
    }
}
