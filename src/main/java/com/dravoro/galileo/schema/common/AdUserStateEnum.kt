/*
 * Ad user state, which Gson reads and writes as the lowercase strings granted, denied and unknown.
 */
package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

enum class AdUserStateEnum {
    @SerializedName("granted")
    Granted,

    @SerializedName("denied")
    Denied,

    @SerializedName("unknown")
    Unknown
}
