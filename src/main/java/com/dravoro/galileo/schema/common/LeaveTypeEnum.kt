/*
 * Reasons for leaving (close, hide, query change), which Gson writes as lowercase snake_case
 * strings.
 */
package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

enum class LeaveTypeEnum {

  // 关闭
  @SerializedName(value = "close")
  Close,

  // 隐藏
  @SerializedName(value = "hide")
  Hide,

  // 查询条件变更
  @SerializedName(value = "query_change")
  QueryChange,
}
