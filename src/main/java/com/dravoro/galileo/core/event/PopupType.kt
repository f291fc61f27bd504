/*
 * Enumerates popup kinds; Gson reads and writes each under its lowercase name.
 */
package com.dravoro.galileo.core.event

import com.google.gson.annotations.SerializedName

enum class PopupType {
    @SerializedName("webview")
    WebView,

    @SerializedName("app")
    App,

    @SerializedName("web")
    Web
}
