/*
 * Platforms stored in ExposureUniversalMessage.logPlatform; Gson writes each constant as its
 * annotated name, so MpWechat becomes "mp_wechat".
 */
package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

enum class LogPlatformEnum {
  @SerializedName(value = "ios")
  Ios,

  @SerializedName(value = "android")
  Android,

  @SerializedName(value = "desktop")
  Desktop,

  @SerializedName(value = "mobile")
  Mobile,

  @SerializedName(value = "mp_alipay")
  MpAlipay,

  @SerializedName(value = "mp_wechat")
  MpWechat,

  @SerializedName(value = "mp_rednote")
  MpRednote
}
