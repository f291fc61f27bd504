/*
 * Tells an open view from a show view; Gson uses lowercase names.
 */
package com.dravoro.galileo.core.event

import com.google.gson.annotations.SerializedName

enum class ViewType {
    @SerializedName("open")
    Open,

    @SerializedName("show")
    Show
}
