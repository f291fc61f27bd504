/*
 * Lists the visual styles a pop-up can take; Gson reads and writes each constant as the lowercase
 * string in its @SerializedName, not the Kotlin name.
 */
package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

enum class PopupStyleEnum {
  @SerializedName("modal")
  Modal,
  
  @SerializedName("bottom_sheet")
  BottomSheet,
  
  @SerializedName("popover")
  Popover,
  
  @SerializedName("tooltip")
  Tooltip,
  
  @SerializedName("message_box")
  MessageBox,
  
  @SerializedName("notification")
  Notification,
  
  @SerializedName("alert")
  Alert,
  
  @SerializedName("toast")
  Toast,
  
  @SerializedName("drawer")
  Drawer,
  
  @SerializedName("poptip")
  Poptip,
}
