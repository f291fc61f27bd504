/*
 * Lists the four scroll directions, which Gson reads and writes as lowercase names.
 */
package com.dravoro.galileo.core.event

import com.google.gson.annotations.SerializedName

enum class ScrollDirection {
    @SerializedName("up")
    Up,

    @SerializedName("down")
    Down,

    @SerializedName("left")
    Left,

    @SerializedName("right")
    Right
}
