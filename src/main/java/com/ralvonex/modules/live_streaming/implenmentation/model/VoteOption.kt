/*
 * Flattens a vote option into a Parcel as id, name and rate, in that order, and rebuilds it
 * through the CREATOR field.
 */
package com.ralvonex.modules.live_streaming.implenmentation.model

import android.os.Parcel
import android.os.Parcelable

data class VoteOption(val optionId: Long, val optionName: String, val rate: String) : Parcelable {
    override fun describeContents() = 0


    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(optionId)
        out.writeString(optionName)
        out.writeString(rate)
    }

    class VoteOptionCreator : Parcelable.Creator<VoteOption> {
        override fun createFromParcel(parcel: Parcel): VoteOption {
            // Reads the fields in the order writeToParcel wrote them; both strings were written
            // non-null, so the non-null assertions hold.
            return VoteOption(parcel.readLong(), parcel.readString()!!,parcel.readString()!!)
        }

        override fun newArray(size: Int): kotlin.Array<VoteOption?> {
            return Array<VoteOption?>(size, {null})
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<VoteOption> = VoteOption.VoteOptionCreator()
    }

}
