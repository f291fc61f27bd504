/*
 * Describes how a screen is shown as a dialog: whether dialog mode is on, whether the header is
 * hidden, and a top margin. The two flags are parceled as ints, followed by the float.
 */
package com.dravoro.cashier_external.param

import android.os.Parcel
import android.os.Parcelable

data class StartAsDialogStartParams(
    val startAsDialog: Boolean,
    val dialogNoHeader: Boolean,
    val dialogMarginTop: Float
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StartAsDialogStartParams> = object : Parcelable.Creator<StartAsDialogStartParams> {
            override fun createFromParcel(source: Parcel): StartAsDialogStartParams {
                return StartAsDialogStartParams(
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readFloat(),
                )
            }

            override fun newArray(size: Int): Array<StartAsDialogStartParams?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (startAsDialog) 1 else 0)
        parcel.writeInt(if (dialogNoHeader) 1 else 0)
        parcel.writeFloat(this.dialogMarginTop)
    }
}
