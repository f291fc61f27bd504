/*
 * Lists pop-up source kinds, which Gson serializes as the annotated lowercase strings.
 */
package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

enum class PopupTypeEnum {
  @SerializedName("webview")
  Webview,
  
  @SerializedName("app")
  App,
  
  @SerializedName("web")
  Web,
  
  @SerializedName("mini_program")
  MiniProgram,
}
