/*
 * Two view kinds, which Gson writes as lowercase "open" and "show".
 */
package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

enum class ViewTypeEnum {

  // 打开
  @SerializedName(value = "open")
  Open,

  // 显示
  @SerializedName(value = "show")
  Show,
}
