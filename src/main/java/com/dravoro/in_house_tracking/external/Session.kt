/*
 * Pairs a session id with a timestamp and decides whether the session is still usable.
 */
package com.dravoro.in_house_tracking.external

data class Session(
  val id: String,
  val timestamp: Long
) {
  companion object {
    // 超时阈值，单位为毫秒
    private const val VALID_INTERVAL_MS = 30 * 60 * 1000L
  }

  /**
   * An empty id fails, as does an age of 30 minutes or more; a timestamp 29 minutes old passes.
   */
  val isValid: Boolean
    get() = id.isNotEmpty() && System.currentTimeMillis() - timestamp < VALID_INTERVAL_MS

}
