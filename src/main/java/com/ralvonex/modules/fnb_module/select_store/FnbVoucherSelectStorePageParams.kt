/*
 * Carries four nullable strings as a Parcelable so they can be passed between Android components.
 * writeToParcel and CREATOR must handle the fields in the same order, or values land in the wrong
 * properties.
 */
package com.ralvonex.modules.fnb_module.select_store

import android.os.Parcel
import android.os.Parcelable

data class FnbVoucherSelectStorePageParams(
        val id: String?,
        val activityId: String?,
        val merchantLanguage: String?,
        val orderLanguage: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.activityId)
        dest.writeString(this.merchantLanguage)
        dest.writeString(this.orderLanguage)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FnbVoucherSelectStorePageParams> = object : Parcelable.Creator<FnbVoucherSelectStorePageParams> {
            override fun createFromParcel(source: Parcel): FnbVoucherSelectStorePageParams {
                // Reads the fields in the order writeToParcel wrote them: id, activityId,
                // merchantLanguage, orderLanguage. A null string written for any field reads back
                // as null, which the nullable properties accept.
                return FnbVoucherSelectStorePageParams(
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString()
                )
            }

            override fun newArray(size: Int): Array<FnbVoucherSelectStorePageParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
