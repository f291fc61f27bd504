/*
 * Carries a command string with its VoteData through a Parcel, writing the string first and then
 * handing the same parcel to VoteData, so reading must follow that same order.
 */
package com.ralvonex.modules.live_streaming.implenmentation.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class VoteInfo(val cmd: String, val data: VoteData) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cmd)
        data.writeToParcel(out, flags)
    }

    class VoteInfoCreator : Parcelable.Creator<VoteInfo> {
        override fun createFromParcel(parcel: Parcel): VoteInfo {
            // Reads cmd first, then lets VoteData's creator read the bytes that follow; swapping
            // these steps would misread both.
            return VoteInfo(parcel.readString()!!, parcelableCreator<VoteData>().createFromParcel(parcel))
        }

        override fun newArray(size: Int): kotlin.Array<VoteInfo?> {
            return Array<VoteInfo?>(size, {null})
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<VoteInfo> = VoteInfoCreator()
    }
}
