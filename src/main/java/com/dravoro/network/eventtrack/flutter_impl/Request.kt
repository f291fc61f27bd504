/*
 * Holds the request half of a Message. Numeric values arrive as strings and are parsed in
 * sendMessage.
 */
package com.dravoro.network.eventtrack.flutter_impl

import androidx.annotation.Keep

@Keep
data class Request(
  // 消息ID
  val id: String?,
  // 请求体大小
  val content_length: String?,
  // 请求的url
  val url: String?,
  // 请求发起时间戳
  val time_stamp: String?,
  // 页面信息
  val page: String?
)
