package com.dravoro.base.business.country.external

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** 该 Modal 是用于 map json 对象的*/
@Keep
@Parcelize
data class OriginalCountryModal(
    @SerializedName(value = "country_code")
    val countryCode: String,
    @SerializedName(value = "calling_code")
    val callingCode: String,
    @SerializedName(value = "default")
    val default:  Map<String, String>,
    @SerializedName(value = "special")
    val special: Map<String, Map<String, String>>?,
    @SerializedName(value = "id")
    val id: Int,
) : Parcelable
