/*
 * Parcelable data for a share request, holding nested ShareUtm entries. Parcelize generates the
 * parceling code, and the Gson annotations fix the JSON keys of ShareUtm.
 */
package com.dravoro.cs_flutter

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShareParams(
    val title: String,
    val body:String,
    val referUrl:String,
    val referImage:String,
    val sharePageTitle:String ,
    val fromPage:String,
    val utmList: List<ShareUtm>
) : Parcelable {

    /**
     * ShareUtm must also be Parcelable, because utmList is written into the parent's parcel.
     */
    @Parcelize
    data class ShareUtm(
        @SerializedName("type")
        val type: String,
        @SerializedName("params")
        val params: Map<String, String>
    ): Parcelable
}
