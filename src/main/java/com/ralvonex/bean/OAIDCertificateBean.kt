/*
 * Response bean that Gson fills from the keys result, expire_unix, cert_file_content, public_key
 * and public_key_version, extending BaseResponseBean; @Parcelize makes both it and the nested
 * Result Parcelable.
 */
package com.ralvonex.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean
import kotlinx.android.parcel.Parcelize

@Parcelize
data class OAIDCertificateBean (
    @SerializedName("result")
    val result: Result?
) : BaseResponseBean(), Parcelable {

    /**
     * The zero and empty-string defaults apply when Kotlin code omits those arguments.
     */
    @Parcelize
    data class Result (

        @SerializedName("expire_unix")
        val expireUnix: Int = 0,

        @SerializedName("cert_file_content")
        val certContent: String = "",

        @SerializedName("public_key")
        val pubKey: String = "",

        @SerializedName("public_key_version")
        val pubKeyVersion: String = ""


    ): Parcelable
}
