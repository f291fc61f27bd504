/*
 * Lists navigation kinds for JSON; Gson reads and writes each constant as its annotated string,
 * e.g. BackForward as "back_forward".
 */
package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

enum class NavigationTypeEnum {
    @SerializedName("navigate")
    Navigate,
    @SerializedName("reload")
    Reload,
    @SerializedName("back_forward")
    BackForward,
    @SerializedName("redirect")
    Redirect,
    @SerializedName("other")
    Other,

    @SerializedName("prerender")
    Prerender,
}
