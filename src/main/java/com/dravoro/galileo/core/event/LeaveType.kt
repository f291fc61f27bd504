/*
 * Ways of leaving, written by Gson as lowercase "close" and "hide".
 */
package com.dravoro.galileo.core.event

import com.google.gson.annotations.SerializedName

enum class LeaveType {
    @SerializedName("close")
    Close,

    @SerializedName("hide")
    Hide
}
